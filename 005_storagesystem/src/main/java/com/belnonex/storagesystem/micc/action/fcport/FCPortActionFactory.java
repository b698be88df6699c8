/*
 * Chooses, from the device model, the class names of the five FC port action implementations when
 * the factory is constructed, then builds one on each getter call. Each getter goes through
 * createAction, which instantiates the named class by reflection and binds it to the factory's
 * device info. Orca and Orcaj use this package's own classes for all five actions. Orcae and
 * Orcaj3 differ only in the set-port-mode class, NOrca has its own class for each action, and any
 * other model makes the constructor fail.
 */
package com.belnonex.storagesystem.micc.action.fcport;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

public class FCPortActionFactory {

    /**
     * Device info handed to every action the factory creates.
     */
    private DeviceInfo _devInfo;

    private String _setActionName;
    private String _setRaActionName;
    private String _visibleActionName;
    private String _visibleDetailActionName;
    private String _setPortModeActionName;

    public FCPortActionFactory(DeviceInfo devInfo) {
        // init only needs the model, so it runs before the field is set; an unsupported model
        // throws here and no factory is returned.
        init(devInfo.getModel());
        _devInfo = devInfo;
    }

    private void init(Model model) {
        // Orca and Orcaj share one branch that uses the package's default implementation of every
        // action.
        if(model.isOrca() || model.isOrcaj()) {
            _setActionName = "com.belnonex.storagesystem.micc.action.fcport.FCPortSetActionImpl";
            _setRaActionName = "com.belnonex.storagesystem.micc.action.fcport.FCPortSetRaActionImpl";
            _visibleActionName = "com.belnonex.storagesystem.micc.action.fcport.FCPortVisibleActionImpl";
            _visibleDetailActionName = "com.belnonex.storagesystem.micc.action.fcport.FCPortVisibleDetailActionImpl";
            _setPortModeActionName = "com.belnonex.storagesystem.micc.action.fcport.FCPortSetPortModeActionImpl";
        }else if (model.isOrcae()) {
            _setActionName = "com.belnonex.storagesystem.micc.action.fcport.FCPortSetActionImpl";
            _setRaActionName = "com.belnonex.storagesystem.micc.action.fcport.FCPortSetRaActionImpl";
            _visibleActionName = "com.belnonex.storagesystem.micc.action.fcport.FCPortVisibleActionImpl";
            _visibleDetailActionName = "com.belnonex.storagesystem.micc.action.fcport.FCPortVisibleDetailActionImpl";
            _setPortModeActionName = "com.belnonex.storagesystem.micc.orcae.action.fcport.OrcaeFcPortSetPortModeAction";
        }else if (model.isOrcaj3()) {
            _setActionName = "com.belnonex.storagesystem.micc.action.fcport.FCPortSetActionImpl";
            _setRaActionName = "com.belnonex.storagesystem.micc.action.fcport.FCPortSetRaActionImpl";
            _visibleActionName = "com.belnonex.storagesystem.micc.action.fcport.FCPortVisibleActionImpl";
            _visibleDetailActionName = "com.belnonex.storagesystem.micc.action.fcport.FCPortVisibleDetailActionImpl";
            _setPortModeActionName = "com.belnonex.storagesystem.micc.orcaj3.action.fcport.Orcaj3FcPortSetPortModeAction";
        }else if (model.isNOrca()) {
            _setActionName = "com.belnonex.storagesystem.micc.norca.action.fcport.NOrcaFCPortSetAction";
            _setRaActionName = "com.belnonex.storagesystem.micc.norca.action.fcport.NOrcaFCPortSetRaAction";
            _visibleActionName = "com.belnonex.storagesystem.micc.norca.action.fcport.NOrcaFCPortVisibleAction";
            _visibleDetailActionName = "com.belnonex.storagesystem.micc.norca.action.fcport.NOrcaFCPortVisibleDetailAction";
            _setPortModeActionName = "com.belnonex.storagesystem.micc.norca.action.fcport.NOrcaFCPortSetPortModeAction";
        }else{
            // Models matched by none of the branches above are rejected with the model as the
            // error detail.
            throw new AssertionError(model);
        }
    }

    // FCPortSetAction
    public FCPortSetAction getSetAction() {
        return createAction(_setActionName, FCPortSetAction.class);
    }
    // FCPortSetRaAction
    public FCPortSetRaAction getSetRaAction(){
        return createAction(_setRaActionName, FCPortSetRaAction.class);
    }
    // FCPortVisibleAction
    public FCPortVisibleAction getVisibleAction() {
        return createAction(_visibleActionName, FCPortVisibleAction.class);
    }
    // FCPortVisibleDetailAction
    public FCPortVisibleDetailAction getVisibleDetailAction() {
        return createAction(_visibleDetailActionName, FCPortVisibleDetailAction.class);
    }
    // FCPortSetPortModeAction
    public FCPortSetPortModeAction getSetPortModeAction() {
        return createAction(_setPortModeActionName, FCPortSetPortModeAction.class);
    }

    /**
     * The created object is checked against the requested interface type, then given the device
     * info before it is returned, so callers never receive an action without a device.
     */
    private <T extends Action> T createAction(String actionName, Class<T> clazz) {
        T act = new InstanceCreator().newInstance(actionName, clazz);
        act.setDeviceInfo(_devInfo);
        return act;
    }
}
