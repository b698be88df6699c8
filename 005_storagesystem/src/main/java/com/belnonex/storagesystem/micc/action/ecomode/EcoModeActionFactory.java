/*
 * Builds the Eco Mode actions for a device, with one getter per action interface: whole-device
 * on/off and view, RAID group on/off and view, pool on/off and view, and the disk settings for
 * RAID groups and TPP pools. The constructor stores the DeviceInfo and then lets init pick eight
 * implementation class names by model. One set serves ORCA, ORCAe, ORCAJ and ORCAJ3, and another
 * lives in the N*ORCA package. Each getter passes its name and interface to createAction, which
 * instantiates the class through InstanceCreator and attaches the stored DeviceInfo.
 */
package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/*
 * EcoMode関連Actionの生成を行うクラスです。
 */
public class EcoModeActionFactory {
    
    /**
     * Shared by every action this factory creates. It is assigned before init runs, though init
     * only reads the model.
     */
    private DeviceInfo _devInfo;
    /**
     * All eight names are set in the same branch of init, and all stay null for a model that
     * matches neither branch.
     */
    private String _setActionName;
    private String _setRaidDiskActionName;
    private String _setRaidActionName;
    private String _visibleActionName;
    private String _visibleRaidActionName;
    private String _setTPPDiskActionName;
    private String _setPoolActionName;
    private String _visiblePoolActionName;
        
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
    public EcoModeActionFactory(DeviceInfo devInfo) {
        _devInfo = devInfo;
        init(devInfo.getModel());
    }
    
    /**
     * 機種に応じた作成対象のActionクラス名を設定します。
     * 
     * @param model model
     */
    private void init(Model model) {
        
        if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
            // ORCA, ORCAe, ORCAJ, ORCAJ3
            _setActionName = "com.belnonex.storagesystem.micc.action.ecomode.EcoModeSetActionImpl";
            // Of the classes named in this branch, EcoModeSetActionImpl,
            // EcoModeSetRaidDiskActionImpl, EcoModeSetTPPDiskActionImpl, EcoModeSetRaidActionImpl
            // and EcoModeSetPoolActionImpl reject every call with an unsupported-type exception.
            // EcoModeVisibleActionImpl reads the setting from the device.
            _setRaidDiskActionName = "com.belnonex.storagesystem.micc.action.ecomode.EcoModeSetRaidDiskActionImpl";
            _setTPPDiskActionName = "com.belnonex.storagesystem.micc.action.ecomode.EcoModeSetTPPDiskActionImpl";
            _setRaidActionName = "com.belnonex.storagesystem.micc.action.ecomode.EcoModeSetRaidActionImpl";
            _visibleActionName = "com.belnonex.storagesystem.micc.action.ecomode.EcoModeVisibleActionImpl";
            _visibleRaidActionName = "com.belnonex.storagesystem.micc.action.ecomode.EcoModeVisibleRaidActionImpl";
            _setPoolActionName = "com.belnonex.storagesystem.micc.action.ecomode.EcoModeSetPoolActionImpl";
            _visiblePoolActionName = "com.belnonex.storagesystem.micc.action.ecomode.EcoModeVisiblePoolActionImpl";
            
        } else if (model.isNOrca()) {
            // N*ORCA
            _setActionName = "com.belnonex.storagesystem.micc.norca.action.ecomode.NOrcaEcoModeSetAction";
            _setRaidDiskActionName = "com.belnonex.storagesystem.micc.norca.action.ecomode.NOrcaEcoModeSetRaidDiskAction";
            _setTPPDiskActionName = "com.belnonex.storagesystem.micc.norca.action.ecomode.NOrcaEcoModeSetTPPDiskAction";
            _setRaidActionName = "com.belnonex.storagesystem.micc.norca.action.ecomode.NOrcaEcoModeSetRaidAction";
            _visibleActionName = "com.belnonex.storagesystem.micc.norca.action.ecomode.NOrcaEcoModeVisibleAction";
            _visibleRaidActionName = "com.belnonex.storagesystem.micc.norca.action.ecomode.NOrcaEcoModeVisibleRaidAction";
            _setPoolActionName = "com.belnonex.storagesystem.micc.norca.action.ecomode.NOrcaEcoModeSetPoolAction";
            _visiblePoolActionName = "com.belnonex.storagesystem.micc.norca.action.ecomode.NOrcaEcoModeVisiblePoolAction";
        }
    }
    
    
    /**
     * 
     * @return EcoModeを設定(Set)するためのActionを返します。
     */
    public EcoModeSetAction getSetAction() {
        // Every getter works the same way and differs only in the stored name and the interface it
        // returns. Adding an action means adding a field, a name in both branches of init, and a
        // getter.
        return createAction(_setActionName, EcoModeSetAction.class);
    }
    
    /**
     * 
     * @return EcoModeを取得(Visible)するためのActionを返します。
     */
    public EcoModeVisibleAction getVisibleAction() {
        return createAction(_visibleActionName, EcoModeVisibleAction.class);
    }

    
    /**
     * 
     * @return EMを設定(Set)するためのActionを返します。
     */
    public EcoModeSetRaidDiskAction getSetRaidDiskAction() {
        return createAction(_setRaidDiskActionName, EcoModeSetRaidDiskAction.class);
    }

    /**
     * 
     * @return TPPプールに設置されたディスクに関してのEcoMode設定を行うActionを返します。
     */
    public EcoModeSetTPPDiskAction getSetTPPDiskAction() {
        return createAction(_setTPPDiskActionName, EcoModeSetTPPDiskAction.class);
    }
        
    /**
     * 
     * @return EMを設定(Set)するためのActionを返します。
     */
    public EcoModeSetRaidAction getSetRaidAction() {
        return createAction(_setRaidActionName, EcoModeSetRaidAction.class);
    }
        
    /**
     * 
     * @return EMを取得(Visible)するためのActionを返します。
     */
    public EcoModeVisibleRaidAction getVisibleRaidAction() {
        return createAction(_visibleRaidActionName, EcoModeVisibleRaidAction.class);
    }
        
    /**
     * 
     * @return EMを設定(Set)するためのActionを返します。
     */
    public EcoModeSetPoolAction getSetPoolAction() {
        return createAction(_setPoolActionName, EcoModeSetPoolAction.class);
    }
        
    /**
     * 
     * @return EMを取得(Visible)するためのActionを返します。
     */
    public EcoModeVisiblePoolAction getVisiblePoolAction() {
        return createAction(_visiblePoolActionName, EcoModeVisiblePoolAction.class);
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
     * @param <T> T
     * @return 取得したActionを返します。
     */
    @SuppressWarnings("unchecked")
    private <T extends Action> T createAction(String actionName, Class<T> actionType) {
        Action action = new InstanceCreator().newInstance(actionName, actionType);
        // The device is attached before returning. The cast to T is not checked inside this method
        // because of type erasure, so a class that does not implement the requested interface
        // fails with ClassCastException only where the getter returns the result.
        action.setDeviceInfo(_devInfo);
        return (T) action;
    }
}
