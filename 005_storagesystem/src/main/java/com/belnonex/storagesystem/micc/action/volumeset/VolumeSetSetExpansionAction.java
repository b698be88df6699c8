package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.ExpansionTPV;

import java.util.List;

/**
 * The interface of Thin Provisioning Volume Expansion.
 */
public interface VolumeSetSetExpansionAction extends Action {

    /**
     * Expands thin provisioning volumes.
     *
     * @param settings The list of ExpansionTPV object specifying the volume which expand to.
     * @throws ETLException If fail to expand.
     */
    public void setExpansion(List<ExpansionTPV> settings) throws ETLException;
}
