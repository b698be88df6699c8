/*
 * Rejects every pool Eco Mode request, whether on, power-save or off, with an unsupported-type
 * exception for "EcoMode". The pool number list is not read, so a null or empty list gives the
 * same exception.
 */
package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * Pool Eco Modeを設定するクラスです。
 * 
 */
public class EcoModeSetPoolActionImpl extends BaseAction implements EcoModeSetPoolAction {
    
    /**
     * Name passed to unsupportedType by all three methods.
     */
    private static final String FUNC_NAME = "EcoMode";

    public void setPoolOn(List<PositiveInt> poolNoList) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    public void setPoolOff(List<PositiveInt> poolNoList) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }
    
    public void setPoolOnPowerMode(List<PositiveInt> poolNoList) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }
}
