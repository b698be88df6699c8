/*
 * Builds LUN mapping actions for a device. The constructor stores the device info and picks five
 * implementation class names once, from its model. Models for which isOrca, isOrcae, isOrcaj or
 * isOrcaj3 holds get the classes in this package, and N-Orca models get the N-Orca classes. Each
 * getter then creates its class by name through the shared createAction, which also passes the
 * device info to the new action.
 */
package com.belnonex.storagesystem.micc.action.lunmapping;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * LUNマッピングアクションの生成を行うファクトリクラス。<br>
 * DeviceがOrcaかN-Orcaか判断し、適切なLUNマッピングアクション実装クラスを生成する。<br>
 */
public class LunMappingActionFactory {
    
    // ========================================================================
    // Field.
    // ========================================================================
    /** デバイス情報 */
    private DeviceInfo _devInfo;
    
    /** LUNマッピング追加 実装クラスパス */
    private String _addActionName;
    
    /** LUNマッピング削除 実装クラスパス */
    private String _deleteActionName;
    
    /** LUNマッピング削除（Volume指定） 実装クラスパス */
    private String _deleteMappingVolumeActionName;
    
    /** LUNマッピング削除（LUN指定） 実装クラスパス */
    private String _deleteMappingLunActionName;
    
    /** LUNマッピングView（Port指定） 実装クラスパス */
    private String _visibleMappingActionName;
    
    // ========================================================================
    // Method.
    // ========================================================================
    /**
     * コンストラクタ。<br>
     * @param info デバイス情報
     */
    public LunMappingActionFactory(DeviceInfo info) {
        _devInfo = info;
        // init reads the model from info, so info must not be null, and the class names stay fixed
        // for the factory's lifetime.
        init(info.getModel());
    }
    
    /**
     * 初期化。<br>
     * @param model Model
     */
    private void init(Model model) {
        // The Orca checks come before isNOrca, so a model that answers true to both gets the Orca
        // classes. A model that matches neither leaves all five names null.
        if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
            // Orca
            _addActionName = "com.belnonex.storagesystem.micc.action.lunmapping.LunMappingAddActionImpl";
            _deleteActionName = "com.belnonex.storagesystem.micc.action.lunmapping.LunMappingDeleteActionImpl";
            _deleteMappingVolumeActionName = "com.belnonex.storagesystem.micc.action.lunmapping.LunMappingDeleteMappingVolumeActionImpl";
            _deleteMappingLunActionName = "com.belnonex.storagesystem.micc.action.lunmapping.LunMappingDeleteMappingLunActionImpl";
            _visibleMappingActionName = "com.belnonex.storagesystem.micc.action.lunmapping.LunMappingVisibleMappingActionImpl";
        } else if (model.isNOrca()) {
            // N-Orca
            _addActionName = "com.belnonex.storagesystem.micc.norca.action.lunmapping.NOrcaLunMappingAddAction";
            _deleteActionName = "com.belnonex.storagesystem.micc.norca.action.lunmapping.NOrcaLunMappingDeleteAction";
            _deleteMappingVolumeActionName = "com.belnonex.storagesystem.micc.norca.action.lunmapping.NOrcaLunMappingDeleteMappingVolumeAction";
            _deleteMappingLunActionName = "com.belnonex.storagesystem.micc.norca.action.lunmapping.NOrcaLunMappingDeleteMappingLunAction";
            _visibleMappingActionName = "com.belnonex.storagesystem.micc.norca.action.lunmapping.NOrcaLunMappingVisibleMappingAction";
        }
    }
    
    /**
     * LUNマッピング追加アクションの生成。<br>
     * @return 生成したLUNマッピングのアクション
     */
    public LunMappingAddAction getAddAction() {
        // Each call creates a new action instance; nothing is cached between calls.
        return createAction(_addActionName, LunMappingAddAction.class);
    }
    
    /**
     * LUNマッピング削除アクションの生成。<br>
     * @return 生成したLUNマッピングのアクション
     */
    public LunMappingDeleteAction getDeleteAction() {
        return createAction(_deleteActionName, LunMappingDeleteAction.class);
    }
    
    /**
     * LUNマッピング削除アクションの生成。（Volume指定）<br>
     * @return 生成したLUNマッピングのアクション
     */
    public LunMappingDeleteMappingVolumeAction getDeleteMappingVolumeAction() {
        return createAction(_deleteMappingVolumeActionName, LunMappingDeleteMappingVolumeAction.class);
    }
    
    /**
     * LUNマッピング削除アクションの生成。（LUN指定）<br>
     * @return 生成したLUNマッピングのアクション
     */
    public LunMappingDeleteMappingLunAction getDeleteMappingLunAction() {
        return createAction(_deleteMappingLunActionName, LunMappingDeleteMappingLunAction.class);
    }
    
    /**
     * LUNマッピングViewアクションの生成。（Port指定）<br>
     * @return 生成したLUNマッピングのアクション
     */
    public LunMappingVisibleMappingAction getVisibleMappingAction() {
        return createAction(_visibleMappingActionName, LunMappingVisibleMappingAction.class);
    }
    
    /**
     * アクションの生成。<br>
     * @param className 実装クラスパス
     * @param type アクションの型
     * @return 生成したアクション
     */
    private <T extends Action> T createAction(String className, Class<T> type) {
        InstanceCreator icrt = new InstanceCreator();
        // newInstance receives both the class name and the expected type, and the device info is
        // set on the result before the cast to T, in the same way as in LockActionFactory.
        Action action = icrt.newInstance(className, type);
        action.setDeviceInfo(_devInfo);
        return (T)action;
    }
}
