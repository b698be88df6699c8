/*
 * Runs iSCSI port operations by passing each call to a device action taken from one
 * ISCSIPortActionFactory, which is created lazily and then cached. Every direct operation follows
 * the same order. It opens the command log and the Stxs log with the method name and its argument.
 * It then runs checkCallingId, gets the action from the factory, hands it the current device info
 * and calls it. Any failure is logged as severe and rethrown unchanged, and a finally block closes
 * both logs on every path. The Legacy methods do no logging of their own: they call the matching
 * direct method and wrap its result in a legacy data object.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.iscsiport.IISCSIPortSetAction;
import com.belnonex.storagesystem.micc.action.iscsiport.IISCSIPortSetRaAction;
import com.belnonex.storagesystem.micc.action.iscsiport.IISCSIPortVisibleAction;
import com.belnonex.storagesystem.micc.action.iscsiport.IISCSIPortVisibleDetailAction;
import com.belnonex.storagesystem.micc.action.iscsiport.IISCSIPortVisiblePingAction;
import com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortActionFactory;
import com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortSetPortModeAction;
import com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortVisibleDetailMode1Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;
import com.belnonex.storagesystem.micc.data.Ping;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIPortLegacy;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIPortMode1Legacy;
import com.belnonex.storagesystem.micc.data.legacy.PingLegacy;
import com.belnonex.storagesystem.micc.func.ISCSIPortFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class ISCSIPortFunctionImpl extends BaseFunction implements ISCSIPortFunction {
    /**
     * Built on first use by getFactory and kept for the life of this object, so every later call
     * reuses the same factory.
     */
    private ISCSIPortActionFactory _factory = null;

    /**
     * The factory only sees the device info returned by getDeviceInfo on the first call, so each
     * caller below also passes the current device info to the action directly before using it.
     */
    private ISCSIPortActionFactory getFactory() {
        if (_factory == null)
            _factory = new ISCSIPortActionFactory(getDeviceInfo());
        return _factory;
    }

    @Override
    public void set(ISCSIPort iscsiPort) throws ETLException {
        // Both set overloads log the name "set", so their entries in the two logs share one method
        // name.
        final MethodName methodName = new MethodName(getClass(), "set"); //$NON-NLS-1$
        final CommandLogManager commandLogManager = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        try {
            // The argument is logged as the string "iscsiPort=" joined with its toString, and a
            // null port is logged as "iscsiPort=null" rather than failing here.
            final Object[] parameters = new Object[] { "iscsiPort=" + iscsiPort };
            // Both logs are opened before the calling-id check, so a call that checkCallingId
            // rejects still gets start and end entries, the end coming from the finally block.
            commandLogManager.start(methodName, parameters);
            log.start(methodName, parameters);
            // The write operations in this class (set, setRa, setPortMode) pass 16384 here, while
            // the read operations pass 8192.
            checkCallingId(16384);

            IISCSIPortSetAction action = getFactory().getIISCSIPortSetAction();
            action.setDeviceInfo(getDeviceInfo());
            // The ISCSIPort overload of the action is chosen by the static type of the argument.
            // The ISCSIPortMode1 variant below uses the same action type with its other overload.
            action.set(iscsiPort);
        }
        catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (Error e) {
            log.severe(methodName, "Error occurred.", e); //$NON-NLS-1$
            throw e;
        }
        finally {
            commandLogManager.end(methodName);
            log.end(methodName);
        }
    }

    /**
     * Same flow as set(ISCSIPort), but for the ISCSIPortMode1 data type, with the same calling-id
     * value and the same set action from the factory.
     */
    @Override
    public void set(ISCSIPortMode1 iscsiPort) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "set"); //$NON-NLS-1$
        final CommandLogManager commandLogManager = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        try {
            final Object[] parameters = new Object[] { "iscsiPort=" + iscsiPort };
            commandLogManager.start(methodName, parameters);
            log.start(methodName, parameters);
            checkCallingId(16384);

            IISCSIPortSetAction action = getFactory().getIISCSIPortSetAction();
            action.setDeviceInfo(getDeviceInfo());
            action.set(iscsiPort);
        }
        catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (Error e) {
            log.severe(methodName, "Error occurred.", e); //$NON-NLS-1$
            throw e;
        }
        finally {
            commandLogManager.end(methodName);
            log.end(methodName);
        }
    }

    /**
     * Applies the port data through the set-Ra action instead of the set action. Its logging and
     * the 16384 calling-id check are the same as in set.
     */
    @Override
    public void setRa(ISCSIPort iscsiPort) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "setRa"); //$NON-NLS-1$
        final CommandLogManager commandLogManager = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        try {
            final Object[] parameters = new Object[] { "iscsiPort=" + iscsiPort };
            commandLogManager.start(methodName, parameters);
            log.start(methodName, parameters);
            checkCallingId(16384);

            IISCSIPortSetRaAction action = getFactory().getIISCSIPortSetRaAction();
            action.setDeviceInfo(getDeviceInfo());
            action.setRa(iscsiPort);
        }
        catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (Error e) {
            log.severe(methodName, "Error occurred.", e); //$NON-NLS-1$
            throw e;
        }
        finally {
            commandLogManager.end(methodName);
            log.end(methodName);
        }
    }

    /**
     * ISCSIPortMode1 counterpart of setRa(ISCSIPort), sent to the same IISCSIPortSetRaAction and
     * logged under the same name "setRa".
     */
    @Override
    public void setRa(ISCSIPortMode1 iscsiPort) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "setRa"); //$NON-NLS-1$
        final CommandLogManager commandLogManager = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        try {
            final Object[] parameters = new Object[] { "iscsiPort=" + iscsiPort };
            commandLogManager.start(methodName, parameters);
            log.start(methodName, parameters);
            checkCallingId(16384);

            IISCSIPortSetRaAction action = getFactory().getIISCSIPortSetRaAction();
            action.setDeviceInfo(getDeviceInfo());
            action.setRa(iscsiPort);
        }
        catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (Error e) {
            log.severe(methodName, "Error occurred.", e); //$NON-NLS-1$
            throw e;
        }
        finally {
            commandLogManager.end(methodName);
            log.end(methodName);
        }
    }

    /**
     * Returns the list produced by the visible action exactly as received, with no copy or
     * filtering here.
     */
    @Override
    public List<ISCSIPort> visible() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "visible"); //$NON-NLS-1$
        final CommandLogManager commandLogManager = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        // Assigned only inside the try block; when the action throws, the exception propagates and
        // this null is never returned.
        List<ISCSIPort> result = null;
        try {
            // There are no parameters to record, so the start overload that takes only the method
            // name is used.
            commandLogManager.start(methodName);
            log.start(methodName);
            checkCallingId(8192);
            IISCSIPortVisibleAction action = getFactory().getIISCSIPortVisibleAction();
            action.setDeviceInfo(getDeviceInfo());
            result = action.visible();
        }
        catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (Error e) {
            log.severe(methodName, "Error occurred.", e); //$NON-NLS-1$
            throw e;
        }
        finally {
            commandLogManager.end(methodName);
            log.end(methodName);
        }
        // Reached only when the try block finished normally, after the finally block has already
        // closed both logs.
        return result;
    }

    /**
     * Converts the result of visible() one element at a time. For example, three ports from
     * visible() give three ISCSIPortLegacy objects in the same order. Logging and the calling-id
     * check happen once, inside visible().
     */
    @Override
    public List<ISCSIPortLegacy> visibleLegacy() throws ETLException {
        List<ISCSIPortLegacy> result = new ArrayList<>();
        for (ISCSIPort iop : visible()) {
            result.add(new ISCSIPortLegacy(iop));
        }
        return result;
    }

    /**
     * Fetches the detail of one port, chosen by PortID, through the visible-detail action. The id
     * is logged as "portId=" joined with its string form.
     */
    @Override
    public ISCSIPort visibleDetail(PortID portId) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "visibleDetail"); //$NON-NLS-1$
        final CommandLogManager commandLogManager = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        ISCSIPort result = null;
        try {
            final Object[] parameters = new Object[] { "portId=" + portId };
            commandLogManager.start(methodName, parameters);
            log.start(methodName, parameters);
            // Read operations pass 8192, unlike the 16384 used by the set methods above.
            checkCallingId(8192);
            IISCSIPortVisibleDetailAction action = getFactory().getIISCSIPortVisibleDetailAction();
            action.setDeviceInfo(getDeviceInfo());
            result = action.visibleDetail(portId);
        }
        catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (Error e) {
            log.severe(methodName, "Error occurred.", e); //$NON-NLS-1$
            throw e;
        }
        finally {
            commandLogManager.end(methodName);
            log.end(methodName);
        }
        return result;
    }

    /**
     * Wraps the result of visibleDetail. Any exception from it passes through without extra
     * logging here, because visibleDetail has already logged it.
     */
    @Override
    public ISCSIPortLegacy visibleDetailLegacy(PortID portId) throws ETLException {
        return new ISCSIPortLegacy(visibleDetail(portId));
    }

    /**
     * Works like visibleDetail but returns the ISCSIPortMode1 form; the action method called here
     * is named getDetailMode1.
     */
    @Override
    public ISCSIPortMode1 visibleDetailMode1(PortID portId) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "visibleDetailMode1"); //$NON-NLS-1$
        final CommandLogManager commandLogManager = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        ISCSIPortMode1 result = null;
        try {
            final Object[] parameters = new Object[] { "portId=" + portId };
            commandLogManager.start(methodName, parameters);
            log.start(methodName, parameters);
            checkCallingId(8192);
            ISCSIPortVisibleDetailMode1Action action = getFactory().getISCSIPortVisibleDetailMode1Action();
            action.setDeviceInfo(getDeviceInfo());
            result = action.getDetailMode1(portId);
        }
        catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (Error e) {
            log.severe(methodName, "Error occurred.", e); //$NON-NLS-1$
            throw e;
        }
        finally {
            commandLogManager.end(methodName);
            log.end(methodName);
        }
        return result;
    }

    /**
     * Legacy wrapper over visibleDetailMode1, built the same way as visibleDetailLegacy.
     */
    @Override
    public ISCSIPortMode1Legacy visibleDetailMode1Legacy(PortID portId) throws ETLException {
        return new ISCSIPortMode1Legacy(visibleDetailMode1(portId));
    }

    /**
     * Passes the Ping request to the ping action and returns the Ping object the action gives
     * back. It is logged like the other reads and uses the 8192 calling-id value.
     */
    @Override
    public Ping visiblePing(Ping ping) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "visiblePing"); //$NON-NLS-1$
        final CommandLogManager commandLogManager = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        Ping result = null;
        try {
            final Object[] parameters = new Object[] { "ping=" + ping };
            commandLogManager.start(methodName, parameters);
            log.start(methodName, parameters);
            checkCallingId(8192);
            IISCSIPortVisiblePingAction action = getFactory().getIISCSIPortVisiblePingAction();
            action.setDeviceInfo(getDeviceInfo());
            result = action.visiblePing(ping);
        }
        catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (Error e) {
            log.severe(methodName, "Error occurred.", e); //$NON-NLS-1$
            throw e;
        }
        finally {
            commandLogManager.end(methodName);
            log.end(methodName);
        }
        return result;
    }

    /**
     * Legacy wrapper over visiblePing; the logging and calling-id check happen inside visiblePing.
     */
    @Override
    public PingLegacy visiblePingLegacy(Ping ping) throws ETLException {
        return new PingLegacy(visiblePing(ping));
    }

    @Override
    public void setPortMode(PortID portId, PortRAMode portMode) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "setPortMode"); //$NON-NLS-1$
        final CommandLogManager commandLogManager = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        try {
            // Unlike the other methods, the port id and mode are logged as raw objects rather than
            // as "name=value" strings.
            final Object[] parameters = new Object[] { portId, portMode };
            commandLogManager.start(methodName, parameters);
            log.start(methodName, parameters);
            checkCallingId(16384);
            ISCSIPortSetPortModeAction action = getFactory().getISCSIPortSetPortModeAction();
            action.setDeviceInfo(getDeviceInfo());
            // Port id and mode are passed straight to the action, with no check of the pair made
            // here.
            action.setPortMode(portId, portMode);
        }
        catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e); //$NON-NLS-1$
            throw e;
        }
        catch (Error e) {
            log.severe(methodName, "Error occurred.", e); //$NON-NLS-1$
            throw e;
        }
        finally {
            commandLogManager.end(methodName);
            log.end(methodName);
        }
    }
}
