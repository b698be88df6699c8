/*
 * Picks, by the device's model, which reset group set action class and which view action class to
 * build. It creates them by class name and gives each the device info passed to the constructor.
 * The class names are fixed once, at construction. Each getter call makes a new instance.
 */
package com.belnonex.storagesystem.micc.action.resetgroup;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * <pre>
 *
 * リセットグループアクションのファクトリークラス
 * </pre>
 *
 *
 */
public class ResetGroupActionFactory {

    private DeviceInfo _devInfo;
    private String     _setActionName;
    private String     _visibleActionName;

    public ResetGroupActionFactory(DeviceInfo devInfo) {
        _devInfo = devInfo;
        init(devInfo.getModel());
    }

    private void init(Model model) {
        // The isOrca, isOrcae, isOrcaj and isOrcaj3 models use the classes in this package, and
        // isNOrca uses the norca package. For any other model both names remain null.
        if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
            _setActionName = "com.belnonex.storagesystem.micc.action.resetgroup.ResetGroupSetActionImpl";
            _visibleActionName = "com.belnonex.storagesystem.micc.action.resetgroup.ResetGroupVisibleActionImpl";
        } else if (model.isNOrca()) {
            _setActionName = "com.belnonex.storagesystem.micc.norca.action.resetgroup.NOrcaResetGroupSetAction";
            _visibleActionName = "com.belnonex.storagesystem.micc.norca.action.resetgroup.NOrcaResetGroupVisibleAction";
        }
    }

    /**
     * <p>リセットグループ登録変更アクションを取得する。
     *
     * @return アクション
     */
    public ResetGroupSetAction getSetAction() {
        return createAction(_setActionName, ResetGroupSetAction.class);
    }

    /**
     * <p>リセットグループ参照アクションを取得する。
     *
     * @return アクション
     */
    public ResetGroupVisibleAction getVisibleAction() {
        return createAction(_visibleActionName, ResetGroupVisibleAction.class);
    }

    /**
     * The result of newInstance is an Action cast to T without a check. The device info is
     * attached before the action is returned.
     */
    @SuppressWarnings("unchecked")
    private <T extends Action> T createAction(String className, Class<T> clazz) {
        InstanceCreator creator = new InstanceCreator();
        Action action = creator.newInstance(className, clazz);
        action.setDeviceInfo(_devInfo);
        return (T) action;
    }

}
