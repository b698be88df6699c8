/*
 * Configures and lists eco schedules on a device. visibleSchedule and visibleDetailSchedule follow
 * the same order of steps: open paired command and Stxs log entries, pass 32768 to checkCallingId,
 * then run an action taken from one EcoScheduleActionFactory that is built lazily and cached. The
 * Legacy variants call those read methods and wrap each returned item in its legacy type, keeping
 * the order. Any failure is logged as severe and rethrown unchanged, and finally closes both log
 * entries on every path.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.ecoschedule.EcoScheduleActionFactory;
import com.belnonex.storagesystem.micc.data.EcoSchedule;
import com.belnonex.storagesystem.micc.data.EcoScheduleDetailInfo;
import com.belnonex.storagesystem.micc.data.EcoScheduleEveryDay;
import com.belnonex.storagesystem.micc.data.EcoScheduleEveryWeek;
import com.belnonex.storagesystem.micc.data.EcoScheduleSpecificDay;
import com.belnonex.storagesystem.micc.data.EcoScheduleSpecificWeek;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.EcoScheduleDetailInfoLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EcoScheduleLegacy;
import com.belnonex.storagesystem.micc.func.EcoScheduleFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class EcoScheduleFunctionImpl extends BaseFunction implements
		EcoScheduleFunction {

	/**
	 * Built on first use by getFactory and reused for every later call on this instance, so it is
	 * created from the getDeviceInfo() value current at that first call.
	 */
	private EcoScheduleActionFactory _factory;

	/**
	 * Eco schedule ActionFactory Generator
	 * @return EcoScheduleActionFactory 
	 */
	private EcoScheduleActionFactory getFactory() {
		// The null check means getDeviceInfo() is read for the factory only once, when the first
		// schedule query runs, not when the instance is created.
		if (_factory == null) {
			_factory = new EcoScheduleActionFactory(getDeviceInfo());
		}
		return _factory;
	}

	// Create
	public PositiveInt createScheduleEveryDay(PositiveInt profileId, String scheduleName,
			EcoScheduleEveryDay everyDay) throws ETLException {
		return null;
	}

	public PositiveInt createScheduleEveryWeek(PositiveInt profileId, String scheduleName,
			EcoScheduleEveryWeek everyWeek) throws ETLException {
		return null;
	}

	public PositiveInt createScheduleSpecificDay(PositiveInt profileId,
			String scheduleName, EcoScheduleSpecificDay specificDay)
			throws ETLException {
		return null;
	}

	public PositiveInt createScheduleSpecificWeek(PositiveInt profileId,
			String scheduleName, EcoScheduleSpecificWeek specificWeek)
			throws ETLException {
		return null;
	}

	// Delete
	public void deleteSchedule(PositiveInt profileId) throws ETLException {
	}

	public void deleteSchedule(PositiveInt profileId, PositiveInt scheduleId)
			throws ETLException {
	}

	// Set
	public void setScheduleName(PositiveInt scheduleId, String scheduleName)
			throws ETLException {

	}

	public void setScheduleEveryDay(PositiveInt scheduleId,
			String scheduleName, EcoScheduleEveryDay everyDay)
			throws ETLException {

	}

	public void setScheduleEveryWeek(PositiveInt scheduleId,
			String scheduleName, EcoScheduleEveryWeek everyWeek)
			throws ETLException {

	}

	public void setScheduleSpecificDay(PositiveInt scheduleId,
			String scheduleName, EcoScheduleSpecificDay specificDay)
			throws ETLException {

	}

	public void setScheduleSpecificWeek(PositiveInt scheduleId,
			String scheduleName, EcoScheduleSpecificWeek specificWeek)
			throws ETLException {

	}

	// Visible
	@Override
	public List<EcoSchedule> visibleSchedule() throws ETLException {

		// Both loggers start before checkCallingId, so a rejected call is still logged and then
		// closed by the finally block.
		final MethodName methodName = new MethodName(this.getClass(),
				"visibleSchedule");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager thraMgr = StxsLogManager.getInstance();

		List<EcoSchedule> list = null;

		String errorMsg;

		try {
			cmdMgr.start(methodName);
			thraMgr.start(methodName);

			// Both schedule reads in this class check 32768; an exception thrown here skips the
			// action call entirely.
			checkCallingId(32768);

			// No setDeviceInfo call is made on this action, unlike the port classes, so it works
			// only with what the factory supplied.
			list = getFactory().getVisibleScheduleAction().visibleSchedule();

			return list;

		} catch (ETLException e) {
			// Each catch logs through the Stxs manager only and rethrows the same object, so
			// callers see the original exception type; the command log gets only start and end.
			errorMsg = "ETLException occurred.";
			thraMgr.severe(methodName, errorMsg, e);
			throw e;
		} catch (RuntimeException e) {
			errorMsg = "RuntimeException occurred.";
			thraMgr.severe(methodName, errorMsg, e);
			throw e;
		} catch (Error e) {
			errorMsg = "Error occurred.";
			thraMgr.severe(methodName, errorMsg, e);
			throw e;
		} finally {
			// Runs on success and on every rethrow, so each start above is matched by an end.
			cmdMgr.end(methodName);
			thraMgr.end(methodName);
		}
	}

	@Override
	public List<EcoScheduleLegacy> visibleScheduleLegacy()
			throws ETLException {
		// An exception from visibleSchedule propagates before any list is built; on success each
		// EcoSchedule becomes one EcoScheduleLegacy at the same index, and an empty list gives an
		// empty result.
		List<EcoSchedule> list = visibleSchedule();
		List<EcoScheduleLegacy> result = new ArrayList<EcoScheduleLegacy>();
		for (EcoSchedule eco : list) {
			result.add(new EcoScheduleLegacy(eco));
		}

		return result;
	}

	@Override
	public List<EcoScheduleDetailInfo> visibleAllDetailSchedule()
			throws ETLException {
		// Delegates with a null scheduleId, so null is what gets logged and what the detail action
		// receives.
		return visibleDetailSchedule(null);
	}

	@Override
	public List<EcoScheduleDetailInfoLegacy> visibleAllDetailScheduleLegacy()
			throws ETLException {
		// Same conversion as visibleScheduleLegacy, but over the detail records: one
		// EcoScheduleDetailInfoLegacy per entry, in order.
		List<EcoScheduleDetailInfo> list = visibleAllDetailSchedule();
		List<EcoScheduleDetailInfoLegacy> result = new ArrayList<EcoScheduleDetailInfoLegacy>();
		for (EcoScheduleDetailInfo eco : list) {
			result.add(new EcoScheduleDetailInfoLegacy(eco));
		}

		return result;
	}

	@Override
	public List<EcoScheduleDetailInfo> visibleDetailSchedule(
			PositiveInt scheduleId) throws ETLException {

		final MethodName methodName = new MethodName(this.getClass(),
				"visibleDetailSchedule");

		final CommandLogManager cmdMgr = CommandLogManager.getInstance();
		final StxsLogManager thraMgr = StxsLogManager.getInstance();

		List<EcoScheduleDetailInfo> list = null;

		String errorMsg;

		try {
			// scheduleId goes into both start entries, so the logs show which schedule was asked
			// for, null included.
			cmdMgr.start(methodName, scheduleId);
			thraMgr.start(methodName, scheduleId);

			checkCallingId(32768);

			list = getFactory().getVisibleDetailScheduleAction()
					.visibleDetailSchedule(scheduleId);

			return list;

		} catch (ETLException e) {
			errorMsg = "ETLException occurred.";
			thraMgr.severe(methodName, errorMsg, e);
			throw e;
		} catch (RuntimeException e) {
			errorMsg = "RuntimeException occurred.";
			thraMgr.severe(methodName, errorMsg, e);
			throw e;
		} catch (Error e) {
			errorMsg = "Error occurred.";
			thraMgr.severe(methodName, errorMsg, e);
			throw e;
		} finally {
			cmdMgr.end(methodName);
			thraMgr.end(methodName);
		}
	}

	@Override
	public List<EcoScheduleDetailInfoLegacy> visibleDetailScheduleLegacy(
			PositiveInt scheduleId) throws ETLException {
		// Wraps the records of the single-id query one by one; exceptions from
		// visibleDetailSchedule pass straight through.
		List<EcoScheduleDetailInfo> list = visibleDetailSchedule(scheduleId);
		List<EcoScheduleDetailInfoLegacy> result = new ArrayList<EcoScheduleDetailInfoLegacy>();
		for (EcoScheduleDetailInfo eco : list) {
			result.add(new EcoScheduleDetailInfoLegacy(eco));
		}

		return result;
	}

}
