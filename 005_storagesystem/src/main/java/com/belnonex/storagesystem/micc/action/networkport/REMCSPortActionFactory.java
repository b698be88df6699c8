/*
 * Chooses, from the device's model, which concrete class implements each REMCS port action, then
 * builds that class by name and binds it to the device. Orca and Orcae use the ForService classes,
 * Orcaj the ForSpeed classes, Orcaj3 the ForSlaveAddress classes, and NOrca its own package. The
 * destination actions (visibleDst, addDst, deleteDst) use one shared class for all four
 * Orca-family models. Each create method builds a new action on every call, and a model outside
 * these five makes it throw an AssertionError.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * Factory class for get actions for REMCS type port.
 */
public class REMCSPortActionFactory {

    /**
     * Device handed to every created action through setDeviceInfo.
     */
    private DeviceInfo _devInfo;
    /**
     * Model read once in the constructor, so every create method branches on the same value.
     */
    private Model _model;

    /**
     * constructor
     * @param devInfo     device information for which actions are created
     */
    public REMCSPortActionFactory(final DeviceInfo devInfo) {
        _devInfo = devInfo;
        // A null devInfo fails here with a NullPointerException, before any action can be
        // requested.
        _model = _devInfo.getModel();
    }

    /**
     * Factory method for REMCS port visible action.
     * @return an instance of this type.
     */
    public IREMCSPortVisibleAction createVisibleAction() {
        String name = "";
        // Branches are tested in order, so a model reporting more than one flag takes the first
        // match; for example, a model that is both Orca and Orcaj gets the ForService class.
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
            // Reached only when none of the five model checks match; the model becomes the error's
            // detail message, so no action is ever built for an unknown model.
            throw new java.lang.AssertionError(_model);
        }
        return createAction(name, IREMCSPortVisibleAction.class);
    }

    /**
     * Factory method for REMCS port visibleDst action.
     * @return an instance of this type.
     */
    public IREMCSPortVisibleDstAction createVisibleDstAction() {
        String name = "";
        // The four Orca-family models share one class here, unlike the visible, set and delete
        // actions, which split them three ways.
        if (_model.isOrca() || _model.isOrcae() || _model.isOrcaj() || _model.isOrcaj3()) {
            name = "com.belnonex.storagesystem.micc.action.networkport.NetworkPortVisibleDstAction";
        }
        else if (_model.isNOrca()) {
            name = "com.belnonex.storagesystem.micc.norca.action.networkport.NOrcaNetworkPortVisibleDstAction";
        }
        else {
            throw new java.lang.AssertionError(_model);
        }
        return createAction(name, IREMCSPortVisibleDstAction.class);
    }

    /**
     * Factory method for REMCS port set action.
     * @return an instance of this type.
     */
    public IREMCSPortSetAction createSetAction() {
        String name = "";
        // Same three-way split as createVisibleAction: ForService, ForSpeed, ForSlaveAddress.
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
        return createAction(name, IREMCSPortSetAction.class);
    }

    /**
     * Factory method for REMCS port addDst action.
     * @return an instance of this type.
     */
    public IREMCSPortAddDstAction createAddDstAction() {
        String name = "";
        if (_model.isOrca() || _model.isOrcae() || _model.isOrcaj() || _model.isOrcaj3()) {
            name = "com.belnonex.storagesystem.micc.action.networkport.NetworkPortAddDstAction";
        }
        else if (_model.isNOrca()) {
            name = "com.belnonex.storagesystem.micc.norca.action.networkport.NOrcaNetworkPortAddDstAction";
        }
        else {
            throw new java.lang.AssertionError(_model);
        }
        return createAction(name, IREMCSPortAddDstAction.class);
    }

    /**
     * Factory method for REMCS port delete action.
     * @return an instance of this type.
     */
    public IREMCSPortDeleteAction createDeleteAction() {
        String name = "";
        // Same model split as createVisibleAction and createSetAction, so visible, set and delete
        // resolve to classes of the same variant for a given model.
        if (_model.isOrca() || _model.isOrcae()) {
            name = "com.belnonex.storagesystem.micc.action.networkport.NetworkPortDeleteActionForService";
        }
        else if (_model.isOrcaj()) {
            name = "com.belnonex.storagesystem.micc.action.networkport.NetworkPortDeleteActionForSpeed";
        }
        else if (_model.isOrcaj3()) {
            name = "com.belnonex.storagesystem.micc.action.networkport.NetworkPortDeleteActionForSlaveAddress";
        }
        else if (_model.isNOrca()) {
            name = "com.belnonex.storagesystem.micc.norca.action.networkport.NOrcaNetworkPortDeleteAction";
        }
        else {
            throw new java.lang.AssertionError(_model);
        }
        return createAction(name, IREMCSPortDeleteAction.class);
    }

    /**
     * Factory method for REMCS port deleteDst action.
     * @return an instance of this type.
     */
    public IREMCSPortDeleteDstAction createDeleteDstAction() {
        String name = "";
        if (_model.isOrca() || _model.isOrcae() || _model.isOrcaj() || _model.isOrcaj3()) {
            name = "com.belnonex.storagesystem.micc.action.networkport.NetworkPortDeleteDstAction";
        }
        else if (_model.isNOrca()) {
            name = "com.belnonex.storagesystem.micc.norca.action.networkport.NOrcaNetworkPortDeleteDstAction";
        }
        else {
            throw new java.lang.AssertionError(_model);
        }
        return createAction(name, IREMCSPortDeleteDstAction.class);
    }

    /**
     * Shared by all create methods: InstanceCreator builds the named class, typed as klass, then
     * the device info is set on it before it is returned, so callers get an action already bound
     * to this factory's device.
     */
    private <T extends Action> T createAction(String name, Class<T> klass) {
        InstanceCreator creator = new InstanceCreator();
        T action = creator.newInstance(name, klass);
        action.setDeviceInfo(_devInfo);
        return action;
    }
}
