/*
 * Mutable holder for tier format progress, filled through setters and read back as display
 * strings. It keeps its own fields rather than a source object, so each getter reports its
 * placeholder until the matching setter receives a non-null value. Numbers, statuses and progress
 * fall back to "Unknown"; pool and sub-pool names fall back to an empty string.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.PositiveInt;

public class ProgressOfTierFormatLegacy {
	private static final String UNKNOWN = "Unknown";
	private PositiveInt _poolNo;
	private String _poolName;
	private String _poolStatus;
	private PositiveInt _subPoolNo;
	private String _subPoolName;
	private String _subPoolStatus;
	private PositiveInt _progress;
	
	/**
	 * PositiveInt values are rendered through their own toString.
	 */
	public String getPoolNo() {
		return toStringValue(_poolNo);
	}
	
	public void setPoolNo(PositiveInt poolNo) {
		this._poolNo = poolNo;
	}

	public String getPoolName() {
		return toStringValueOrEmpty(_poolName);
	}
	public void setPoolName(String poolName) {
		this._poolName = poolName;
	}
	/**
	 * A status that was never set reads "Unknown", not an empty string.
	 */
	public String getPoolStatus() {
		return toStringValue(_poolStatus);
	}
	public void setPoolStatus(String poolStatus) {
		this._poolStatus = poolStatus;
	}
	public String getSubPoolNo() {
		return toStringValue(_subPoolNo);
	}
	public void setSubPoolNo(PositiveInt subPoolNo) {
		this._subPoolNo = subPoolNo;
	}
	public String getSubPoolName() {
		return toStringValueOrEmpty(_subPoolName);
	}
	public void setSubPoolName(String subPoolName) {
		this._subPoolName = subPoolName;
	}
	public String getSubPoolStatus() {
		return toStringValue(_subPoolStatus);
	}

	public void setSubPoolStatus(String subPoolStatus) {
		this._subPoolStatus = subPoolStatus;
	}
	
	public String getProgress() {
		return toStringValue(_progress);
	}

	public void setProgress(PositiveInt progress) {
		this._progress = progress;
	}

	private String toStringValue(Object object) {
		if(object == null) {
			return UNKNOWN;
		}
		return object.toString();
	}
	private String toStringValueOrEmpty(Object object) {
		if(object == null) {
			return "";
		}
		else {
			return object.toString();
		}
	}
}
