package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * Raid Eco Modeを設定するIFです。
 * 
 */
public interface EcoModeSetRaidAction extends Action {
    
    /**
     * 指定したRaidGroupのEcoModeをONにします。
     * 
     * @param raidGroupNoList raidGroupNoList
     * @throws ETLException ETLException
     */    
    public void setRaidOn(List<PositiveInt> raidGroupNoList) throws ETLException;
    
    /**
     * 指定したRaidGroupのEcoModeをパワーサーブモードに変更します。
     * 
     * @param raidGroupNoList raidGroupNoList
     * @throws ETLException ETLException
     */    
    public void setRaidOnPowerMode(List<PositiveInt> raidGroupNoList) throws ETLException;

    
    /**
     * 指定したRaidGroupのEcoModeをOFFにします。
     * 
     * @param raidGroupNoList raidGroupNoList
     * @throws ETLException ETLException
     */   
    public void setRaidOff(List<PositiveInt> raidGroupNoList) throws ETLException;

}
