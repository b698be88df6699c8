/*
 * Holds two performance-mode settings, a continuous on/off flag and a wait level, with plain
 * accessors.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.WaitOfPerformance;


public class ModeOfPerformance {

	private OnOff _continuous;
	private WaitOfPerformance _wait;
	
	/**
	 * New instances start at OFF and WAIT_0, so the getters return non-null values until a setter
	 * is given null.
	 */
	public ModeOfPerformance() {
		_continuous = OnOff.OFF;
		_wait = WaitOfPerformance.WAIT_0;
	}
	
	public OnOff getContinuous() {
		return _continuous;
	}
	
	public void setContinuous(OnOff continuous) {
		_continuous = continuous;
	}
	
	public WaitOfPerformance getWait() {
		return _wait;
	}
	
	public void setWait(WaitOfPerformance wait) {
		_wait = wait;
	}

}
