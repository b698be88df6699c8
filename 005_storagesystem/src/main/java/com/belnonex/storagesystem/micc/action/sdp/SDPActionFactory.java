/*
 * Chooses, by device model, which concrete classes implement each Snap Data Pool action, and
 * instantiates them by class name. The constructor fixes the six class names once. Each getter
 * then passes its name and expected interface to createAction, which builds the instance and binds
 * it to the factory's device before returning it. Four model families share the classes in this
 * package, and the NOrca model uses classes from its own package.
 */
package com.belnonex.storagesystem.micc.action.sdp;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * Instance generator for Snap Data Pool.
 *
 */
public class SDPActionFactory {

    /**
     * Device given to every action this factory creates.
     */
    private DeviceInfo _devInfo;

    /**
     * Fully qualified implementation class names, one per action; this field and the five below
     * are assigned only by init.
     */
    private String     _setActionName;

    private String     _setPolicyActionName;

    private String     _viewActionName;

    private String     _viewVolumeActionName;

    private String     _viewSessionActionName;

    private String     _viewPolicyActionName;

    /**
     * Constructor.
     * @param devInfo Storage Information
     */
    public SDPActionFactory(DeviceInfo devInfo) {
        // init needs only the model; the device itself is kept for createAction.
        init(devInfo.getModel());
        _devInfo = devInfo;
    }

    private void init(Model model) {
        // Orca, Orcae, Orcaj and Orcaj3 share the same implementations, so checks inside those
        // classes narrow support further; for example, SDPSetPolicyActionImpl accepts only Orcaj3.
        if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
            _setActionName = "com.belnonex.storagesystem.micc.action.sdp.SDPSetAction";
            _setPolicyActionName = "com.belnonex.storagesystem.micc.action.sdp.SDPSetPolicyActionImpl";
            _viewActionName = "com.belnonex.storagesystem.micc.action.sdp.SDPVisibleAction";
            _viewVolumeActionName = "com.belnonex.storagesystem.micc.action.sdp.SDPVisibleVolumeAction";
            _viewSessionActionName = "com.belnonex.storagesystem.micc.action.sdp.SDPVisibleSessionAction";
            _viewPolicyActionName = "com.belnonex.storagesystem.micc.action.sdp.SDPVisiblePolicyActionImpl";
        } else {
            if (model.isNOrca()) {
                _setActionName = "com.belnonex.storagesystem.micc.norca.action.sdp.NOrcaSDPSetAction";
                _setPolicyActionName = "com.belnonex.storagesystem.micc.norca.action.sdp.NOrcaSDPSetPolicyAction";
                _viewActionName = "com.belnonex.storagesystem.micc.norca.action.sdp.NOrcaSDPVisibleAction";
                _viewVolumeActionName = "com.belnonex.storagesystem.micc.norca.action.sdp.NOrcaSDPVisibleVolumeAction";
                _viewSessionActionName = "com.belnonex.storagesystem.micc.norca.action.sdp.NOrcaSDPVisibleSessionAction";
                _viewPolicyActionName = "com.belnonex.storagesystem.micc.norca.action.sdp.NOrcaSDPVisiblePolicyAction";
            }
        }
    }

    /**
     * Snap Data Pool Set Action creation
     * @return SDPSetAction Instance
     */
    public ISDPSetAction getSetAction() {
        return createAction(_setActionName, ISDPSetAction.class);
    }

    /**
     * Snap Data Pool Set Policy Action creation
     * @return SDPSetPolicyAction Instance
     */
    public SDPSetPolicyAction getSetPolicyAction() {
        return createAction(_setPolicyActionName, SDPSetPolicyAction.class);
    }

    /**
     * Snap Data Pool Visible Action creation
     * @return SDPVisibleAction Instance
     */
    public ISDPVisibleAction getVisibleAction() {
        return createAction(_viewActionName, ISDPVisibleAction.class);
    }

    /**
     * Snap Data Pool Visible Volume Action creation
     * @return SDPVisibleVolumeAction Instance
     */
    public ISDPVisibleVolumeAction getVisibleVolumeAction() {
        return createAction(_viewVolumeActionName, ISDPVisibleVolumeAction.class);
    }

    /**
     * Snap Data Pool Visible Session Action creation
     * @return SDPVisibleSessionAction Instance
     */
    public ISDPVisibleSessionAction getVisibleSessionAction() {
        return createAction(_viewSessionActionName, ISDPVisibleSessionAction.class);
    }

    /**
     * Snap Data Pool Visible Policy Action creation
     * @return SDPVisiblePolicyAction Instance
     */
    public SDPVisiblePolicyAction getVisiblePolicyAction() {
        return createAction(_viewPolicyActionName, SDPVisiblePolicyAction.class);
    }

    /**
     * InstanceCreator receives both the class name and the expected interface, and the result is
     * returned typed as that interface.
     */
    private <T extends Action> T createAction(String className, Class<T> intf) {
        Action base = new InstanceCreator().newInstance(className, intf);
        // The device must be set before the caller gets the action, because the actions read it
        // through getDeviceInfo.
        base.setDeviceInfo(_devInfo);
        return (T) base;
    }
}
