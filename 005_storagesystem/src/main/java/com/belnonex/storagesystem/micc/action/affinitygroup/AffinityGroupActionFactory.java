/*
 * Maps each affinity group operation to an action class name chosen once from the device model,
 * then builds a fresh action on request. The constructor runs init, which fills the name fields.
 * Each getter passes its field and interface to createAction. createAction turns a null name into
 * an unsupported-type error, instantiates the class by name and hands it the same DeviceInfo. The
 * factory keeps no other state, so one instance serves one device.
 */
package com.belnonex.storagesystem.micc.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * Picks the affinity group action classes by device model (SSH CLI for NOrca, NIM otherwise).
 * Each getter builds a new action of the class named for the device model; a model with no
 * class for the operation gets UnsupportedTypeException (4114).
 */
public class AffinityGroupActionFactory {

    /**
     * Class names per operation; a field left null marks an operation the model cannot perform,
     * and createAction rejects it.
     */
    private String _addActionName;
    private String _addMappingActionName;
    private String _deleteActionName;
    private String _deleteMappingLunActionName;
    private String _deleteMappingVolumeActionName;
    private String _setNameActionName;
    private String _visibleActionName;
    private String _visibleMappingActionName;

    /**
     * Device whose model picked the names; it is passed to every action built here and its model
     * supplies the error text.
     */
    private DeviceInfo _devInfo;

    public AffinityGroupActionFactory(DeviceInfo devInfo) {
        _devInfo = devInfo;
        init(devInfo.getModel());
    }

    /**
     * Only NOrca fills all eight names; other models get set-name, view and view-mapping only, so
     * the add, add-mapping, delete and both delete-mapping getters throw for them.
     */
    private void init(Model model) {
        if (model.isNOrca()) {
            _addActionName = "com.belnonex.storagesystem.micc.norca.action.affinitygroup.NOrcaAffinityGroupAddAction";
            _addMappingActionName = "com.belnonex.storagesystem.micc.norca.action.affinitygroup.NOrcaAffinityGroupAddMappingAction";
            _deleteActionName = "com.belnonex.storagesystem.micc.norca.action.affinitygroup.NOrcaAffinityGroupDeleteAction";
            _deleteMappingLunActionName = "com.belnonex.storagesystem.micc.norca.action.affinitygroup.NOrcaAffinityGroupDeleteMappingLunAction";
            _deleteMappingVolumeActionName = "com.belnonex.storagesystem.micc.norca.action.affinitygroup.NOrcaAffinityGroupDeleteMappingVolumeAction";
            _setNameActionName = "com.belnonex.storagesystem.micc.norca.action.affinitygroup.NOrcaAffinityGroupSetNameAction";
            _visibleActionName = "com.belnonex.storagesystem.micc.norca.action.affinitygroup.NOrcaAffinityGroupVisibleAction";
            _visibleMappingActionName = "com.belnonex.storagesystem.micc.norca.action.affinitygroup.NOrcaAffinityGroupVisibleMappingAction";
        } else {
            _setNameActionName = "com.belnonex.storagesystem.micc.action.affinitygroup.AffinityGroupSetNameActionImpl";
            _visibleActionName = "com.belnonex.storagesystem.micc.action.affinitygroup.AffinityGroupVisibleActionImpl";
            _visibleMappingActionName = "com.belnonex.storagesystem.micc.action.affinitygroup.AffinityGroupVisibleMappingAction";
        }
    }

    public AffinityGroupAddAction getAddAction() throws ETLException {
        return createAction(_addActionName, AffinityGroupAddAction.class);
    }

    public AffinityGroupAddMappingAction getAddMappingAction() throws ETLException {
        return createAction(_addMappingActionName, AffinityGroupAddMappingAction.class);
    }

    public AffinityGroupDeleteAction getDeleteAction() throws ETLException {
        return createAction(_deleteActionName, AffinityGroupDeleteAction.class);
    }

    public AffinityGroupDeleteMappingLunAction getDeleteMappingLunAction() throws ETLException {
        return createAction(_deleteMappingLunActionName, AffinityGroupDeleteMappingLunAction.class);
    }

    public AffinityGroupDeleteMappingVolumeAction getDeleteMappingVolumeAction() throws ETLException {
        return createAction(_deleteMappingVolumeActionName, AffinityGroupDeleteMappingVolumeAction.class);
    }

    public AffinityGroupSetNameAction getSetNameAction() throws ETLException {
        return createAction(_setNameActionName, AffinityGroupSetNameAction.class);
    }

    public AffinityGroupVisibleAction getVisibleAction() throws ETLException {
        return createAction(_visibleActionName, AffinityGroupVisibleAction.class);
    }

    public IAffinityGroupVisibleMappingAction getVisibleMappingAction() throws ETLException {
        return createAction(_visibleMappingActionName, IAffinityGroupVisibleMappingAction.class);
    }

    /**
     * The class is found from its name string at run time, so a misspelled name is not caught by
     * the compiler and fails only when its getter runs.
     */
    private <T extends Action> T createAction(String className, Class<T> type) throws ETLException {
        // Example: on a non-NOrca model, getDeleteAction arrives here with null and throws using
        // the model's toString text.
        if (className == null) {
            throw MsgCode2Exception.unsupportedType(_devInfo.getModel().toString());
        }
        T action = new InstanceCreator().newInstance(className, type);
        // Device info is set before returning so the caller can run the action at once; each call
        // yields a new instance.
        action.setDeviceInfo(_devInfo);
        return action;
    }
}
