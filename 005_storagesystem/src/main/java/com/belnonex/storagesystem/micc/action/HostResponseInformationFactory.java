/*
 * Singleton factory that maps a device model to the HostResponseInformation subclass carrying that
 * model's veritas mask. create tests isOrca, isOrcae, isOrcaj and isOrcaj3 in that order and
 * returns the first match. A model matching none of them ends in an AssertionError carrying the
 * model, never null.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;

/**
 * {@link HostResponseInformation}のインスタンスを作成するクラスです.
 */
public class HostResponseInformationFactory {

    /**
     * Created eagerly when the class loads. The factory has no other fields, so this one instance
     * serves every device.
     */
    private static final HostResponseInformationFactory INSTANCE = new HostResponseInformationFactory();

    /**
     * シングルトン実装のためコンストラクタをプライベートにして、直接オブジェクトを作成させない
     */
    private HostResponseInformationFactory() {
    }

    /**
     * シングルトン実装のためごインスタンスを返します.
     *
     * @return インスタンス
     */
    public static HostResponseInformationFactory getInstance() {
        return INSTANCE;
    }

    /**
     * {@link HostResponseInformation}のインスタンスを生成します.
     *
     * @param devInfo デバイス情報
     * @return {@link HostResponseInformation}のインスタンス
     */
    public HostResponseInformation create(DeviceInfo devInfo) {
        Model model = devInfo.getModel();

        // モデル判定
        if (model.isOrca()) {
            return new HostResponseInformationForOrca(devInfo);
        } else if (model.isOrcae()) {
            return new HostResponseInformationForOrcae(devInfo);
        } else if (model.isOrcaj()) {
            return new HostResponseInformationForOrcaj(devInfo);
        } else if (model.isOrcaj3()) {
            return new HostResponseInformationForOrcaj3(devInfo);
        }

        // 本来ありえないが念のため
        throw new AssertionError(model);
    }
}
