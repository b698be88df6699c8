/*
 * Singleton factory for HostWWNAInformation. Orcae and Orcaj3 models get their own subclass. Any
 * other model, including Orca and Orcaj, which the host response factory accepts, ends in an
 * AssertionError carrying the model.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;

/**
 * {@link HostWWNAInformation}のインスタンスを作成するクラスです.
 */
public class HostWWNAInformationFactory {

    /**
     * Created eagerly when the class loads. The factory has no other fields, so one instance
     * serves every device.
     */
    private static final HostWWNAInformationFactory INSTANCE = new HostWWNAInformationFactory();

    /**
     * シングルトン実装のためコンストラクタをプライベートにして、直接オブジェクトを作成させない
     */
    private HostWWNAInformationFactory() {
    }

    /**
     * シングルトン実装のためごインスタンスを返します.
     *
     * @return インスタンス
     */
    public static HostWWNAInformationFactory getInstance() {
        return INSTANCE;
    }

    /**
     * {@link HostWWNAInformation}のインスタンスを生成します.
     *
     * @param devInfo デバイス情報
     * @return {@link HostWWNAInformation}のインスタンス
     */
    public HostWWNAInformation create(DeviceInfo devInfo) {
        Model model = devInfo.getModel();

        // モデル判定
        if (model.isOrcae()) {
            return new HostWWNAInformationForOrcae(devInfo);
        } else if (model.isOrcaj3()) {
            return new HostWWNAInformationForOrcaj3(devInfo);
        }

        // 本来ありえないが念のため
        throw new AssertionError(model);
    }
}
