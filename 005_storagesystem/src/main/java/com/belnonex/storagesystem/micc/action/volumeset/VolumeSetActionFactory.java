/*
 * Chooses and builds the VolumeSet action implementation that fits a device's model. Each create
 * method picks a fully qualified class name: NOrca models always get a class from the norca
 * package, and createVisibleAction also sends OrcaE models to OrcaeVolumeSetVisibleActionImpl. The
 * method then calls createAction, which instantiates the named class through InstanceCreator,
 * hands it this factory's device info and casts it to the requested interface. The model is read
 * once in the constructor, so every action a factory creates follows the device info the factory
 * was given.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * 機種に合わせて VolumeSet 系 Action のインスタンスを生成する<br>
 */
public class VolumeSetActionFactory {

    private DeviceInfo _devInfo;
    private Model _model;

    public VolumeSetActionFactory(DeviceInfo devInfo) {
        _devInfo = devInfo;
        // The model is captured once here, and every create method branches on this cached value.
        // A null devInfo throws NullPointerException at this point.
        _model = _devInfo.getModel();
    }

    /**
     * IVolumeSetAddAction の実装クラスを返す
     * @return
     */
    public IVolumeSetAddAction createAddAction() {

        String className;

        // Class names are given as strings, so the compiler does not check them against the
        // classes they name or the interface they are cast to.
        if(_model.isNOrca()){
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetAddAction";
        }else{
            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetAddAction";
        }

        return this.createAction(className, IVolumeSetAddAction.class);
    }

    /**
     * VolumeSetRemoteAddAction の実装クラスを返す
     * @return
     */
    public VolumeSetRemoteAddAction createRemoteAddAction() {
        String className;

        // For NOrca models, the remote add action is the same class as the local add action.
        if (_model.isNOrca()) {
            // NOrcaのリモートはベース機種のリモート処理を使わない
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetAddAction";

        } else {

            // For models other than NOrca, VolumeSetRemoteAction is returned as the remote add,
            // delete, visible and visible-free action. It therefore has to satisfy all four remote
            // interfaces for the casts in createAction to hold.
            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetRemoteAction";
        }
        return createAction(className, VolumeSetRemoteAddAction.class);
    }

    /**
     * VolumeSetSetActionを取得する
     * @return
     */
    public VolumeSetSetAction createSetAction() {
        String className;
        if (_model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetSetAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetActionImpl";
        }
        return createAction(className, VolumeSetSetAction.class);
    }

    /**
     * VolumeSetDeleteActionを取得する
     * @return
     */
    public IVolumeSetDeleteAction createDeleteAction() {
        String className;

        if (_model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetDeleteAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetDeleteActionImpl";
        }

        return createAction(className, IVolumeSetDeleteAction.class);
    }

    /**
     * VolumeSetRemoteDeleteAction の実装クラスを返す <br>
     * @return VolumeSetRemoteDeleteAction の実装クラス
     */
    public VolumeSetRemoteDeleteAction createRemoteDeleteAction() {
        String className;
        // For NOrca models, the remote delete action is the same class as the local delete action.
        if (_model.isNOrca()) {
            // NOrcaのリモートはベース機種のリモート処理を使わない
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetDeleteAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetRemoteAction";
        }
        return createAction(className, VolumeSetRemoteDeleteAction.class);
    }

    /**
     * VolumeSetVisibleAction を返す。
     * 
     * @return VolumeSetVisibleAction
     */
    public VolumeSetVisibleAction createVisibleAction() {

        // 実装クラスを取得する。
        String className;
        // NOrca is tested before OrcaE, so a model for which both checks hold gets the NOrca
        // class.
        if (_model.isNOrca()) {
            // NOrca の場合は、専用実装クラスを取得する。
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetVisibleAction";
        } else if (_model.isOrcae()) {
            // OrcaE の場合は、専用実装クラスを取得する。
        	className = "com.belnonex.storagesystem.micc.action.volumeset.OrcaeVolumeSetVisibleActionImpl";
	    } else {
	    	// 通常は、実装クラスを取得する。
	            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetVisibleActionImpl";
	    }

        return createAction(className, VolumeSetVisibleAction.class);
    }

    /**
     * remote VolumeSetVisibleAction create
     * @return
     */
    public VolumeSetRemoteVisibleAction createRemoteVisibleAction() {
        String className;

        // For NOrca models, the remote visible action is the same class that createVisibleAction
        // and createVisibleFreeAction return.
        if (_model.isNOrca()) {
            // NOrcaのリモートはベース機種のリモート処理を使わない
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetVisibleAction";

        } else {

            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetRemoteAction";
        }
        return createAction(className, VolumeSetRemoteVisibleAction.class);

    }

    /**
     * VolumeSetVisibleFreeAction を返す。
     * 
     * @return VolumeSetVisibleFreeAction
     */
    public VolumeSetVisibleFreeAction createVisibleFreeAction() {

        String className;

        // There is no OrcaE branch here. OrcaE models get VolumeSetVisibleActionImpl as their
        // free-list action, not OrcaeVolumeSetVisibleActionImpl.
        if (_model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetVisibleAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetVisibleActionImpl";
        }

        return createAction(className, VolumeSetVisibleFreeAction.class);
    }

    /**
     * remote VolumeSetVisibleFreeAction
     * @return
     */
    public VolumeSetRemoteVisibleFreeAction createRemoteVisibleFreeAction() {
        String className;

        if (_model.isNOrca()) {
            // NOrcaのリモートはベース機種のリモート処理を使わない
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetVisibleAction";
        } else {

            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetRemoteAction";
        }
        return createAction(className, VolumeSetRemoteVisibleFreeAction.class);
    }

    /**
     * VolumeSetFormatActionを取得する
     * @return
     */
    public VolumeSetFormatAction createFormatAction() {
        String className;

        if (_model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetFormatAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetFormatActionImpl";
        }
        return createAction(className, VolumeSetFormatAction.class);
    }

    /**
     * VolumeSetSetExpansionActionを取得する
     * @return
     */
    public VolumeSetSetExpansionAction createSetExpansionAction() {
        String className;
        if (_model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetSetExpansionAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetExpansionActionImpl";
        }
        return createAction(className, VolumeSetSetExpansionAction.class);
    }

    /**
     * VolumeSetSetAlarmActionを取得する
     * @return
     */
    public VolumeSetSetAlarmAction createSetAlarmAction() {
        String className;
        if (_model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetSetAlarmAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetAlarmActionImpl";
        }
        return createAction(className, VolumeSetSetAlarmAction.class);
    }

    /**
     * VolumeSetSetMigrationForRaidActionを取得する
     * @return
     */
    public VolumeSetSetMigrationForRaidAction createSetMigrationForRaidAction() {
        String className;
        if (_model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetSetMigrationForRaidAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetMigrationForRaidActionImpl";
        }
        return createAction(className, VolumeSetSetMigrationForRaidAction.class);
    }

    /**
     * VolumeSetSetMigrationForPoolActionを取得する
     * @return
     */
    public VolumeSetSetMigrationForPoolAction createSetMigrationForPoolAction() {
        String className;
        if (_model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetSetMigrationForPoolAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetMigrationForPoolActionImpl";
        }
        return createAction(className, VolumeSetSetMigrationForPoolAction.class);
    }

    public IVolumeSetDeleteMigrationAction createDeleteMigrationAction() {
        String className;

        // The same NOrca-or-base split as the other create methods, here for the action that
        // deletes a migration.
        if (_model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetDeleteMigrationAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetDeleteMigrationAction";
        }

        return createAction(className, IVolumeSetDeleteMigrationAction.class);
    }

    /**
     * {@link IVolumeSetSetCatAction} 実装クラスを返す。
     * 
     * @return 実装クラス
     */
    public IVolumeSetSetCatAction createSetCatAction() {

        String className;
        if (_model.isNOrca()) {
            className = "com.belnonex.storagesystem.micc.norca.action.volumeset.NOrcaVolumeSetSetCatAction";
        } else {
            className = "com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetCatAction";
        }
        return this.createAction(className, IVolumeSetSetCatAction.class);
    }

    // クラス名からインスタンスを生成し、装置情報を設定する
    @SuppressWarnings("unchecked")
    private <T extends Action> T createAction(String className, Class<T> clazz) {

        // InstanceCreator is given both the class name and the expected type. Device info is set
        // before the action is returned, so callers do not need to call setDeviceInfo themselves.
        Action action = new InstanceCreator().newInstance(className, clazz);
        action.setDeviceInfo(_devInfo);
        // The unchecked cast to T relies on newInstance having produced an instance of clazz. Each
        // caller passes the same interface that its own return type declares.
        return (T) action;
    }

}
