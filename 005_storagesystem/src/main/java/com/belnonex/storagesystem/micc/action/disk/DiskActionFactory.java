/*
 * Builds the disk-information action for a device. The constructor picks an implementation class
 * name from the device's model. getVisibleAction turns that name into an instance through
 * InstanceCreator, hands it the same DeviceInfo, and returns it as a DiskVisibleAction. ORCA,
 * ORCAe, ORCAJ and ORCAJ3 share one implementation, while N*ORCA uses its own class in a separate
 * package.
 */
package com.belnonex.storagesystem.micc.action.disk;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * ディスク関連Actionの生成を行うクラスです。
 * 
 */
public class DiskActionFactory {
    
    private DeviceInfo _devInfo;
    /**
     * Fully qualified class name chosen by init. It stays null for a model that matches neither
     * branch, so supporting another model means adding a branch there.
     */
    private String _viewActionName;
    
    //--------------------------------------
    //
    // ファクトリーメソッド
    //
    //--------------------------------------
    /**
     * コンストラクタ
     * 
     * @param devInfo devInfo
     */
    public DiskActionFactory(DeviceInfo devInfo) {
        init(devInfo.getModel());
        _devInfo = devInfo;
    }
    
    /**
     * 機種に応じた作成対象のActionクラス名を設定します。
     * 
     * @param model model
     */
    private void init(Model model) {

        if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
            // ORCA, ORCAe, ORCAJ, ORCAJ3
            _viewActionName = "com.belnonex.storagesystem.micc.action.disk.DiskVisibleActionImpl";
        } else if (model.isNOrca()) {
            _viewActionName = "com.belnonex.storagesystem.micc.norca.action.disk.NOrcaDiskVisibleAction";
        }
    }
    
    /**
     * 
     * @return 取得対象のActionを返します。
     */
    public DiskVisibleAction getVisibleAction() {
        return createAction(_viewActionName, DiskVisibleAction.class);
    }
    
    //--------------------------------------
    //
    // インターナル
    //
    //--------------------------------------    
    /**
     * <p>指定した値のクラスインスタンスを取得します。</br>
     * 生成対象のインスタンスがActionインターフェースの子の場合に利用します。</br>
     * 
     * @param actionName actionName
     * @param actionType actionType
     * @param <T>        T
     * @return 取得したActionを返します。
     */    
    @SuppressWarnings("unchecked")
    private <T extends Action> T createAction(String actionName, Class<T> actionType) {
        Action action = new InstanceCreator().newInstance(actionName, actionType);
        // The device is attached before the action is returned, because implementations such as
        // DiskVisibleActionImpl read the model and SSL mode through getDeviceInfo.
        action.setDeviceInfo(_devInfo);
        return (T) action;
    }
}
