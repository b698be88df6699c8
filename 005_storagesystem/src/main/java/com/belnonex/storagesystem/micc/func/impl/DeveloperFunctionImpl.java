/*
 * Serves two developer operations, NIM access and CLI command execution, inside one frame: start
 * entries in the command log and the general log, then the action call, then a severe entry and
 * rethrow on any failure, and end entries in a finally block. The four executeCLI overloads fill
 * in defaults and meet in executeCLI0, which gets its action from a lazily built factory, while
 * executeNimPcc builds its action directly.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.developer.CLIExecuteAction;
import com.belnonex.storagesystem.micc.action.developer.DeveloperActionFactory;
import com.belnonex.storagesystem.micc.action.developer.NimAccessAction;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.NIMData;
import com.belnonex.storagesystem.micc.func.DeveloperFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

public class DeveloperFunctionImpl extends BaseFunction implements DeveloperFunction {

    private DeveloperActionFactory _factory;

    private DeveloperActionFactory getFactory() {
        if (_factory == null) {
            // Built once, from the device info current at first use; executeCLI0 still hands each
            // action the current device info.
            _factory = new DeveloperActionFactory(getDeviceInfo());
        }
        return _factory;
    }

    @Override
    public NIMData executeNimPcc(NIMData data) throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "executeNimPcc");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        NIMData result = null;

        try {
            // Start entries sit inside the try, so the finally block writes end entries even when
            // the check below fails.
            commandLogManager.start(methodName, data);
            logManager.start(methodName, data);

            // Runs before the action exists; if it throws, no NIM access happens.
            checkCallingId(0x4000);

            NimAccessAction action = new NimAccessAction();
            action.setDeviceInfo(getDeviceInfo());
            result = action.executeNimPcc(data);

        } catch (ETLException e) {
            // Each catch rethrows the same object after the severe entry, so callers see the
            // original type; the three catches together cover everything the body can throw.
            logManager.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            logManager.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            logManager.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            // On failure result is still null, so the end entries record null.
            commandLogManager.end(methodName, result);
            logManager.end(methodName, result);
        }
        return result;
    }

    @Override
    public CLIData executeCLI(String command) throws ETLException {
        // The 0 is ignored because defaultTimeout is true.
        return executeCLI0(command, true, true, 0);
    }

    @Override
    public CLIData executeCLI(String command, boolean displayWarnMsg) throws ETLException {
        return executeCLI0(command, displayWarnMsg, true, 0);
    }

    @Override
    public CLIData executeCLI(String command, int timeoutSeconds) throws ETLException {
        // Example: executeCLI("cmd", 30) ends in action.executeCLI("cmd", true, 30); a timeout of
        // 0 here still takes the timeout branch.
        return executeCLI0(command, true, false, timeoutSeconds);
    }

    @Override
    public CLIData executeCLI(String command, boolean displayWarnMsg, int timeoutSeconds) throws ETLException {
        return executeCLI0(command, displayWarnMsg, false, timeoutSeconds);
    }

    // Shared body of the executeCLI overloads; defaultTimeout selects the call without a timeout.
    private CLIData executeCLI0(String command, boolean displayWarnMsg, boolean defaultTimeout, int timeoutSeconds) throws ETLException {

        // All overloads log under one name, so the entries do not show which overload ran.
        MethodName methodName = new MethodName(this.getClass(), "executeCLI");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager logManager = StxsLogManager.getInstance();

        CLIData result = null;

        try {
            commandLogManager.start(methodName, command);
            logManager.start(methodName, command);

            // No checkCallingId call is made on this path, unlike executeNimPcc.
            CLIExecuteAction action = this.getFactory().getCLIExecuteAction();
            action.setDeviceInfo(getDeviceInfo());
            if (defaultTimeout) {
                result = action.executeCLI(command, displayWarnMsg);
            } else {
                result = action.executeCLI(command, displayWarnMsg, timeoutSeconds);
            }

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
            commandLogManager.end(methodName, result);
            logManager.end(methodName, result);
        }
        return result;
    }

}
