package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.SettingThinProVolume;
import com.belnonex.storagesystem.micc.data.SettingVolume;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * Neither operation is supported. Every call throws the unsupported-type error for FUNC_NAME
 * without reading its list, so null, empty and filled lists all fail alike.
 */
public class VolumeSetSetActionImpl extends BaseAction implements VolumeSetSetAction {

    /**
     * Function name carried in the unsupported-type error.
     */
    private static final String FUNC_NAME = "VolumeSet";

    /**
     * This method is unsupported.
     *
     * @param setting setting values.
     * @throws ETLException always.
     */
    @Override
    public void set(List<SettingVolume> setting) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    /**
     * This method is unsupported.
     *
     * @param setting setting values.
     * @throws ETLException always.
     */
    @Override
    public void setTPV(List<SettingThinProVolume> setting)
        throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

}
