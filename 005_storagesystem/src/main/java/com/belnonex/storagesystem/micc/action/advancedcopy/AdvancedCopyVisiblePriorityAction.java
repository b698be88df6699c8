/*
 * Reports the EC/OPC priority. It first confirms that the Advanced Copy license is registered,
 * then reads the EC/OPC rate through AdvancedCopyInformation and maps it to an EcOpcPriority.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.AdvancedCopyInformation;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;

/**
 * 現在のADVANCED COPY PRIORITY情報を返すクラス
 * 
 *
 */
public class AdvancedCopyVisiblePriorityAction
    extends BaseAction
    implements IAdvancedCopyVisiblePriorityAction {

    /**
     * 現在のADVANCED COPY PRIORITY情報を返す
     * 
     * @return EcOpcPriority
     * @throws ETLException 処理に失敗した場合
     *           対応していない場合
     */
    public EcOpcPriority visiblePriority() throws ETLException {
        
        // アドバンスドコピーライセンスがライセンス登録済みか確認する
        AdvancedCopyInformation info = 
            new AdvancedCopyInformation(getDeviceInfo());
        // An unregistered license throws here, before any rate is read from the device.
        info.checkAdvancedCopyLicenseRegistered();

        // EC/OPCレートを取得し、優先順位に変換
        AdvancedCopyInformation aci = new AdvancedCopyInformation(getDeviceInfo());
        EcOpcPriority priority = getEcOpcPriority(aci.getEcOpcRate().getEcOpcRate());
        
        return priority;
    }
    
    /**
     * EcOpcRateをEcOpcPriorityに変換する
     * 
     * @param rate EcOpcRate
     * @return 対応するEcOpcPriority
     *         存在しない場合は無効値
     */
    private EcOpcPriority getEcOpcPriority(int rate) {
        EcOpcPriority priority = null;
        // A rate with no matching priority yields the unknown priority object instead of an
        // exception.
        if (EcOpcPriority.exists(rate)) {
            priority = EcOpcPriority.valueOf(rate);
        } else {
            priority = EcOpcPriority.createUnknown();
        }
        return priority;
    }

}
