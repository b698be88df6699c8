/*
 * Singleton factory that picks the LunMapInformation subclass matching the device's model. Models
 * are tested in the order Orca, Orcae, Orcaj, Orcaj3, and the first match wins. A model matching
 * none of them ends in an AssertionError instead of an ETLException.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;

/**
 * RGuard用LUN Mapping情報への{@link LunMapInformation}のファクトリです。
 */
public class LunMapInformationFactory {

    /**
     * The only instance, since the constructor is private. It holds no state, so sharing it is
     * harmless.
     */
    private static final LunMapInformationFactory INSTANCE = new LunMapInformationFactory();

    /**
     * デフォルトコンストラクタです。
     */
    private LunMapInformationFactory() {
    }

    /**
     * {@link LunMapInformationFactory}のインスタンスを取得します。
     *
     * @return {@link LunMapInformationFactory}のインスタンス
     */
    public static LunMapInformationFactory getInstance() {
        return INSTANCE;
    }

    /**
     * {@link LunMapInformation}を生成します。
     *
     * @param deviceInfo 対象StorageのDeviceInfo
     * @return {@link LunMapInformation}のインスタンス
     */
    public LunMapInformation create(DeviceInfo deviceInfo) {
        // The order of the tests matters if a model reports more than one family; the earlier test
        // wins.
        Model model = deviceInfo.getModel();

        if (model.isOrca()) {
            return new LunMapInformationForOrca(deviceInfo);
        } else if (model.isOrcae()) {
            return new LunMapInformationForOrcae(deviceInfo);
        } else if (model.isOrcaj()) {
            return new LunMapInformationForOrcaj(deviceInfo);
        } else if (model.isOrcaj3()) {
            return new LunMapInformationForOrcaj3(deviceInfo);
        }
        // Reached only when no family test matched. The model is carried as the error detail.
        throw new AssertionError(model);
    }

}
