/*
 * Converts a ProgressOfMigration into strings for display, reporting "Unknown" for any null field.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.ProgressOfMigration;

public class ProgressOfMigrationLegacy {
	private static final String UNKNOWN = "Unknown";
	private ProgressOfMigration _value;
	
	public ProgressOfMigrationLegacy(ProgressOfMigration value) {
		_value = value;
	}
	
	public String getID() {
		return toStringValue(_value.getMigrationID());
	}
	public String getStatus() {
		return toStringValue(_value.getMigrationStatus());
	}
	public String getErrorCode() {
		return toStringValue(_value.getErrorCode());
	}
	public String getElapseTime() {
		return toStringValue(_value.getElapseTime());
	}
	public String getMigrationVolume() {
		return toStringValue(_value.getMigrationVolumeNo());
	}
	public String getWorkVolume() {
		return toStringValue(_value.getWorkVolume());
	}
	public String getProgress() {
		return toStringValue(_value.getProgress());
	}
	/**
	 * Handles non-String field types; for an argument declared as String, the compiler picks the
	 * more specific overload below.
	 */
	private String toStringValue(Object object) {
		if(object == null) {
			return UNKNOWN;
		}
		else {
			return object.toString();
		}
	}
	/**
	 * Returns a non-null String unchanged without calling toString; the result matches the Object
	 * overload.
	 */
	private String toStringValue(String object) {
		if(object == null) {
			return UNKNOWN;
		}
		else {
			return object;
		}
	}
	public ProgressOfMigration getProgressOfMigration() {
		return _value;
	}
}
