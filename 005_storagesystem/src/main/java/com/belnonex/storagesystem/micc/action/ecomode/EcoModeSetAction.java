package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;

/**
 * eco_mode の変更(Set)を行うIFです。
 * 
 */
public interface EcoModeSetAction extends Action {
    /**
     * EcoModeの変更を行います。
     * @param eco eco
     * @throws ETLException ETLException
     */
    public void setOn(EcoModeInfo eco) throws ETLException;

    /**
     * EcoModeを無効化します。
     * @throws ETLException ETLException
     */
    public void setOff() throws ETLException;

}
