package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.AdvancedCopyParameters;

/**
 * 現在のADVANCED COPYパラメータ情報を返すクラス
 * 
 *
 */
public interface AdvancedCopyVisibleParametersAction extends Action {
    
    /**
     * 現在のADVANCED COPYパラメータ情報を返す
     * 
     * @return ADVANCED COPYパラメータ情報
     * @throws ETLException 処理に失敗した場合
     */
    public AdvancedCopyParameters visibleParameters() throws ETLException;
    
}
