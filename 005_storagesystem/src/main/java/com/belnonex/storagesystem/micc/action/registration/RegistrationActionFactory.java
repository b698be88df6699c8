/*
 * Picks, by the device's model, which registration action class and which add-check action class
 * to build, then creates them by class name and hands each the device info given to the
 * constructor. Both class names are fixed once, at construction. Each getter call builds a new
 * instance.
 */
package com.belnonex.storagesystem.micc.action.registration;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * <pre>
 *
 * 装置登録/登録変更/登録解除アクションのファクトリークラス
 * </pre>
 *
 *
 */
public class RegistrationActionFactory {

    private DeviceInfo _devInfo;
    private String     _actionName;
    private String     _checkActionName;

    /**
     * コンストラクタ
     *
     * @param devInfo 機器情報
     */
    public RegistrationActionFactory(DeviceInfo devInfo) {
        _devInfo = devInfo;
        init(devInfo.getModel());
    }

    private void init(Model model) {
        // Models for which isOrca, isOrcae, isOrcaj or isOrcaj3 holds get the classes in this
        // package, and isNOrca selects the classes in the norca package. For any other model both
        // names stay null.
        if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
            _actionName = "com.belnonex.storagesystem.micc.action.registration.RegistrationActionImpl";
            _checkActionName = "com.belnonex.storagesystem.micc.action.registration.RegistrationAddCheckAction";
        } else if (model.isNOrca()) {
            _actionName = "com.belnonex.storagesystem.micc.norca.action.registration.NOrcaRegistrationAction";
            _checkActionName = "com.belnonex.storagesystem.micc.norca.action.registration.NOrcaRegistrationAddCheckAction";
        }
    }

    /**
     * <p>装置の登録/登録変更/登録解除アクションを取得する。
     *
     * @return アクション
     */
    public RegistrationAction getRegistrationAction() {
        return createAction(_actionName, RegistrationAction.class);
    }

    /**
     * <p>装置の登録チェックアクションを取得する。
     *
     * @return アクション
     */
    public IRegistrationAddCheckAction getRegistrationAddCheckAction() {
        return createAction(_checkActionName, IRegistrationAddCheckAction.class);
    }

    /**
     * newInstance is typed to return Action, so the result is cast to T without a check. The
     * device info is set before returning, so the caller gets an action ready to use.
     */
    @SuppressWarnings("unchecked")
    private <T extends Action> T createAction(String className, Class<T> clazz) {
        InstanceCreator creator = new InstanceCreator();
        Action action = creator.newInstance(className, clazz);
        action.setDeviceInfo(_devInfo);
        return (T) action;
    }
}
