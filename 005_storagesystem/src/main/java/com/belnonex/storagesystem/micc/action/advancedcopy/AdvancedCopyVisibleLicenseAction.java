package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.AdvancedCopyLicense;

/**
 * 現在のADVANCED COPYライセンス情報を返すクラス
 * 
 *
 */
public interface AdvancedCopyVisibleLicenseAction extends Action {
    
    /**
     * 現在のADVANCED COPYライセンス情報を返す
     * 
     * @return ADVANCED COPYライセンス情報
     * @throws ETLException 処理に失敗した場合
     */
    public AdvancedCopyLicense getLicense() throws ETLException;
    
}
