/*
 * Configures and reads FC ports. set, setAffinityOff, setAffinityOn, setPortMode and setRa change
 * a port, while visible, visibleDetail and visibleDetailMode1 read it. Each follows the same
 * frame: start the command and Stxs logs with the arguments, check the calling id (16384 for
 * changes, 8192 for reads), fetch an action from one cached FCPortActionFactory, give it the
 * current device info, and run it. Exceptions are logged as severe and rethrown, and finally ends
 * both logs. The Legacy methods call the matching read and wrap its result.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.fcport.FCPortActionFactory;
import com.belnonex.storagesystem.micc.action.fcport.FCPortSetAction;
import com.belnonex.storagesystem.micc.action.fcport.FCPortSetPortModeAction;
import com.belnonex.storagesystem.micc.action.fcport.FCPortSetRaAction;
import com.belnonex.storagesystem.micc.action.fcport.FCPortVisibleAction;
import com.belnonex.storagesystem.micc.action.fcport.FCPortVisibleDetailAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.FCPortMode1;
import com.belnonex.storagesystem.micc.data.legacy.FCPortLegacy;
import com.belnonex.storagesystem.micc.data.legacy.FCPortMode1Legacy;
import com.belnonex.storagesystem.micc.func.FCPortFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class FCPortFunctionImpl extends BaseFunction implements FCPortFunction {

	/**
	 * Created on first use by getFactory and shared by every method of this instance.
	 */
	private FCPortActionFactory _factory;

	/**
	 * FC Port ActionFactory Generator
	 * 
	 * @return FCPortActionFactory
	 */
	private FCPortActionFactory getFactory() {
		// getDeviceInfo() is read for the factory only on the first call; later calls reuse the
		// same factory.
		if (_factory == null) {
			_factory = new FCPortActionFactory(getDeviceInfo());
		}
		return _factory;
	}

	@Override
	public void set(FCPort fcport) throws ETLException {

		final MethodName methodName = new MethodName(this.getClass(), "set");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager stxsMgr = StxsLogManager.getInstance();

		try {
			// The port is logged before the calling id is checked, so rejected calls still appear
			// in both logs.
			cmdMgr.start(methodName, fcport);
			stxsMgr.start(methodName, fcport);

			// 16384 gates every changing method in this class; an exception here means no action
			// is fetched.
			checkCallingId(16384);

			// actions
			FCPortSetAction act = getFactory().getSetAction();
			// Device info is read again and set on the action on each call, even though the cached
			// factory was built with the value from the first call.
			act.setDeviceInfo(getDeviceInfo());
			act.set(fcport);

		} catch (ETLException e) {
			// Only the Stxs manager records the failure; the same exception object is rethrown so
			// its type reaches the caller.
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
			// Runs on success and on every rethrow, so each start entry gets its end.
			cmdMgr.end(methodName);
			stxsMgr.end(methodName);
		}
	}

	@Override
	public void setAffinityOff(PortID FCPortID) throws ETLException {

		final MethodName methodName = new MethodName(this.getClass(),
				"setAffinityOff");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager stxsMgr = StxsLogManager.getInstance();

		try {
			cmdMgr.start(methodName, FCPortID);
			stxsMgr.start(methodName, FCPortID);

			checkCallingId(16384);

			// actions
			FCPortSetAction act = getFactory().getSetAction();
			act.setDeviceInfo(getDeviceInfo());
			// setAffinityOff and setAffinityOn use the same set action and the same 16384 check;
			// only the action method called differs.
			act.setAffinityOff(FCPortID);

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
	public void setAffinityOn(PortID FCPortID) throws ETLException {

		final MethodName methodName = new MethodName(this.getClass(),
				"setAffinityOn");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager stxsMgr = StxsLogManager.getInstance();

		try {
			cmdMgr.start(methodName, FCPortID);
			stxsMgr.start(methodName, FCPortID);

			checkCallingId(16384);

			// actions
			FCPortSetAction act = getFactory().getSetAction();
			act.setDeviceInfo(getDeviceInfo());
			// Same set action as set and setAffinityOff, with the port id as the only argument.
			act.setAffinityOn(FCPortID);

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
	public List<FCPort> visible() throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "visible");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager stxsMgr = StxsLogManager.getInstance();

		// The empty list is only a starting value: it is replaced by the action's result, and
		// every failure path rethrows, so it is never returned.
		List<FCPort> visible = new ArrayList<FCPort>();
		try {
			cmdMgr.start(methodName);
			stxsMgr.start(methodName);

			// Reads are checked against 8192.
			checkCallingId(8192);

			// actions

			FCPortVisibleAction act = getFactory().getVisibleAction();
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
	public List<FCPortLegacy> visibleLegacy() throws ETLException {
		List<FCPort> list = visible();
		List<FCPortLegacy> result = new ArrayList<FCPortLegacy>();
		// One FCPortLegacy per FCPort at the same index; an empty list gives an empty result.
		for (FCPort fc : list) {
			result.add(new FCPortLegacy(fc));
		}
		return result;
	}

	@Override
	public FCPort visibleDetail(PortID FCPortID) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(),
				"visibleDetail");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager stxsMgr = StxsLogManager.getInstance();

		// Stays null until getDetail completes; it is returned only on that success path.
		FCPort detail = null;

		try {
			cmdMgr.start(methodName, FCPortID);
			stxsMgr.start(methodName, FCPortID);

			checkCallingId(8192);

			// actions
			FCPortVisibleDetailAction act = getFactory()
					.getVisibleDetailAction();
			act.setDeviceInfo(getDeviceInfo());
			// The port id is passed straight to the detail action, which chooses the port to read.
			detail = act.getDetail(FCPortID);

			return detail;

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
	public FCPortLegacy visibleDetailLegacy(PortID FCPortID)
			throws ETLException {
		FCPort detail = visibleDetail(FCPortID);
		// Wraps the detail exactly as visibleDetail returned it.
		return new FCPortLegacy((detail));
	}

	@Override
	public void setPortMode(PortID FCPortID, PortRAMode ramode)
			throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(),
				"setPortMode");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager stxsMgr = StxsLogManager.getInstance();

		try {
			// Both the port id and the mode are recorded in the start entries.
			cmdMgr.start(methodName, FCPortID, ramode);
			stxsMgr.start(methodName, FCPortID, ramode);

			checkCallingId(16384);

			// actions
			FCPortSetPortModeAction act = getFactory().getSetPortModeAction();
			act.setDeviceInfo(getDeviceInfo());
			// Uses its own FCPortSetPortModeAction rather than the shared set action.
			act.setPortMode(FCPortID, ramode);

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
	public FCPortMode1 visibleDetailMode1(PortID FCPortID) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(),
				"visibleDetailMode1");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager stxsMgr = StxsLogManager.getInstance();

		FCPortMode1 detail = null;

		try {
			cmdMgr.start(methodName, FCPortID);
			stxsMgr.start(methodName, FCPortID);

			checkCallingId(8192);

			// actions
			FCPortVisibleDetailAction act = getFactory()
					.getVisibleDetailAction();
			act.setDeviceInfo(getDeviceInfo());
			// Same detail action as visibleDetail, but its visibleDetailMode1 method, which
			// returns the FCPortMode1 form.
			detail = act.visibleDetailMode1(FCPortID);

			return detail;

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
	public FCPortMode1Legacy visibleDetailMode1Legacy(PortID FCPortID)
			throws ETLException {
		FCPortMode1 detail = visibleDetailMode1(FCPortID);
		// Wraps the mode-1 detail as returned, after any exception from visibleDetailMode1 has
		// already propagated.
		return new FCPortMode1Legacy((detail));
	}

	@Override
	public void setRa(FCPort fcport) throws ETLException {

		final MethodName methodName = new MethodName(this.getClass(), "setRa");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager stxsMgr = StxsLogManager.getInstance();

		try {
			cmdMgr.start(methodName, fcport);
			stxsMgr.start(methodName, fcport);

			checkCallingId(16384);

			// actions
			FCPortSetRaAction act = getFactory().getSetRaAction();
			act.setDeviceInfo(getDeviceInfo());
			// setRa takes a whole FCPort like set, but goes through its own FCPortSetRaAction.
			act.setRa(fcport);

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
