/*
 * Implements the whole-device Eco Mode switch by rejecting both setOn and setOff with an
 * unsupported-type exception for "EcoMode". It does so without reading the argument or contacting
 * the device.
 */
package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * eco_mode の変更(Set)を行うクラスです。
 * 
 */
public class EcoModeSetActionImpl extends BaseAction implements EcoModeSetAction {

    private static final String FUNC_NAME = "EcoMode";

    public void setOn(EcoModeInfo eco) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    public void setOff() throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

}
