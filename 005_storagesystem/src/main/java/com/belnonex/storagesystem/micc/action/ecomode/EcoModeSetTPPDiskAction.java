package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * eco_mode の変更(Set)を行うIFです。
 * 
 */
public interface EcoModeSetTPPDiskAction extends Action {
    
    /**
     * 指定したTPPPoolに設置されたディスクのFIP設定をOnにします。
     * 
     * @param tppPoolNoList tppPoolNoList
     * @param poolRaidLevel poolRaidLevel
     * @throws ETLException ETLException
     */    
    public void setTPPDiskOn(List<PositiveInt> tppPoolNoList, PositiveInt poolRaidLevel) throws ETLException;

    
    /**
     * 指定したTPPPoolに設置されたディスクのFIP設定をOFFにします。
     * 
     * @param tppPoolNoList tppPoolNoList
     * @param poolRaidLevel poolRaidLevel
     * @throws ETLException ETLException
     */   
    public void setTPPDiskOff(List<PositiveInt> tppPoolNoList, PositiveInt poolRaidLevel) throws ETLException;

}
