/*
 * Wraps a ProgressOfFormat for display. Number, type, status and percentage give "Unknown" when
 * null, and the name gives an empty string.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.ProgressOfFormat;

public class ProgressOfFormatLegacy {
	private static final String UNKNOWN = "Unknown";
	private ProgressOfFormat _value;
	
	public ProgressOfFormatLegacy(ProgressOfFormat value) {
		_value = value;
	}

	public String getNo() {
		return toStringValue(_value.getNo());
	}

	public String getName() {
		return toStringValueOrEmpty(_value.getName());
	}

	public String getType() {
		return toStringValue(_value.getType());
	}
	
	public String getStatus() {
		return toStringValue(_value.getStatus());
	}
	
	/**
	 * Progress is read from getPercentage, so the text is whatever that value's toString produces.
	 */
	public String getProgress() {
		return toStringValue(_value.getPercentage());
	}

	/**
	 * Shared fallback for the non-name fields: null becomes "Unknown", anything else its toString.
	 */
	private String toStringValue(Object object) {
		if (object == null) {
			return UNKNOWN;
		} else {
			return object.toString();
		}
	}

	private String toStringValueOrEmpty(Object object) {
		if (object == null) {
			return "";
		} else {
			return object.toString();
		}
	}
	public ProgressOfFormat getProgressOfFormat() {
		return _value;
	}
}
