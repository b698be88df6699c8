/*
 * Creates iSCSI port action objects for one device, picking the implementation classes from the
 * device's model. The constructor turns the model into one fully qualified class name per action.
 * Each getter then has InstanceCreator instantiate that class, attaches the DeviceInfo, and casts
 * the result to the requested action interface. Every getter call creates a new action; nothing is
 * cached between calls.
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

public class ISCSIPortActionFactory {

    /**
     * Device this factory serves. It is handed to every action created, so actions never need it
     * passed separately.
     */
    private DeviceInfo _devInfo;

    /**
     * Implementation class names set by init from the model. They stay null when the model matches
     * neither branch, so the getters have no class to create.
     */
    private String _setCaActionName;
    private String _setRaActionName;
    private String _setPortModeActionName;
    private String _viewActionName;
    private String _viewDetailActionName;
    private String _viewDetailModeActionName;
    private String _discoverActionName;

    /**
     * Constructor
     * @param devInfo DeviceInfo
     */
    public ISCSIPortActionFactory(DeviceInfo devInfo) {
        // The model is read only here, so the class choices are fixed for the factory's lifetime.
        // init reads only the model, not _devInfo.
        init(devInfo.getModel());
        _devInfo = devInfo;
    }

    /**
     * initialize factory
     * @param model Model
     */
    private void init(Model model) {

        // Four model checks share the implementations in this package, while the other model
        // family uses classes from a separate package.
        if( model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {

            _setCaActionName = "com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortSetAction";
            _setRaActionName = "com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortSetRaAction";
            _setPortModeActionName = "com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortSetPortModeActionImpl";
            _viewActionName = "com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortVisibleAction";
            _viewDetailActionName = "com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortVisibleDetailAction";
            _viewDetailModeActionName = "com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortVisibleDetailMode1ActionImpl";
            _discoverActionName = "com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortVisiblePingAction";
            
        } else if( model.isNOrca() ) {

            _setCaActionName = "com.belnonex.storagesystem.micc.norca.action.iscsiport.NOrcaISCSIPortSetAction";
            _setRaActionName = "com.belnonex.storagesystem.micc.norca.action.iscsiport.NOrcaISCSIPortSetRaAction";
            _setPortModeActionName = "com.belnonex.storagesystem.micc.norca.action.iscsiport.NOrcaISCSIPortSetPortModeAction";
            _viewActionName = "com.belnonex.storagesystem.micc.norca.action.iscsiport.NOrcaISCSIPortVisibleAction";
            _viewDetailActionName = "com.belnonex.storagesystem.micc.norca.action.iscsiport.NOrcaISCSIPortVisibleDetailAction";
            // For this model family, the plain detail getter and the mode detail getter both
            // create this same class.
            _viewDetailModeActionName = "com.belnonex.storagesystem.micc.norca.action.iscsiport.NOrcaISCSIPortVisibleDetailAction";
            _discoverActionName = "com.belnonex.storagesystem.micc.norca.action.iscsiport.NOrcaISCSIPortVisiblePingAction";
        }
    }

    /**
     * get ISCSIPortSetAction
     * 
     * @return {@link IISCSIPortSetAction}
     */
    public IISCSIPortSetAction getIISCSIPortSetAction(){
        return createAction(_setCaActionName, IISCSIPortSetAction.class);
    }

    /**
     * get IISCSIPortSetRaAction
     * 
     * @return {@link IISCSIPortSetRaAction}
     */
    public IISCSIPortSetRaAction getIISCSIPortSetRaAction(){
        return createAction(_setRaActionName, IISCSIPortSetRaAction.class);
    }

    /**
     * get ISCSIPortSetPortModeAction
     * 
     * @return {@link ISCSIPortSetPortModeAction}
     */
    public ISCSIPortSetPortModeAction getISCSIPortSetPortModeAction(){
        return createAction(_setPortModeActionName, ISCSIPortSetPortModeAction.class);
    }

    /**
     * get IISCSIPortVisibleAction
     * 
     * @return {@link IISCSIPortVisibleAction}
     */
    public IISCSIPortVisibleAction getIISCSIPortVisibleAction() {
        return createAction(_viewActionName, IISCSIPortVisibleAction.class);
    }

    /**
     * get IISCSIPortVisibleDetailAction
     * 
     * @return {@link IISCSIPortVisibleDetailAction}
     */
    public IISCSIPortVisibleDetailAction getIISCSIPortVisibleDetailAction() {
        return createAction(_viewDetailActionName, IISCSIPortVisibleDetailAction.class);
    }

    /**
     * get ISCSIPortVisibleDetailMode1Action
     * 
     * @return {@link ISCSIPortVisibleDetailMode1Action}
     */
    public ISCSIPortVisibleDetailMode1Action getISCSIPortVisibleDetailMode1Action() {
        return createAction(_viewDetailModeActionName, ISCSIPortVisibleDetailMode1Action.class);
    }

    /**
     * get IISCSIPortVisiblePingAction
     * 
     * @return {@link IISCSIPortVisiblePingAction}
     */
    public IISCSIPortVisiblePingAction getIISCSIPortVisiblePingAction() {
        return createAction(_discoverActionName, IISCSIPortVisiblePingAction.class);
    }

    /**
     * create an instance of an action
     * @param actionClassName String
     * @param clazz Class
     * @param <T> T
     * @return supposed instance
     */
    @SuppressWarnings("unchecked")
    private <T extends Action> T createAction(String actionClassName, Class<T> clazz){

        // A new InstanceCreator and a new action are made on every call. The unchecked cast
        // depends on the named class implementing clazz.
        InstanceCreator creator = new InstanceCreator();
        Action action = creator
            .newInstance(actionClassName, clazz);

        // The device info is attached before the action is returned, so callers get an action that
        // is already bound to this factory's device.
        action.setDeviceInfo(_devInfo);

        return (T) action;
    }

}
