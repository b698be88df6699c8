/*
 * Chooses the AdvancedCopyUtilities implementation by the device's model. Orca, Orcae and Orcaj
 * get the base class and Orcaj3 gets its own subclass. Every other model, NOrca included, gets
 * null, so callers must test the result for null.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy.Orcaj3AdvancedCopyUtilities;

/**
 * アドバンスト・コピー 関連(共通処理以外)のUtilクラスを生成するファクトリ
 * @see AdvancedCopyUtilities
 * 
 *
 */
public class AdvancedCopyUtilitiesFactory {
    
    private DeviceInfo _devInfo;
    
    public AdvancedCopyUtilitiesFactory(DeviceInfo devInfo) {
        _devInfo = devInfo;
    }
    
    public AdvancedCopyUtilities createInstance() {
        Model modelInfo = _devInfo.getModel();
        
        // This branch is tested first, so a model answering true to both isOrcaj and isOrcaj3
        // would get the base class.
        if (   modelInfo.isOrca()
            || modelInfo.isOrcae()
            || modelInfo.isOrcaj()
           ) {
            return new AdvancedCopyUtilities(_devInfo);
            
        } else if (modelInfo.isOrcaj3()) {
            return new Orcaj3AdvancedCopyUtilities(_devInfo);
            
        } else if (modelInfo.isNOrca()) {
            //NORCAは未対応のためnullを返す
            return null;
            
        } else {
            //未対応のモデルはnullを返す
            return null;
        }
    }
}
