/*
 * Resolves, once per device, the class names of the start, stop and visible performance actions,
 * then builds a new instance of the matching class each time a getter is called. The four
 * Orca-family models map all three roles to the single PerformanceAction class, which rejects
 * every call. NOrca maps them to three separate classes in its own package.
 */
package com.belnonex.storagesystem.micc.action.performance;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * Factory class for performance actions.
 */
public class PerformanceActionFactory {
    private DeviceInfo _devInfo;
    /**
     * The three names are set by init; they stay null when the model matches neither branch.
     */
    private String _startActionName;
    private String _stopActionName;
    private String _visibleActionName;

    /**
     * constructor
     * @param info     device info for which the actions are created
     */
    public PerformanceActionFactory(final DeviceInfo info) {
        // init only needs the model, so it can run before _devInfo is assigned.
        init(info.getModel());
        _devInfo = info;
    }

    private void init(final Model model) {
        // Unlike the port factories, an unknown model raises no error here; the names simply
        // remain unset.
        if (model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
            _startActionName = "com.belnonex.storagesystem.micc.action.performance.PerformanceAction";
            _stopActionName = "com.belnonex.storagesystem.micc.action.performance.PerformanceAction";
            _visibleActionName = "com.belnonex.storagesystem.micc.action.performance.PerformanceAction";
        }
        else if (model.isNOrca()) {
            _startActionName = "com.belnonex.storagesystem.micc.norca.action.performance.NOrcaPerformanceStartAction";
            _stopActionName = "com.belnonex.storagesystem.micc.norca.action.performance.NOrcaPerformanceStopAction";
            _visibleActionName = "com.belnonex.storagesystem.micc.norca.action.performance.NOrcaPerformanceVisibleAction";
        }
    }

    /**
     * get instance of PerformanceStartAction.
     * @return an instance of type PerformanceStartAction
     */
    public PerformanceStartAction getStartAction() {
        // Each call creates a fresh action; nothing is cached between calls.
        return createAction(_startActionName, PerformanceStartAction.class);
    }

    /**
     * get instance of PerformanceStopAction.
     * @return an instance of type PerformanceStopAction
     */
    public PerformanceStopAction getStopAction() {
        return createAction(_stopActionName, PerformanceStopAction.class);
    }

    /**
     * get instance of PerformanceVisibleAction.
     * @return an instance of type PerformanceVisibleAction
     */
    public PerformanceVisibleAction getVisibleAction() {
        return createAction(_visibleActionName, PerformanceVisibleAction.class);
    }

    /**
     * Builds the class named by name, typed as klass, and sets this factory's device on it before
     * returning.
     */
    private <T extends Action> T createAction(String name, Class<T> klass) {
        InstanceCreator creator = new InstanceCreator();
        T action = creator.newInstance(name, klass);
        action.setDeviceInfo(_devInfo);
        return action;
    }

}
