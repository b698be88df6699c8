/*
 * Converts the interval and history strings into IntervalOfSensor and HistoryOfSensor values as
 * they are set and hands them back through the getters. Each getter returns null until its setter
 * has run.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.HistoryOfSensor;
import com.belnonex.storagesystem.micc.constants.IntervalOfSensor;

public class SensorInfoViewBuilder {

	private StringEnumConverter _converter = new StringEnumConverter();

	private IntervalOfSensor _interval;

	private HistoryOfSensor _history;

	public void setInterval(String interval) {
		_interval = _converter.toIntervalOfSensor(interval);
	}

	public void setHistory(String history) {
		_history = _converter.toHistoryOfSensor(history);
	}

	public IntervalOfSensor getInterval() {
		return _interval;
	}

	public HistoryOfSensor getHistory() {
		return _history;
	}
}
