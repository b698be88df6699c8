package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * Factory class for get actions for USER type port.
 */
public class USERPortActionFactory {

    private DeviceInfo _devInfo;
    private Model _model;

    /**
     * constructor
     * @param devInfo     device information for which actions are created
     */
    public USERPortActionFactory(final DeviceInfo devInfo) {
        _devInfo = devInfo;
        // The model is read once here, and all later branching uses this cached value. A null
        // devInfo fails at this line.
        _model = _devInfo.getModel();
    }


    /**
     * Factory method for USER port visible action.
     * @return an instance of this type.
     */
    public IUSERPortVisibleAction createVisibleAction() {
        // Visible and set actions pick a per-model variant and reject unknown models with an
        // AssertionError, while destination actions go through getActionName.
        String name = "";
        if (_model.isOrca() || _model.isOrcae()) {
            name = "com.belnonex.storagesystem.micc.action.networkport.NetworkPortVisibleActionForService";
        }
        else if (_model.isOrcaj()) {
            name = "com.belnonex.storagesystem.micc.action.networkport.NetworkPortVisibleActionForSpeed";
        }
        else if (_model.isOrcaj3()) {
            name = "com.belnonex.storagesystem.micc.action.networkport.NetworkPortVisibleActionForSlaveAddress";
        }
        else if (_model.isNOrca()) {
            name = "com.belnonex.storagesystem.micc.norca.action.networkport.NOrcaNetworkPortVisibleAction";
        }
        else {
            throw new java.lang.AssertionError(_model);
        }
        return createAction(name, IUSERPortVisibleAction.class);
    }


    /**
     * Factory method for USER port visibleDst action.
     * @return an instance of this type.
     */
    public IUSERPortVisibleDstAction createVisibleDstAction() {
        // Here the class name comes from getActionName, which has no AssertionError branch, so an
        // unknown model hands an empty name to createAction.
        return createAction(getActionName("NetworkPortVisibleDstAction",
                                          "NOrcaNetworkPortVisibleDstAction",
                                          _model),
            IUSERPortVisibleDstAction.class);
    }

    /**
     * Factory method for USER port set action.
     * @return an instance of this type.
     */
    public IUSERPortSetAction createSetAction() {
        String name = "";
        if (_model.isOrca() || _model.isOrcae()) {
            name = "com.belnonex.storagesystem.micc.action.networkport.NetworkPortSetActionForService";
        }
        else if (_model.isOrcaj()) {
            name = "com.belnonex.storagesystem.micc.action.networkport.NetworkPortSetActionForSpeed";
        }
        else if (_model.isOrcaj3()) {
            name = "com.belnonex.storagesystem.micc.action.networkport.NetworkPortSetActionForSlaveAddress";
        }
        else if (_model.isNOrca()) {
            name = "com.belnonex.storagesystem.micc.norca.action.networkport.NOrcaNetworkPortSetAction";
        }
        else {
            throw new java.lang.AssertionError(_model);
        }
        return createAction(name, IUSERPortSetAction.class);
    }

    /**
     * Factory method for USER port addDst action.
     * @return an instance of this type.
     */
    public IUSERPortAddDstAction createAddDstAction() {
        return createAction(getActionName("NetworkPortAddDstAction",
                                          "NOrcaNetworkPortAddDstAction",
                                          _model),
            IUSERPortAddDstAction.class);
    }

    /**
     * Factory method for USER port deleteDst action.
     * @return an instance of this type.
     */
    public IUSERPortDeleteDstAction createDeleteDstAction() {
        return createAction(getActionName("NetworkPortDeleteDstAction",
                                          "NOrcaNetworkPortDeleteDstAction",
                                          _model),
            IUSERPortDeleteDstAction.class);
    }

    private <T extends Action> T createAction(String name, Class<T> klass) {
        InstanceCreator creator = new InstanceCreator();
        T action = creator.newInstance(name, klass);
        action.setDeviceInfo(_devInfo);
        return action;
    }

    // Returns an empty name when the model is none of the known ones.
    private String getActionName(String orcaAction, String nOrcaAction, Model model) {
        // Both prefixes end with a dot so the simple name can be appended directly. For example,
        // "NetworkPortAddDstAction" becomes
        // "com.belnonex.storagesystem.micc.action.networkport.NetworkPortAddDstAction".
        String orcaPackage = "com.belnonex.storagesystem.micc.action.networkport.";
        String nOrcaPackage = "com.belnonex.storagesystem.micc.norca.action.networkport.";
        String name = "";
        // The four Orca models share one class, so only the package and simple name differ from
        // NOrca.
        if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
            name = orcaPackage + orcaAction;
        }
        else if (model.isNOrca()) {
            name = nOrcaPackage + nOrcaAction;
        }
        return name;
    }

}
