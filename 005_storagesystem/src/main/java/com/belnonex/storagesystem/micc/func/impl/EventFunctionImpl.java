/*
 * Sets and lists device events. Each call starts the command and Stxs logs, checks the calling id
 * (16384 for set, 8192 for visible), builds a fresh EventActionFactory from the current device
 * info, and gives that same device info to the action before running it. Exceptions are logged as
 * severe and rethrown, and finally ends both log entries. visibleLegacy calls visible and wraps
 * each event in order.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.event.EventActionFactory;
import com.belnonex.storagesystem.micc.action.event.EventSetAction;
import com.belnonex.storagesystem.micc.action.event.EventVisibleAction;
import com.belnonex.storagesystem.micc.data.Event;
import com.belnonex.storagesystem.micc.data.SettingEvent;
import com.belnonex.storagesystem.micc.data.legacy.EventLegacy;
import com.belnonex.storagesystem.micc.func.EventFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class EventFunctionImpl extends BaseFunction implements EventFunction {

	// Set
	@Override
	public void set(SettingEvent event) throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "set");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager stxsMgr = StxsLogManager.getInstance();

		try {
			cmdMgr.start(methodName, event);
			stxsMgr.start(methodName, event);

			checkCallingId(16384);

			// actions
			DeviceInfo deviceInfo = getDeviceInfo();

			// A new factory is made on every call, unlike the cached factories of the port
			// classes, so each call uses the device info read just above.
			EventActionFactory af = new EventActionFactory(deviceInfo);
			EventSetAction act = af.getSetAction();
			// The action gets the same deviceInfo object the factory was built from, so both see
			// one value per call.
			act.setDeviceInfo(deviceInfo);
			act.set(event);
		} catch (ETLException e) {
			String errorMsg = "ETLException occurred.";
			// Logged only to the Stxs manager, then the same exception is rethrown to the caller.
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
			// Closes both log entries whether set finished or threw.
			cmdMgr.end(methodName);
			stxsMgr.end(methodName);
		}
	}

	// Visible
	@Override
	public List<Event> visible() throws ETLException {

		final MethodName methodName = new MethodName(this.getClass(), "visible");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager stxsMgr = StxsLogManager.getInstance();

		List<Event> list = null;

		try {
			cmdMgr.start(methodName);
			stxsMgr.start(methodName);

			// Reads are checked against 8192, changes against 16384.
			checkCallingId(8192);

			// actions
			DeviceInfo deviceInfo = getDeviceInfo();

			EventActionFactory af = new EventActionFactory(deviceInfo);

			EventVisibleAction act = af.getVisibleAction();
			act.setDeviceInfo(deviceInfo);
			// Whatever getList returns is passed back unchanged.
			list = act.getList();

			return list;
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
	public List<EventLegacy> visibleLegacy() throws ETLException {
		// One EventLegacy per Event at the same index; an empty list yields an empty list.
		List<Event> list = visible();
		List<EventLegacy> result = new ArrayList<EventLegacy>();
		for (Event event : list) {
			result.add(new EventLegacy(event));
		}

		return result;
	}
}
