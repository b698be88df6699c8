/*
 * Formats a RECBuffer for display. Number, buffer size and buffer type fall back to "Unknown" and
 * the remote box id to an empty string. Copy type, halt wait timer, interval, monitoring time,
 * busy and status fall back to "-".
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECBuffer;

public class RECBufferLegacy {
	private RECBuffer _value;
	
	public RECBufferLegacy(RECBuffer value) {
		_value = value;
	}
	
	public String getNumber() {
		return toStringValue(_value.getNumber());
	}
	public String getRemoteBoxID() {
		String remoteBoxID = _value.getRemoteBoxID();
		// A null id is replaced here, so callers always receive a non-null string.
		if(remoteBoxID == null) {
			remoteBoxID = "";
		}
		return remoteBoxID;
	}
	public String getBufferSize() {
		return toStringValue(_value.getBufferSize());
	}
	public String getCopyType() {
		return toStringValueOrHyphen(_value.getCopyType());
	}
	public String getBufferType() {
		return toStringValue(_value.getBufferType());
	}
	public String getHaltWaitTimer() {
		return toStringValueOrHyphen(_value.getHaltWaitTimer());
	}
	public String getInterval() {
		return toStringValueOrHyphen(_value.getInterval());
	}
	public String getMonitoringTime() {
		return toStringValueOrHyphen(_value.getMonitoringTime());
	}
	/**
	 * A null status reads "-"; a status equal to 3 under PositiveInt.equalsTo reads "Active", and
	 * any other value "Inactive".
	 */
	public String getStatus() {
		PositiveInt status = _value.getStatus();
		if(status == null) {
			return "-";
		}
		else if(status.equalsTo(3)) {
			return "Active";
		}
		else {
			return "Inactive";
		}
	}
	public String getBusy() {
		return toStringValueOrHyphen(_value.getBusy());
	}
	
	private String toStringValue(Object object) {
		if(object == null) {
			return unknown();
		}
		else {
			return object.toString();
		}
	}

	private String toStringValueOrHyphen(Object object) {
		if(object == null) {
			return "-";
		}
		else {
			return object.toString();
		}
	}
	public RECBuffer getRECBuffer() {
		return _value;
	}
	private String unknown() {
		return "Unknown";
	}
}
