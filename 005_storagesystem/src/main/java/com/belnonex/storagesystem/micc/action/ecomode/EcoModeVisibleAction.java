package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;

/**
 * EcoModeの取得(Visible)を行うIFです。
 * 
 */
public interface EcoModeVisibleAction extends Action {
    /**
     * EcoMode情報を取得します。
     * 
     * @return EcoModeInfo
     * @throws ETLException ETLException
     */
    public EcoModeInfo get() throws ETLException;
}
