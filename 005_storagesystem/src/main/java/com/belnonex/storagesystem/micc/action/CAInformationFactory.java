/*
 * Chooses the CAInformation subclass for a device's model; one shared instance tests the model
 * predicates in turn and constructs a new object of the matching subclass on each call.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;

/**
 * 対応する CA情報クラスのファクトリです。<br>
 * 呼び出し側は本クラスを使用することで、対応する CA情報クラスを取得します。
 */
public class CAInformationFactory {

    /** クラスのインスタンス */
    private static final CAInformationFactory INSTANCE = new CAInformationFactory();

    /**
     * コンストラクタです。<br>
     */
    private CAInformationFactory() {
        super();
    }

    /**
     * クラスのインスタンスを取得します。<br>
     * @return このクラスのインスタンス
     */
    public static CAInformationFactory getInstance() {
        return INSTANCE;
    }

    /**
     * 対象機種に応じたCAInformationオブジェクトを構築します。<br>
     * @param devInfo 対象筐体情報
     * @return 対象機種に対応したCAInformationオブジェクト
     */
    public CAInformation create(DeviceInfo devInfo) {
        Model model = devInfo.getModel();
        CAInformation result;

        // The predicates are tested in this order and the first true one wins; a model that
        // matches none raises AssertionError instead of returning null.
        if (model.isOrca()) {
            result = new CAInformationForOrca(devInfo);
        } else if (model.isOrcae()) {
            result = new CAInformationForOrcae(devInfo);
        } else if (model.isOrcaj()) {
            result = new CAInformationForOrcaj(devInfo);
        } else if (model.isOrcaj3()) {
            result = new CAInformationForOrcaj3(devInfo);
        } else {
            throw new AssertionError(model);
        }

        return result;
    }

}
