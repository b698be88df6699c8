package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * eco_mode の変更(Set)を行うIFです。
 * 
 */
public interface EcoModeSetRaidDiskAction extends Action {
    
    /**
     * 指定したRaidGroupに設置されたディスクのFIP設定をOnにします。
     * 
     * @param raidGroupNoList raidGroupNoList
     * @param raidLevel raidLevel
     * @throws ETLException ETLException
     */    
    public void setRaidDiskOn(List<PositiveInt> raidGroupNoList, PositiveInt raidLevel) throws ETLException;

    
    /**
     * 指定したRaidGroupに設置されたディスクのFIP設定をOFFにします。
     * 
     * @param raidGroupNoList raidGroupNoList
     * @param raidLevel raidLevel
     * @throws ETLException ETLException
     */   
    public void setRaidDiskOff(List<PositiveInt> raidGroupNoList, PositiveInt raidLevel) throws ETLException;

}
