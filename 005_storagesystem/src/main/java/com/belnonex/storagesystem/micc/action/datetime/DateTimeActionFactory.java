/*
 * Maps each date/time operation (date, DST and NTP settings) to an action class name chosen once
 * from the device model, then builds a fresh action with the device info on request. The
 * constructor fixes all eleven names through init. Every getter hands its name and interface to
 * createAction. createAction rejects a null name as unsupported, instantiates the class by name
 * and sets the DeviceInfo. Three model groups are told apart: NOrca that is also DXS2, other
 * NOrca, and all others.
 */
package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * Picks the date/time action classes by device model (SSH CLI for NOrca, NIM otherwise).
 * Each getter builds a new action of the class named for the device model; a model with no
 * class for the operation gets UnsupportedTypeException (4114).
 */
public class DateTimeActionFactory {

    /**
     * Eleven class names, one per getter; null means the model has no class for that operation.
     */
    private String _deleteDstActionName;
    private String _deleteNtpActionName;
    private String _setDateActionName;
    private String _setDateByGMTActionName;
    private String _setDateByTimeZoneActionName;
    private String _setDstDateActionName;
    private String _setDstWeekActionName;
    private String _setNtpActionName;
    private String _visibleDateActionName;
    private String _visibleDstActionName;
    private String _visibleNtpActionName;

    /**
     * Device the names were chosen for; each built action receives it, and the error message uses
     * its model.
     */
    private DeviceInfo _devInfo;

    public DateTimeActionFactory(DeviceInfo devInfo) {
        _devInfo = devInfo;
        init(devInfo.getModel());
    }

    /**
     * The combined NOrca-and-DXS2 test must come before the plain NOrca test; if the tests were
     * swapped, DXS2 devices would fall into the second branch and get the Dolphin NTP class.
     */
    private void init(Model model) {
        if (model.isNOrca() && model.isDXS2()) {
            _deleteDstActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeDeleteDstAction";
            _deleteNtpActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeDeleteNtpAction";
            // All three set-date operations share one class in this branch, so that class is
            // requested as IDateTimeSetDateAction, IDateTimeSetDateByGMTAction and
            // IDateTimeSetDateByTimeZoneAction alike.
            _setDateActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeSetDateAction";
            _setDateByGMTActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeSetDateAction";
            _setDateByTimeZoneActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeSetDateAction";
            _setDstDateActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeSetDstDateAction";
            _setDstWeekActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeSetDstWeekAction";
            _setNtpActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeSetNtpAction";
            _visibleDateActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeVisibleDateAction";
            _visibleDstActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeVisibleDstAction";
            _visibleNtpActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeVisibleNtpAction";
        } else if (model.isNOrca()) {
            _deleteDstActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeDeleteDstAction";
            // Other NOrca models use DolphinDateTimeNtpAction for deleting, setting and viewing
            // NTP alike, so that one class is requested under three interfaces; the date and DST
            // names match the DXS2 branch.
            _deleteNtpActionName = "com.belnonex.storagesystem.micc.dolphin.action.datetime.DolphinDateTimeNtpAction";
            _setDateActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeSetDateAction";
            _setDateByGMTActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeSetDateAction";
            _setDateByTimeZoneActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeSetDateAction";
            _setDstDateActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeSetDstDateAction";
            _setDstWeekActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeSetDstWeekAction";
            _setNtpActionName = "com.belnonex.storagesystem.micc.dolphin.action.datetime.DolphinDateTimeNtpAction";
            _visibleDateActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeVisibleDateAction";
            _visibleDstActionName = "com.belnonex.storagesystem.micc.norca.action.datetime.NOrcaDateTimeVisibleDstAction";
            _visibleNtpActionName = "com.belnonex.storagesystem.micc.dolphin.action.datetime.DolphinDateTimeNtpAction";
        } else {
            // Models outside NOrca set nine names and leave delete-DST and delete-NTP null, so
            // getDeleteDstAction and getDeleteNtpAction throw the unsupported-type error for them.
            _setDateActionName = "com.belnonex.storagesystem.micc.action.datetime.DateTimeSetDateActionImpl";
            _setDateByGMTActionName = "com.belnonex.storagesystem.micc.action.datetime.DateTimeSetDateActionImpl";
            _setDateByTimeZoneActionName = "com.belnonex.storagesystem.micc.action.datetime.DateTimeSetDateActionImpl";
            _setDstDateActionName = "com.belnonex.storagesystem.micc.action.datetime.DateTimeSetDstDateActionImpl";
            _setDstWeekActionName = "com.belnonex.storagesystem.micc.action.datetime.DateTimeSetDstWeekActionImpl";
            _setNtpActionName = "com.belnonex.storagesystem.micc.action.datetime.DateTimeSetNtpActionImpl";
            _visibleDateActionName = "com.belnonex.storagesystem.micc.action.datetime.DateTimeVisibleDateActionImpl";
            _visibleDstActionName = "com.belnonex.storagesystem.micc.action.datetime.DateTimeVisibleDstActionImpl";
            _visibleNtpActionName = "com.belnonex.storagesystem.micc.action.datetime.DateTimeVisibleNtpActionImpl";
        }
    }

    public IDateTimeDeleteDstAction getDeleteDstAction() throws ETLException {
        return createAction(_deleteDstActionName, IDateTimeDeleteDstAction.class);
    }

    public IDateTimeDeleteNtpAction getDeleteNtpAction() throws ETLException {
        return createAction(_deleteNtpActionName, IDateTimeDeleteNtpAction.class);
    }

    public IDateTimeSetDateAction getSetDateAction() throws ETLException {
        return createAction(_setDateActionName, IDateTimeSetDateAction.class);
    }

    public IDateTimeSetDateByGMTAction getSetDateByGMTAction() throws ETLException {
        return createAction(_setDateByGMTActionName, IDateTimeSetDateByGMTAction.class);
    }

    public IDateTimeSetDateByTimeZoneAction getSetDateByTimeZoneAction() throws ETLException {
        return createAction(_setDateByTimeZoneActionName, IDateTimeSetDateByTimeZoneAction.class);
    }

    public IDateTimeSetDstDateAction getSetDstDateAction() throws ETLException {
        return createAction(_setDstDateActionName, IDateTimeSetDstDateAction.class);
    }

    public IDateTimeSetDstWeekAction getSetDstWeekAction() throws ETLException {
        return createAction(_setDstWeekActionName, IDateTimeSetDstWeekAction.class);
    }

    public IDateTimeSetNtpAction getSetNtpAction() throws ETLException {
        return createAction(_setNtpActionName, IDateTimeSetNtpAction.class);
    }

    public IDateTimeVisibleDateAction getVisibleDateAction() throws ETLException {
        return createAction(_visibleDateActionName, IDateTimeVisibleDateAction.class);
    }

    public IDateTimeVisibleDstAction getVisibleDstAction() throws ETLException {
        return createAction(_visibleDstActionName, IDateTimeVisibleDstAction.class);
    }

    public IDateTimeVisibleNtpAction getVisibleNtpAction() throws ETLException {
        return createAction(_visibleNtpActionName, IDateTimeVisibleNtpAction.class);
    }

    /**
     * A null name throws with the model's text before any instance is built; otherwise the new
     * action gets the device info before it is returned, so every getter call yields a ready,
     * separate object.
     */
    private <T extends Action> T createAction(String className, Class<T> type) throws ETLException {
        if (className == null) {
            throw MsgCode2Exception.unsupportedType(_devInfo.getModel().toString());
        }
        // The name string is resolved at run time, so a misspelled class name is not caught at
        // compile time and fails only when its getter runs.
        T action = new InstanceCreator().newInstance(className, type);
        action.setDeviceInfo(_devInfo);
        return action;
    }
}
