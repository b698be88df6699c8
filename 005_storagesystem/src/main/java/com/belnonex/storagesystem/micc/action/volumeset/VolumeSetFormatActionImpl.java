/*
 * Rejects every format request: setFormat ignores the volume list and always throws the
 * unsupported-type exception built for the function name held in FUNC_NAME.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class VolumeSetFormatActionImpl
    extends BaseAction
    implements VolumeSetFormatAction {

    private static final String FUNC_NAME = "VolumeSet";

    @Override
    public void setFormat(List<PositiveInt> volume) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

}
