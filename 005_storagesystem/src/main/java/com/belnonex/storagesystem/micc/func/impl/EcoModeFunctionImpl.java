/*
 * Passes eco mode settings for the whole device, for pools given by TPP ids, for RAID groups, and
 * for single disks within RAID groups or TPPs to factory-built actions, and reads eco mode state
 * back. Every framed method keeps one order: start entries in the command log and the general log,
 * checkCallingId(0x8000), one call on an action taken from a lazily built factory, a severe entry
 * and rethrow on failure, and end entries in a finally block. The Legacy reads call the matching
 * framed read and wrap what it returns, so they get the logging and the check through it.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.ecomode.EcoModeActionFactory;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;
import com.belnonex.storagesystem.micc.data.EcoModeRaid;
import com.belnonex.storagesystem.micc.data.EcoModeTPP;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeInfoLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeRaidLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeTPPLegacy;
import com.belnonex.storagesystem.micc.func.EcoModeFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class EcoModeFunctionImpl extends BaseFunction implements EcoModeFunction {

    /**
     * Created on the first getFactory call from the device info current then, and shared by every
     * method of this instance; unlike DiskFunctionImpl, no action here has setDeviceInfo called on
     * it, so each depends on what the factory supplies.
     */
    private EcoModeActionFactory _factory;

    private EcoModeActionFactory getFactory() {
        if (_factory == null) {
            _factory = new EcoModeActionFactory(getDeviceInfo());
        }
        return _factory;
    }

    @Override
    public void setOff() throws ETLException {
    
        MethodName methodName = new MethodName(this.getClass(), "setOff");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        try {
            // Start entries come first and sit inside the try, so a call rejected by
            // checkCallingId still leaves a start and an end entry in both logs.
            commandLogManager.start(methodName);
            logManager.start(methodName);

            // If this throws, getFactory is not reached, so a rejected call builds no factory or
            // action on this call.
            checkCallingId(0x8000);

            // The set action is fetched from the factory on each call rather than kept in a field;
            // with no arguments, only the method name is logged.
            getFactory().getSetAction().setOff();

        } catch (ETLException e) {
            // Rethrows the same exception object after the severe entry, so callers see the
            // original type; ETLException, RuntimeException and Error between them cover
            // everything the try body can throw.
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            // Runs on success and failure alike; being void, the method has no result to record.
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }
    }

    @Override
    public void setOn(EcoModeInfo param) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "setOn");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        try {
            // param is logged as given and then passed to setOn unchanged, with no null check
            // here.
            commandLogManager.start(methodName, param);
            logManager.start(methodName, param);

            checkCallingId(0x8000);

            // Same action as setOff; the settings to apply come only from param.
            getFactory().getSetAction().setOn(param);

        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }

    }

    @Override
    public void setPoolOff(List<PositiveInt> tppid) throws ETLException {
    
        MethodName methodName = new MethodName(this.getClass(), "setPoolOff");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        try {
            // The TPP id list is logged and forwarded unchanged; no check for null, empty or
            // duplicate ids is made here, so any such rule is left to the pool action.
            commandLogManager.start(methodName, tppid);
            logManager.start(methodName, tppid);

            checkCallingId(0x8000);

            // setPoolOff, setPoolOn and setPoolOnPowerMode all go through the same pool action and
            // differ only in the method called on it.
            getFactory().getSetPoolAction().setPoolOff(tppid);
        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }

    }

    @Override
    public void setPoolOn(List<PositiveInt> tppid) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "setPoolOn");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        try {
            commandLogManager.start(methodName, tppid);
            logManager.start(methodName, tppid);

            checkCallingId(0x8000);

            getFactory().getSetPoolAction().setPoolOn(tppid);

        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }
    }

    @Override
    public void setPoolOnPowerMode(List<PositiveInt> tppid) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "setPoolOnPowerMode");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        try {
            commandLogManager.start(methodName, tppid);
            logManager.start(methodName, tppid);

            checkCallingId(0x8000);

            // Third mode of the pool action, beside setPoolOff and setPoolOn, with the same id
            // list passed through.
            getFactory().getSetPoolAction().setPoolOnPowerMode(tppid);

        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }
    }

    @Override
    public void setRaidDiskOff(List<PositiveInt> raidgroupid, PositiveInt diskid) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "setRaidDiskOff");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        try {
            // Both the RAID group list and the single disk id are logged, in parameter order.
            commandLogManager.start(methodName, raidgroupid, diskid);
            logManager.start(methodName, raidgroupid, diskid);

            checkCallingId(0x8000);

            // The one disk id travels together with the whole RAID group list; how the two are
            // paired is decided by the RAID disk action.
            getFactory().getSetRaidDiskAction().setRaidDiskOff(raidgroupid, diskid);

        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }

    }

    @Override
    public void setRaidDiskOn(List<PositiveInt> raidgroupid, PositiveInt diskid) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "setRaidDiskOn");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        try {
            commandLogManager.start(methodName, raidgroupid, diskid);
            logManager.start(methodName, raidgroupid, diskid);

            checkCallingId(0x8000);

            // Same action and arguments as setRaidDiskOff; only the method called differs.
            getFactory().getSetRaidDiskAction().setRaidDiskOn(raidgroupid, diskid);
        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }

    }

    @Override
    public void setRaidOff(List<PositiveInt> raidgroupid) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "setRaidOff");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        try {
            commandLogManager.start(methodName, raidgroupid);
            logManager.start(methodName, raidgroupid);

            checkCallingId(0x8000);

            // RAID-group counterpart of the pool calls: setRaidOff, setRaidOn and
            // setRaidOnPowerMode share one RAID action.
            getFactory().getSetRaidAction().setRaidOff(raidgroupid);

        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }
    }

    @Override
    public void setRaidOn(List<PositiveInt> raidgroupid) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "setRaidOn");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        try {
            commandLogManager.start(methodName, raidgroupid);
            logManager.start(methodName, raidgroupid);

            checkCallingId(0x8000);

            // Same RAID action as setRaidOff; the group list is passed on as given.
            getFactory().getSetRaidAction().setRaidOn(raidgroupid);

        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }
    }

    @Override
    public void setRaidOnPowerMode(List<PositiveInt> raidgroupid) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "setRaidOnPowerMode");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        try {
            commandLogManager.start(methodName, raidgroupid);
            logManager.start(methodName, raidgroupid);

            checkCallingId(0x8000);

            // Third mode of the RAID action, taking the same group list as setRaidOff and
            // setRaidOn.
            getFactory().getSetRaidAction().setRaidOnPowerMode(raidgroupid);

        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }
    }

    @Override
    public void setTPPDiskOff(List<PositiveInt> tppid, PositiveInt diskid) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "setTPPDiskOff");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        try {
            commandLogManager.start(methodName, tppid, diskid);
            logManager.start(methodName, tppid, diskid);

            checkCallingId(0x8000);

            // TPP counterpart of setRaidDiskOff: a TPP id list plus one disk id, through a
            // separate TPP disk action.
            getFactory().getSetTPPDiskAction().setTPPDiskOff(tppid, diskid);

        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }
    }

    @Override
    public void setTPPDiskOn(List<PositiveInt> tppid, PositiveInt diskid) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "setTPPDiskOn");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        try {
            commandLogManager.start(methodName, tppid, diskid);
            logManager.start(methodName, tppid, diskid);

            checkCallingId(0x8000);

            // Same TPP disk action as setTPPDiskOff, with the arguments passed through unchanged.
            getFactory().getSetTPPDiskAction().setTPPDiskOn(tppid, diskid);

        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }
    }

    @Override
    public EcoModeInfo visible() throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "visible");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        // Stays null if anything before the assignment throws, and that null is what the finally
        // block then logs.
        EcoModeInfo result = null;
        try {
            commandLogManager.start(methodName);
            logManager.start(methodName);

            checkCallingId(0x8000);
            // The check runs before getVisibleAction, so a rejected read never reaches the visible
            // action.
            result = getFactory().getVisibleAction().get();

        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            // Only visible records its result in the end entries; visiblePool and visibleRaid end
            // with the method name alone.
            commandLogManager.end(methodName, result);
            logManager.end(methodName, result);
        }
        return result;
    }

    @Override
    public EcoModeInfoLegacy visibleLegacy() throws ETLException {
        // Calls visible, so the log entries and checkCallingId happen there; a failure propagates
        // before any conversion.
        EcoModeInfo result = this.visible();
        // Converts the single info object; no null check is made here on what visible returned.
        return new EcoModeInfoLegacy(result);
    }

    @Override
    public List<EcoModeTPP> visiblePool() throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "visiblePool");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        List<EcoModeTPP> result = null;

        try {
            commandLogManager.start(methodName);
            logManager.start(methodName);

            checkCallingId(0x8000);

            // No ids are passed in, unlike visibleRaid, so the pool list comes from the action
            // with no input from the caller.
            result = getFactory().getVisiblePoolAction().visiblePool();

        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            // Unlike visible, the end entries here omit the returned list, even on success.
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }
        return result;
    }

    @Override
    public List<EcoModeTPPLegacy> visiblePoolLegacy() throws ETLException {
        List<EcoModeTPPLegacy> result = new ArrayList<EcoModeTPPLegacy>();

        // Uses visiblePool for the logging and the check; each EcoModeTPP is wrapped one to one in
        // list order, an empty list gives an empty result, and a null list would make the loop
        // throw NullPointerException.
        List<EcoModeTPP> tpp = this.visiblePool();

        for (EcoModeTPP t : tpp) {
            result.add(new EcoModeTPPLegacy(t));
        }

        return result;
    }

    @Override
    public List<EcoModeRaid> visibleRaid(List<PositiveInt> raidgroupid) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "visibleRaid");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        List<EcoModeRaid> result = null;

        try {
            commandLogManager.start(methodName, raidgroupid);
            logManager.start(methodName, raidgroupid);

            checkCallingId(0x8000);

            // The raidgroupid list is forwarded unchanged as the only input to getRaidList.
            result = getFactory().getVisibleRaidAction().getRaidList(raidgroupid);

        } catch (ETLException e) {
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            commandLogManager.end(methodName);
            logManager.end(methodName);
        }
        return result;
    }

    @Override
    public List<EcoModeRaidLegacy> visibleRaidLegacy(List<PositiveInt> raidgroupid) throws ETLException {
        // Starts empty, so an empty list from visibleRaid yields an empty legacy list.
        List<EcoModeRaidLegacy> result = new ArrayList<EcoModeRaidLegacy>();

        // Passes the same ids to visibleRaid, which does the logging and checkCallingId; if it
        // throws, nothing is converted.
        List<EcoModeRaid> raid = this.visibleRaid(raidgroupid);

        for (EcoModeRaid r : raid) {
            result.add(new EcoModeRaidLegacy(r));
        }

        return result;
    }


}
