/*
 * Builds iSCSI host actions for one device by reflection, choosing the concrete class names from
 * the device model. The constructor fills the six names from the model and keeps the DeviceInfo.
 * Each getter then passes its name to createAction, which obtains an instance through
 * InstanceCreator and injects that DeviceInfo before returning it. Models in the isOrca, isOrcae,
 * isOrcaj and isOrcaj3 group map to classes in this package, and isNOrca models map to the norca
 * package.
 */
package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

public class ISCSIHostActionFactory {

    /**
     * Device handed to every created action; set once in the constructor.
     */
    private DeviceInfo _devInfo;

    private String _addActionName;

    private String _setActionName;

    private String _deleteActionName;

    private String _visibleActionName;

    private String _visibleRetrieveActionName;

    private String _visibleRetrieveAllActionName;

    /**
     * getModel is called on devInfo before it is stored, so devInfo must not be null.
     */
    public ISCSIHostActionFactory(DeviceInfo devInfo) {
        init(devInfo.getModel());
        this._devInfo = devInfo;
    }

    /**
     * The first branch is tested first, so a model that satisfies both groups gets the first set
     * of names. A model that matches neither branch leaves every name at its default of null.
     */
    private void init(Model model) {

        // モデル別でクラスを生成する
        if (model.isOrca() || model.isOrcae()
                || model.isOrcaj() || model.isOrcaj3()) {

            _addActionName = "com.belnonex.storagesystem.micc.action.iscsihost.ISCSIHostAddAction";

            _setActionName = "com.belnonex.storagesystem.micc.action.iscsihost.ISCSIHostSetAction";

            _deleteActionName = "com.belnonex.storagesystem.micc.action.iscsihost.ISCSIHostDeleteAction";

            _visibleActionName = "com.belnonex.storagesystem.micc.action.iscsihost.ISCSIHostVisibleAction";

            _visibleRetrieveActionName = "com.belnonex.storagesystem.micc.action.iscsihost.ISCSIHostVisibleRetAction";

            _visibleRetrieveAllActionName = "com.belnonex.storagesystem.micc.action.iscsihost.ISCSIHostVisibleRetAllActionImpl";

        } else if (model.isNOrca()) {

            _addActionName = "com.belnonex.storagesystem.micc.norca.action.iscsihost.NOrcaISCSIHostAddAction";

            _setActionName = "com.belnonex.storagesystem.micc.norca.action.iscsihost.NOrcaISCSIHostSetAction";

            _deleteActionName = "com.belnonex.storagesystem.micc.norca.action.iscsihost.NOrcaISCSIHostDeleteAction";

            _visibleActionName = "com.belnonex.storagesystem.micc.norca.action.iscsihost.NOrcaISCSIHostVisibleAction";

            _visibleRetrieveActionName = "com.belnonex.storagesystem.micc.norca.action.iscsihost.NOrcaISCSIHostVisibleRetAction";

            _visibleRetrieveAllActionName = "com.belnonex.storagesystem.micc.norca.action.iscsihost.NOrcaISCSIHostVisibleRetAllAction";

        }

    }

    /**
     * iSCSIホスト登録のActionクラスを取得します。
     * 
     * @return IISCSIHostAddAction の implementation
     */
    public IISCSIHostAddAction getAddAction() {
        // Each getter call goes through createAction again; nothing is cached between calls.
        return createAction(_addActionName, IISCSIHostAddAction.class);
    }

    /**
     * iSCSIホスト設定更新のActionクラスを取得します。
     * 
     * @return IISCSIHostSetAction の implementation
     */
    public IISCSIHostSetAction getSetAction() {
        return createAction(_setActionName, IISCSIHostSetAction.class);
    }

    /**
     * iSCSIホスト削除のActionクラスを取得します。
     * 
     * @return IISCSIHostDeleteAction の implementation
     */
    public IISCSIHostDeleteAction getDeleteAction() {
        return createAction(_deleteActionName, IISCSIHostDeleteAction.class);
    }

    /**
     * 接続されているホスト情報を取得するActionクラスを取得します。
     * 
     * @return IISCSIHostVisibleAction の implementation
     */
    public IISCSIHostVisibleAction getVisibleAction() {
        return createAction(_visibleActionName, IISCSIHostVisibleAction.class);
    }

    /**
     * iSCSIホスト照会のActionクラスを取得します。
     * 
     * @return IISCSIHostVisibleRetAction の implementation
     */
    public IISCSIHostVisibleRetAction getVisibleRetrieveAction() {
        return createAction(_visibleRetrieveActionName,
                IISCSIHostVisibleRetAction.class);
    }

    /**
     * iSCSIホスト全件照会のActionクラスを取得します。
     * 
     * @return ISCSIHostVisibleRetAllAction の implementation
     */
    public ISCSIHostVisibleRetAllAction getVisibleRetrieveAllAction() {
        return createAction(_visibleRetrieveAllActionName,
                ISCSIHostVisibleRetAllAction.class);
    }

    // /////////////////////////////////////////////
    // ヘルパーメソッド (Actionを生成する)
    // /////////////////////////////////////////////

    /**
     * Actionを生成します。
     * 
     * @param <T> Actionの型
     * @param actionName Actionの完全修飾クラス名
     * @param clazz Actionのクラス
     * 
     * @return T型のインスタンス
     */
    private <T extends Action> T createAction(String actionName,
            Class<T> clazz) {

        // A new InstanceCreator is made per call and asked for an instance of actionName typed as
        // clazz.
        InstanceCreator creator = new InstanceCreator();

        T action = creator.newInstance(actionName, clazz);

        // Device info is set before the action is returned, so callers receive it already bound to
        // this factory's device. The casts only switch between the Action and T views of the same
        // object.
        Action modelSpec = (Action) action;
        modelSpec.setDeviceInfo(_devInfo);

        T t = (T) modelSpec;

        return t;
    }
}
