package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * Pool Eco Modeを設定するIFです。
 * 
 */
public interface EcoModeSetPoolAction extends Action {
    
    /**
     * 指定したPoolのEcoModeをONにします。
     * 
     * @param poolNoList poolNoList
     * @throws ETLException ETLException
     */    
    public void setPoolOn(List<PositiveInt> poolNoList) throws ETLException;
    
    /**
     * 指定したPoolのEcoModeをパワーサーブモードに変更します。
     * 
     * @param poolNoList poolNoList
     * @throws ETLException ETLException
     */    
    public void setPoolOnPowerMode(List<PositiveInt> poolNoList) throws ETLException;

    
    /**
     * 指定したPoolのEcoModeをOFFにします。
     * 
     * @param poolNoList poolNoList
     * @throws ETLException ETLException
     */    
    public void setPoolOff(List<PositiveInt> poolNoList) throws ETLException;

}
