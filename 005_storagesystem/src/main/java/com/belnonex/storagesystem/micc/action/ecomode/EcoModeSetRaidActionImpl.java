/*
 * Rejects every RAID group Eco Mode request, whether on, power-save or off, with an
 * unsupported-type exception for "EcoMode". The group number list is never read, so a null or
 * empty list gives the same exception.
 */
package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * Raid Eco Modeを設定するクラスです。
 * 
 */
public class EcoModeSetRaidActionImpl extends BaseAction implements EcoModeSetRaidAction {
    
    /**
     * Name passed to unsupportedType by all three methods.
     */
    private static final String FUNC_NAME = "EcoMode";

    public void setRaidOn(List<PositiveInt> raidGroupNoList) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    public void setRaidOff(List<PositiveInt> raidGroupNoList) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }
    
    public void setRaidOnPowerMode(List<PositiveInt> raidGroupNoList) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }
}
