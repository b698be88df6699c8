package com.belnonex.storagesystem.micc.constants;

/**
 * History of Sensor
 * 
 *
 */
public enum HistoryOfSensor {
	/**
	 * There is no display text, so toString gives the constant name, such as "HISTORY_ON".
	 */
	HISTORY_ON,
	HISTORY_OFF,
}
