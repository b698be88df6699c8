/*
 * Picks, from the device model, which implementation class to build for the format monitor and for
 * the migration monitor, and hands each instance out already bound to the device. The constructor
 * stores the device info and resolves both class names once, so every later get call only
 * instantiates. The Orca, Orcae, Orcaj and Orcaj3 models map to this package's classes, and NOrca
 * maps to classes in the norca package.
 */
package com.belnonex.storagesystem.micc.action.progress;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * 状態モニター関連クラスを生成します。<br>
 *
 */
public class ProgressActionFactory {

    /**
     * Shared by every action the factory builds; the two names are set once by init and stay fixed
     * afterwards.
     */
    private DeviceInfo _devInfo;
    private String _visibleFormatActionName;
    private String _visibleMigrationActionName;

    /**
     * コンストラクタ
     *
     * @param deviceInfo ボリューム操作モード情報
     */
    public ProgressActionFactory(DeviceInfo deviceInfo) {
        _devInfo = deviceInfo;
        init(deviceInfo.getModel());
    }

    /**
     * The class names are resolved here, not at call time, so a factory always returns the same
     * implementation for its device.
     */
    private void init(Model model) {
        if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
            _visibleFormatActionName = "com.belnonex.storagesystem.micc.action.progress.ProgressVisibleFormatAction";
            _visibleMigrationActionName = "com.belnonex.storagesystem.micc.action.progress.ProgressVisibleMigrationActionImpl";
        } else if (model.isNOrca()) {
            _visibleFormatActionName = "com.belnonex.storagesystem.micc.norca.action.progress.NOrcaProgressVisibleFormatAction";
            _visibleMigrationActionName = "com.belnonex.storagesystem.micc.norca.action.progress.NOrcaProgressVisibleMigrationAction";
        }
    }

    /**
     * 状態モニター(ボリュームフォーマットor 10Gパック拡張)アクションを取得します。<br>
     *
     * @return 状態モニター(ボリュームフォーマットor 10Gパック拡張)アクションクラス
     */
    public IProgressVisibleFormatAction getVisibleFormatAction() {
        return createAction(_visibleFormatActionName, IProgressVisibleFormatAction.class);
    }

    /**
     * 状態モニター(コピー/移行マイグレーション)アクションを取得します。<br>
     *
     * @return 状態モニター(コピー/移行マイグレーション)アクションクラス
     */
    public ProgressVisibleMigrationAction getVisibleMigrationAction() {
        return createAction(_visibleMigrationActionName, ProgressVisibleMigrationAction.class);
    }

    /**
     * アクションクラスを生成します。<br>
     */
    private <T extends Action> T createAction(String className, Class<T> baseClass) {
        // Builds the instance from the class name, then gives it the device info before returning
        // it. The cast assumes the created instance is of baseClass.
        Action action = new InstanceCreator().newInstance(className, baseClass);
        action.setDeviceInfo(_devInfo);
        return (T) action;
    }
}
