/*
 * Rejects both requests to turn the disk setting of the given TPP pools on or off with an
 * unsupported-type exception for "EcoMode". Neither the pool list nor the pool RAID level is read,
 * so null arguments give the same exception.
 */
package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * TPP Pool Eco Modeを設定するクラスです。
 * 
 */
public class EcoModeSetTPPDiskActionImpl extends BaseAction implements EcoModeSetTPPDiskAction {
    
    private static final String FUNC_NAME = "EcoMode";
    
    public void setTPPDiskOn(List<PositiveInt> tppPoolNoList, PositiveInt poolRaidLevel) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    public void setTPPDiskOff(List<PositiveInt> tppPoolNoList, PositiveInt poolRaidLevel) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }
    
}
