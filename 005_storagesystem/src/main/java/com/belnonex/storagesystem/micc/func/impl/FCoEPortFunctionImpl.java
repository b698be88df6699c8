/*
 * Configures and lists FCoE ports with the same frame as the FC port class. set and setPortMode
 * check the calling id against 16384 and visible against 8192, after both loggers have started.
 * Each takes an action from one FCoEPortActionFactory that is built lazily and cached, gives it
 * freshly read device info, and runs it. Exceptions are logged as severe and rethrown, and finally
 * ends both log entries. visibleLegacy wraps each listed port in order.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.fcoeport.FCoEPortActionFactory;
import com.belnonex.storagesystem.micc.action.fcoeport.FCoEPortSetAction;
import com.belnonex.storagesystem.micc.action.fcoeport.FCoEPortSetPortModeAction;
import com.belnonex.storagesystem.micc.action.fcoeport.FCoEPortVisibleAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.data.FCoEPort;
import com.belnonex.storagesystem.micc.data.legacy.FCoEPortLegacy;
import com.belnonex.storagesystem.micc.func.FCoEPortFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class FCoEPortFunctionImpl extends BaseFunction implements
		FCoEPortFunction {

	/**
	 * Built once by getFactory, then reused by set, visible and setPortMode.
	 */
	private FCoEPortActionFactory _factory;

	/**
	 * FCoE Port ActionFactory Generator
	 * @return FCoEPortActionFactory 
	 */
	private FCoEPortActionFactory getFactory() {
		// The factory takes the device info current at the first call; actions receive it again on
		// every call.
		if (_factory == null) {
			_factory = new FCoEPortActionFactory(getDeviceInfo());
		}
		return _factory;
	}

	@Override
	public void set(FCoEPort port) throws ETLException {

		final MethodName methodName = new MethodName(this.getClass(), "set");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager stxsMgr = StxsLogManager.getInstance();

		try {
			cmdMgr.start(methodName, port);
			stxsMgr.start(methodName, port);

			// Changes are checked against 16384; a failure here stops before any action is
			// fetched.
			checkCallingId(16384);

			// actions
			FCoEPortSetAction act = getFactory().getSetAction();
			// Device info is passed to the action on every call, not only through the cached
			// factory.
			act.setDeviceInfo(getDeviceInfo());
			act.set(port);

		} catch (ETLException e) {
			// Logged only to the Stxs manager, then rethrown unchanged.
			String errorMsg = "ETLException occurred.";
			stxsMgr.severe(methodName, errorMsg, e);
			throw e;
		} catch (RuntimeException e) {
			String errorMsg = "RuntimeException occurred.";
			stxsMgr.severe(methodName, errorMsg, e);
			throw e;
		} catch (Error e) {
			String errorMsg = "Error occurred.";
			stxsMgr.severe(methodName, errorMsg, e);
			throw e;
		} finally {
			cmdMgr.end(methodName);
			stxsMgr.end(methodName);
		}
	}

	@Override
	public List<FCoEPort> visible() throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "visible");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager stxsMgr = StxsLogManager.getInstance();

		// The empty list is replaced by getList's result; failures rethrow, so it is never
		// returned itself.
		List<FCoEPort> visible = new ArrayList<FCoEPort>();
		try {
			cmdMgr.start(methodName);
			stxsMgr.start(methodName);

			// Reads are checked against 8192.
			checkCallingId(8192);

			// actions

			FCoEPortVisibleAction act = getFactory().getVisibleAction();
			act.setDeviceInfo(getDeviceInfo());
			visible = act.getList();

			return visible;

		} catch (ETLException e) {
			String errorMsg = "ETLException occurred.";
			stxsMgr.severe(methodName, errorMsg, e);
			throw e;
		} catch (RuntimeException e) {
			String errorMsg = "RuntimeException occurred.";
			stxsMgr.severe(methodName, errorMsg, e);
			throw e;
		} catch (Error e) {
			String errorMsg = "Error occurred.";
			stxsMgr.severe(methodName, errorMsg, e);
			throw e;
		} finally {
			cmdMgr.end(methodName);
			stxsMgr.end(methodName);
		}
	}

	@Override
	public List<FCoEPortLegacy> visibleLegacy() throws ETLException {
		// One FCoEPortLegacy per port at the same index; an empty list gives an empty result.
		List<FCoEPort> list = visible();
		List<FCoEPortLegacy> result = new ArrayList<FCoEPortLegacy>();
		for (FCoEPort fc : list) {
			result.add(new FCoEPortLegacy(fc));
		}
		return result;
	}

	@Override
	public void setPortMode(PortID portID, PortRAMode mode) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(),
				"setPortMode");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager stxsMgr = StxsLogManager.getInstance();

		try {
			// The port id and the mode both go into the start entries.
			cmdMgr.start(methodName, portID, mode);
			stxsMgr.start(methodName, portID, mode);

			checkCallingId(16384);

			// actions
			FCoEPortSetPortModeAction act = getFactory().getSetPortModeAction();
			act.setDeviceInfo(getDeviceInfo());
			// Uses the dedicated FCoEPortSetPortModeAction, not the set action used by set.
			act.setPortMode(portID, mode);

		} catch (ETLException e) {
			String errorMsg = "ETLException occurred.";
			stxsMgr.severe(methodName, errorMsg, e);
			throw e;
		} catch (RuntimeException e) {
			String errorMsg = "RuntimeException occurred.";
			stxsMgr.severe(methodName, errorMsg, e);
			throw e;
		} catch (Error e) {
			String errorMsg = "Error occurred.";
			stxsMgr.severe(methodName, errorMsg, e);
			throw e;
		} finally {
			cmdMgr.end(methodName);
			stxsMgr.end(methodName);
		}
	}

}
