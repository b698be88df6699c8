/*
 * Presents a PerformanceInfo's monitoring status and interval as strings, with "Unknown" when the
 * status is null.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.PerformanceStatus;
import com.belnonex.storagesystem.micc.data.PerformanceInfo;

public class PerformanceInfoLegacy {
	private PerformanceInfo _value;
	
	public PerformanceInfoLegacy(PerformanceInfo value) {
		_value = value;
	}

	public String getMonitorStatus() {
		PerformanceStatus status = _value.getPerformanceStatus();
		if(status == null) {
			return unknwon();
		}
		return status.toString();
	}
	
	/**
	 * The interval is shown only while the status is not OFF. OFF gives "-", and a null status
	 * gives "Unknown" before the interval is read.
	 */
	public String getIntervalTime() {
		PerformanceStatus status = _value.getPerformanceStatus();
		if(status == null) {
			return unknwon();
		}
		if(status.equals(PerformanceStatus.OFF)) {
			return "-";
		}
		else {
			return _value.getInterval().toString();
		}
	}
	
	public PerformanceInfo getPerformanceInfo() {
		return _value; 
	}
	private String unknwon() {
		return "Unknown";
	}
}
