/*
 * Chooses a model-specific HostResponseConverter from the model reported by the DeviceInfo given
 * at construction. createInstance returns null for the Orca family. It returns
 * NOrcaHostResponseConverter for NOrca models that are also DXS2, and DolphinHostResponseConverter
 * for the remaining NOrca models. Every other model also gets null, so callers must handle a null
 * converter.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.dolphin.action.DolphinHostResponseConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaHostResponseConverter;

/**
 * デバイス情報に従って適切な HostResponseConverter オブジェクトを作成するクラスです。
 *
 */
public class HostResponseConverterFactory {
    /**
     * デバイス情報
     */
    private DeviceInfo _deviceInfo;

    /**
     * コンストラクタ
     * @param deviceInfo デバイス情報
     */
    public HostResponseConverterFactory(DeviceInfo deviceInfo) {
        _deviceInfo = deviceInfo;
    }

    /**
     * HostResponseConverter オブジェクトを作成します。
     * @return HostResponseConverter 機種に応じたオブジェクト。対応しない機種では null
     */
    public HostResponseConverter createInstance() {
        Model model = _deviceInfo.getModel();
        // The Orca-family tests run first, so a model that also reports isNOrca still gets null
        // here.
        if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
            // 対応なし
            return null;
        } else if (model.isNOrca() && model.isDXS2()) {
            return new NOrcaHostResponseConverter();
        } else if (model.isNOrca()) {
            return new DolphinHostResponseConverter();
        }
        return null;
    }
}
