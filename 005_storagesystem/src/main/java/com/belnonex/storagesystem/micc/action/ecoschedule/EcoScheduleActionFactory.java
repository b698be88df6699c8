/*
 * Maps the two eco-schedule reads to action class names, which are set only for NOrca models, and
 * builds a fresh action with the device info on request. For any other model both names stay null,
 * so both getters end in the unsupported-type error from createAction.
 */
package com.belnonex.storagesystem.micc.action.ecoschedule;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * Picks the eco-schedule action classes by device model (only NOrca has them).
 * Each getter builds a new action of the class named for the device model; a model with no
 * class for the operation gets UnsupportedTypeException (4114).
 */
public class EcoScheduleActionFactory {

    private String _visibleDetailScheduleActionName;
    private String _visibleScheduleActionName;

    private DeviceInfo _devInfo;

    public EcoScheduleActionFactory(DeviceInfo devInfo) {
        _devInfo = devInfo;
        init(devInfo.getModel());
    }

    /**
     * No else branch: leaving the fields null is how non-NOrca models are rejected.
     */
    private void init(Model model) {
        if (model.isNOrca()) {
            _visibleDetailScheduleActionName = "com.belnonex.storagesystem.micc.norca.action.ecoschedule.NOrcaEcoScheduleVisibleDetailScheduleAction";
            _visibleScheduleActionName = "com.belnonex.storagesystem.micc.norca.action.ecoschedule.NOrcaEcoScheduleVisibleScheduleAction";
        }
    }

    public EcoScheduleVisibleDetailScheduleAction getVisibleDetailScheduleAction() throws ETLException {
        return createAction(_visibleDetailScheduleActionName, EcoScheduleVisibleDetailScheduleAction.class);
    }

    public EcoScheduleVisibleScheduleAction getVisibleScheduleAction() throws ETLException {
        return createAction(_visibleScheduleActionName, EcoScheduleVisibleScheduleAction.class);
    }

    /**
     * Throws for a null name before building anything; otherwise the new action receives the
     * stored DeviceInfo before it is returned.
     */
    private <T extends Action> T createAction(String className, Class<T> type) throws ETLException {
        if (className == null) {
            throw MsgCode2Exception.unsupportedType(_devInfo.getModel().toString());
        }
        T action = new InstanceCreator().newInstance(className, type);
        action.setDeviceInfo(_devInfo);
        return action;
    }
}
