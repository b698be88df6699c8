/*
 * Rejects both requests to turn the disk setting of the given RAID groups on or off with an
 * unsupported-type exception for "EcoMode". Neither the group list nor the RAID level is read, so
 * null arguments give the same exception.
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
public class EcoModeSetRaidDiskActionImpl extends BaseAction implements EcoModeSetRaidDiskAction {
    
    private static final String FUNC_NAME = "EcoMode";

    public void setRaidDiskOn(List<PositiveInt> raidGroupNoList, PositiveInt raidLevel) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    public void setRaidDiskOff(List<PositiveInt> raidGroupNoList, PositiveInt raidLevel) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }
    
}
