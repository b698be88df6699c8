/*
 * Picks hot spare action classes by device model and instantiates them by fully qualified class
 * name, each with this factory's device info attached. The constructor stores the device and
 * resolves all four class names once through init, and every getter then builds a fresh action
 * through createAction. Orca, Orcae and Orcaj map all three add getters to the Standard add class.
 * Orcaj3 maps them to the Dedicated class, and NOrca maps them to a class in its own package.
 * Delete classes differ per model family.
 */
package com.belnonex.storagesystem.micc.action.hotspare;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * 
 * <br>
 * [機 能]: ホットスペア関係のアクションクラスを作成するファクトリです。<br>
 * [解 説]: 指定されたモデルに応じてアクションのクラス差し替えを行います。<br>
 * [備 考]: <br>
 * 
 */
public class HotSpareActionFactory {

    /**
     * Device info handed to every action this factory creates.
     */
    private DeviceInfo _devInfo;

    /**
     * Class names resolved by init; all four stay null when the model matches none of its
     * branches.
     */
    private String _addActionName;

    private String _deleteActionName;

    private String _addDedicatedActionName;

    private String _addGlobalActionName;

    /**
     * 
     * <br>[機 能] : コンストラクタ
     * <br>[解 説] :
     * <br>[備 考] :
     *
     * @param device 対象装置の情報
     */
    public HotSpareActionFactory(DeviceInfo device) {
        _devInfo = device;
        // init must run here, because every getter reads the names it sets.
        init(device.getModel());
    }

    private void init(Model model) {
        // Branches are tested in order, and the first match sets all four names together.
        if (model.isOrca() || model.isOrcae()) {
            _addActionName = "com.belnonex.storagesystem.micc.action.hotspare.HotSpareAddActionForStandard";
            _addDedicatedActionName = "com.belnonex.storagesystem.micc.action.hotspare.HotSpareAddActionForStandard";
            _addGlobalActionName = "com.belnonex.storagesystem.micc.action.hotspare.HotSpareAddActionForStandard";
            _deleteActionName = "com.belnonex.storagesystem.micc.action.hotspare.HotSpareDeleteActionForStandard";
        } else if (model.isOrcaj()) {
            _addActionName = "com.belnonex.storagesystem.micc.action.hotspare.HotSpareAddActionForStandard";
            _addDedicatedActionName = "com.belnonex.storagesystem.micc.action.hotspare.HotSpareAddActionForStandard";
            _addGlobalActionName = "com.belnonex.storagesystem.micc.action.hotspare.HotSpareAddActionForStandard";
            // Orcaj shares the Standard add class with Orca but uses a different delete class.
            _deleteActionName = "com.belnonex.storagesystem.micc.action.hotspare.HotSpareDeleteActionByAllStatusDeletable";
        } else if (model.isOrcaj3()) {
            // For Orcaj3 even getAddGlobalAction yields the Dedicated class, which fits because
            // HotSpareAddAction implements all three add interfaces.
            _addActionName = "com.belnonex.storagesystem.micc.action.hotspare.HotSpareAddActionForDedicated";
            _addDedicatedActionName = "com.belnonex.storagesystem.micc.action.hotspare.HotSpareAddActionForDedicated";
            _addGlobalActionName = "com.belnonex.storagesystem.micc.action.hotspare.HotSpareAddActionForDedicated";
            _deleteActionName = "com.belnonex.storagesystem.micc.action.hotspare.HotSpareDeleteActionForDedicated";
        } else if (model.isNOrca()) {
            _addActionName = "com.belnonex.storagesystem.micc.norca.action.hotspare.NOrcaHotSpareAddAction";
            _addDedicatedActionName = "com.belnonex.storagesystem.micc.norca.action.hotspare.NOrcaHotSpareAddAction";
            _addGlobalActionName = "com.belnonex.storagesystem.micc.norca.action.hotspare.NOrcaHotSpareAddAction";
            _deleteActionName = "com.belnonex.storagesystem.micc.norca.action.hotspare.NOrcaHotSpareDeleteAction";
        }
    }

    /**
     * 
     * <br>[機 能] : Action:ホットスペア設定を作成します。(ログ出力は呼び出し元で行うこと)
     * <br>[解 説] :
     * <br>[備 考] :
     *
     * @return IHotSpareAddAction
     */
    public IHotSpareAddAction getAddAction() {
        // Each call creates a new instance, so actions are not shared between callers.
        return createAction(_addActionName, IHotSpareAddAction.class);
    }

    /**
     * 
     * <br>[機 能] : Action:デディケーテッドホットスペア設定を作成します。(ログ出力は呼び出し元で行うこと)
     * <br>[解 説] :
     * <br>[備 考] :
     *
     * @return IHotSpareAddActionForDedicated
     */
    public IHotSpareAddActionForDedicated getAddDedicatedAction() {
        return createAction(_addDedicatedActionName, IHotSpareAddActionForDedicated.class);
    }

    /**
     * 
     * <br>[機 能] : Action:ホットスペア(グローバル)設定を作成します。(ログ出力は呼び出し元で行うこと)
     * <br>[解 説] :
     * <br>[備 考] :
     *
     * @return IHotSpareAddActionForStandard
     */
    public IHotSpareAddActionForStandard getAddGlobalAction() {
        return createAction(_addGlobalActionName, IHotSpareAddActionForStandard.class);
    }

    /**
     * 
     * <br>[機 能] : Action:ホットスペア解除を作成します。(ログ出力は呼び出し元で行うこと)
     * <br>[解 説] :
     * <br>[備 考] :
     *
     * @return IHotSpareDeleteAction
     */
    public IHotSpareDeleteAction getdeleteAction() {
        return createAction(_deleteActionName, IHotSpareDeleteAction.class);
    }

    /**
     * Actionオブジェクトを生成します。
     * 作成する際にcreateActionの利用クラス名と差し替えクラス名を引数に取ることで、同じメソッドで
     * StandardとDedicatedの操作で異なるActionクラスに対応可能にします。
     * 
     * @param actionName
     *            差し替えアクションクラス名
     * @param cls
     *            利用側クラス情報
     * @param <T>
     *            アクションクラス
     * @return T Actionオブジェクト <br>
     */
    @SuppressWarnings("unchecked")
    private <T extends Action> T createAction(String actionName, Class<T> cls) {
        // The class name and the expected type go to InstanceCreator, and device info is set
        // before return so the caller gets a ready action; the cast is unchecked because the
        // result is held as Action.
        Action action = new InstanceCreator().newInstance(actionName, cls);
        action.setDeviceInfo(_devInfo);
        return (T) action;
    }

}
