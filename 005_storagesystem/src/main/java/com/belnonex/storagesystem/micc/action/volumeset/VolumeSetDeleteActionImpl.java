/*
 * Implements IVolumeSetDeleteAction with each of the three operations, including SDPV deletion,
 * throwing the unsupported-type error for "VolumeSet". Nothing is ever deleted, unlike
 * VolumeSetDeleteAction, whose deleteSDPV performs batched deletion.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class VolumeSetDeleteActionImpl extends BaseUpdateAction implements
IVolumeSetDeleteAction {

    private static final String FUNC_NAME = "VolumeSet";

    @Override
    public void delete(List<PositiveInt> volumeScope) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
        
    }

    @Override
    public void delete(List<PositiveInt> volumeScope,
            ModeOfDeleteVolume deleteVolumeMode) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    @Override
    public void deleteSDPV(List<PositiveInt> volumeScope,
            ModeOfDeleteVolume deleteVolumeMode) throws ETLException {
        // SDPV deletion is refused here as well, whatever mode is passed.
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }
}
