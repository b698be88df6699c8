/*
 * Presents a ProgressOfRaidGroup as strings. Number and status give "Unknown" when null, the name
 * gives an empty string, and the progress fields give "-".
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.ProgressOfRaidGroup;

public class ProgressOfRaidGroupLegacy {
	private ProgressOfRaidGroup _value;
	
	public ProgressOfRaidGroupLegacy(ProgressOfRaidGroup value) {
		_value = value;
	}
	public String getNo() {
		return toStringValue(_value.getNo());
	}
	public String getName() {
		return toStringValueOrEmpty(_value.getName());
	}
	public String getStatus() {
		return toStringValue(_value.getStatus());
	}
	/**
	 * The completion check runs first, so when isRebuildCopybackCompleteOrYet is true the result
	 * is "-" even if a progress value exists. Otherwise a null progress also gives "-".
	 */
	public String getRebuilCopybackProgress() {
		if(_value.isRebuildCopybackCompleteOrYet()) {
			return "-";
		}
		return toStringValueOrHyphen(_value.getRebuildCopybackProgress());
	}
	/**
	 * Follows the same rule as the rebuild/copyback progress, driven by isLDECompleteOrYet.
	 */
	public String getLDEProgress() {
		if(_value.isLDECompleteOrYet()) {
			return "-";
		}
		return toStringValueOrHyphen(_value.getLDEProgress());
	}
	/**
	 * A null fast rebuild status gives "-" rather than "Unknown".
	 */
	public String getFastRebuildStatus() {
		return toStringValueOrHyphen(_value.getFastRebuildStatus());
	}
	private String toStringValue(Object object) {
		if(object == null) {
			return "Unknown";
		}
		else {
			return object.toString();
		}
	}
	private String toStringValueOrEmpty(Object object) {
		if(object == null) {
			return "";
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
	public ProgressOfRaidGroup getProgressOfRaidGroup() {
		return _value;
	}

}
