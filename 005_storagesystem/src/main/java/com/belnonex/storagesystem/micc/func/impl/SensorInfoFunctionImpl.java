/*
 * Reads sensor information for the requested interval and history through a
 * SensorInfoActionFactory that is created on first use and cached per instance. Each call logs
 * start and end on the command and stxs logs and passes checkCallingId(8192). It then sets the
 * current DeviceInfo on the visible action and returns that action's result. visibleLegacy wraps
 * that result in SensorInfoLegacy.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.sensorinfo.SensorInfoActionFactory;
import com.belnonex.storagesystem.micc.action.sensorinfo.SensorInfoVisibleAction;
import com.belnonex.storagesystem.micc.constants.HistoryOfSensor;
import com.belnonex.storagesystem.micc.constants.IntervalOfSensor;
import com.belnonex.storagesystem.micc.data.SensorInfo;
import com.belnonex.storagesystem.micc.data.legacy.SensorInfoLegacy;
import com.belnonex.storagesystem.micc.func.SensorInfoFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

/**
 * 環境センサ情報を提供するクラスです。
 * 
 */
public class SensorInfoFunctionImpl extends BaseFunction implements
		SensorInfoFunction {

	private SensorInfoActionFactory _factory;

	/**
	 * Creates the factory once, from the DeviceInfo available at first use, and returns the same
	 * factory on later calls.
	 */
	private SensorInfoActionFactory getFactory() {
		if (_factory == null) {
			_factory = new SensorInfoActionFactory(getDeviceInfo());
		}
		return _factory;
	}

	@Override
	public SensorInfo visible(IntervalOfSensor intervalOfSensor,
			HistoryOfSensor historyOfSensor) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visible");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			// Neither intervalOfSensor nor historyOfSensor goes to the loggers, so the log entries
			// do not show which values were requested.
			commandLogManager.start(methodName);
			stxsLogManager.start(methodName);

			checkCallingId(8192);

			DeviceInfo deviceInfo = getDeviceInfo();
			SensorInfoVisibleAction action = getFactory().getVisibleAction();
			// The factory is cached, but the action still gets the DeviceInfo read during this
			// call.
			action.setDeviceInfo(deviceInfo);
			return action.get(intervalOfSensor, historyOfSensor);
		} catch (ETLException e) {
			stxsLogManager.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogManager.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogManager.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			commandLogManager.end(methodName);
			stxsLogManager.end(methodName);
		}
	}

	/**
	 * Wraps the result of visible with the same two arguments, so logging happens under the name
	 * visible.
	 */
	@Override
	public SensorInfoLegacy visibleLegacy(IntervalOfSensor intervalOfSensor,
			HistoryOfSensor historyOfSensor) throws ETLException {
		return new SensorInfoLegacy(visible(intervalOfSensor, historyOfSensor));
	}
}
