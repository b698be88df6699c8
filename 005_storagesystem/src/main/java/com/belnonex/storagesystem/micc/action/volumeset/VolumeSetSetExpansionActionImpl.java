/*
 * Handles thin provisioning volume expansion by refusing every request: setExpansion never reads
 * its settings and always throws.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.ExpansionTPV;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * The Implementation class of Thin Provisioning Volume Expansion.
 */
public class VolumeSetSetExpansionActionImpl extends BaseAction implements VolumeSetSetExpansionAction {

    /**
     * Function name passed to the unsupported-type exception.
     */
    private static final String FUNC_NAME = "VolumeSet";

    @Override
    public void setExpansion(List<ExpansionTPV> setting) throws ETLException {

        // Thrown for any list, whether null, empty or full.
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }
}
