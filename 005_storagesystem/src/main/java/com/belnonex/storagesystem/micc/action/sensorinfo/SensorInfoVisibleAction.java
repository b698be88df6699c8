/*
 * Declares the sensor-information view operation: given optional interval and history settings, it
 * returns a SensorInfo or throws ETLException.
 */
package com.belnonex.storagesystem.micc.action.sensorinfo;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.HistoryOfSensor;
import com.belnonex.storagesystem.micc.constants.IntervalOfSensor;
import com.belnonex.storagesystem.micc.data.SensorInfo;

/**
 *センサ情報を表示する機能を提供します。
 */
public interface SensorInfoVisibleAction extends Action {

	SensorInfo get(IntervalOfSensor interval, HistoryOfSensor history) throws ETLException;
}
