/*
 * Maps a device's model to the fully qualified class names of its host-response actions, and
 * builds those actions by name on request. The constructor stores the DeviceInfo and resolves all
 * four names once through init. Each getter then creates a fresh instance through InstanceCreator
 * and hands it the same DeviceInfo. Orca-family models, NOrca DXS2 models and the remaining NOrca
 * models each get their own class set.
 */
package com.belnonex.storagesystem.micc.action.hostres;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * ホスト応答リソースの操作クラスのアクションを生成するクラスです。
 *
 */
public class HostResActionFactory {

    /** デバイス情報 */
    private DeviceInfo _devInfo;

    /** ホスト応答パターン追加設定を行うクラス名 */
    private String _addActionName;
    /** ホスト応答パターン削除を行うクラス名 */
    private String _deleteActionName;
    /** ホスト応答パターン一覧表示を行うクラス名 */
    private String _visibleActionName;
    /** ホスト応答パターン詳細表示を行うクラス名 */
    private String _visibleDetailActionName;

    /**
     * コンストラクタです。<br>
     * ホスト応答リソースの操作クラスのアクションを生成するクラスを生成します。
     *
     * @param devInfo デバイス情報
     */
    public HostResActionFactory(DeviceInfo devInfo) {
        _devInfo = devInfo;
        // Names are fixed at construction, so a factory serves only the model its DeviceInfo
        // reported at that time.
        init(devInfo.getModel());
    }

    /**
     * 初期化処理を行います
     *
     * @param model モデル
     */
    private void init(Model model) {
        // Four Orca variants share one class set. A model matching none of the three branches
        // leaves all four names null.
        if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
            _addActionName =
                "com.belnonex.storagesystem.micc.action.hostres." + "HostResSetActionImpl";
            _deleteActionName =
                "com.belnonex.storagesystem.micc.action.hostres." + "HostResDeleteActionImpl";
            _visibleActionName =
                "com.belnonex.storagesystem.micc.action.hostres." + "HostResVisibleActionImpl";
            _visibleDetailActionName =
                "com.belnonex.storagesystem.micc.action.hostres." + "HostResVisibleDetailActionImpl";
        } else if (model.isNOrca() && model.isDXS2()) {
            // The DXS2 test sits before the plain isNOrca branch because DXS2 devices also answer
            // isNOrca. Reversing the order would give them the Dolphin classes.
            _addActionName =
                    "com.belnonex.storagesystem.micc.norca.action.hostres."
                            + "NOrcaHostResSetAction";
            _deleteActionName =
                    "com.belnonex.storagesystem.micc.norca.action.hostres."
                            + "NOrcaHostResDeleteAction";
            _visibleActionName =
                    "com.belnonex.storagesystem.micc.norca.action.hostres."
                            + "NOrcaHostResVisibleAction";
            _visibleDetailActionName =
                    "com.belnonex.storagesystem.micc.norca.action.hostres."
                            + "NOrcaHostResVisibleDetailAction";
        } else if (model.isNOrca()) {
            _addActionName =
                    "com.belnonex.storagesystem.micc.dolphin.action.hostres."
                            + "DolphinHostResSetAction";
            _deleteActionName =
                    "com.belnonex.storagesystem.micc.dolphin.action.hostres."
                            + "DolphinHostResDeleteAction";
            // The Dolphin set reuses the NOrca list action. Only the add, delete and detail
            // actions use Dolphin classes.
            _visibleActionName =
                    "com.belnonex.storagesystem.micc.norca.action.hostres."
                            + "NOrcaHostResVisibleAction";
            _visibleDetailActionName =
                    "com.belnonex.storagesystem.micc.dolphin.action.hostres."
                            + "DolphinHostResVisibleDetailAction";
        }
    }

    /**
     * ホスト応答パターン追加設定を行うアクションを取得します。
     *
     * @return ホスト応答パターン追加設定を行うアクション
     */
    public HostResAddAction getAddAction() {
        return createAction(_addActionName, HostResAddAction.class);
    }

    /**
     * ホスト応答パターン変更設定を行うアクションを取得します。
     *
     * @return ホスト応答パターン変更設定を行うアクション
     */
    public HostResSetAction getSetAction() {
        // This getter shares the add class name, so the class configured for adding must also
        // implement HostResSetAction. HostResSetActionImpl implements both interfaces.
        return createAction(_addActionName, HostResSetAction.class);
    }

    /**
     * ホスト応答パターン削除を行うアクションを取得します。
     *
     * @return ホスト応答パターン削除を行うアクション
     */
    public HostResDeleteAction getDeleteAction() {
        return createAction(_deleteActionName, HostResDeleteAction.class);
    }

    /**
     * ホスト応答パターン一覧表示を行うアクションを取得します。
     *
     * @return ホスト応答パターン一覧表示を行うアクション
     */
    public HostResVisibleAction getVisibleAction() {
        return createAction(_visibleActionName, HostResVisibleAction.class);
    }

    /**
     * ホスト応答パターン詳細表示を行うアクションを取得します。
     *
     * @return ホスト応答パターン詳細表示を行うアクション
     */
    public HostResVisibleDetailAction getVisibleDetailAction() {
        return createAction(_visibleDetailActionName, HostResVisibleDetailAction.class);
    }

    /**
     * インスタンスを生成し、返却します。
     *
     * @param <T> 型
     * @param className クラス名
     * @param type クラスの型
     * @return インスタンス
     */
    @SuppressWarnings("unchecked")
    private <T extends Action> T createAction(String className,
                                              Class<T> type) {
        // InstanceCreator builds the object from its class name. The device info is set on every
        // new action before it is returned. The unchecked cast to T relies on the requested type
        // matching the named class.
        Action a = new InstanceCreator().newInstance(className, type);
        a.setDeviceInfo(_devInfo);
        return (T) a;
    }

}
