/*
 * Renders the fields of a ProgressOfBalancing as strings for display. Each getter checks its field
 * for null and returns "Unknown" in its place, except the balancing volume name, which falls back
 * to an empty string. Non-null String fields are returned as they are; other fields use toString.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.ProgressOfBalancing;

public class ProgressOfBalancingLegacy {
	/**
	 * Shared placeholder returned for a null field by every getter except the balancing volume
	 * name.
	 */
	private static final String UNKNOWN = "Unknown";
	private ProgressOfBalancing _value;
	public ProgressOfBalancingLegacy(ProgressOfBalancing value) {
		_value = value;
	}
	
	public String getID() {
		if (_value.getId() == null) {
			return UNKNOWN;
		}
		return _value.getId().toString();
	}

	public String getStatus() {
		if (_value.getStatus() == null) {
			return UNKNOWN;
		}
		return _value.getStatus();
	}

	public String getErrorCode() {
		if (_value.getErrorCode() == null) {
			return UNKNOWN;
		}
		return _value.getErrorCode().toString();
	}

	public String getElapseTime() {
		if (_value.getElapseTime() == null) {
			return UNKNOWN;
		}
		return _value.getElapseTime().toString();
	}

	public String getBalancingVolume() {
		if (_value.getBalancingVolumeNo() == null) {
			return UNKNOWN;
		}
		return _value.getBalancingVolumeNo().toString();
	}

	/**
	 * Uses an empty string rather than "Unknown", as the name getters of the other wrappers here
	 * do.
	 */
	public String getBalancingVolumeName() {
		if (_value.getBalancingVolumeName() == null) {
			return "";
		}
		return _value.getBalancingVolumeName();
	}

	public String getWorkVolume() {
		if (_value.getWorkVolumeNo() == null) {
			return UNKNOWN;
		}
		return _value.getWorkVolumeNo().toString();
	}

	public String getProgress() {
		if (_value.getProgress() == null) {
			return UNKNOWN;
		}
		return _value.getProgress();
	}

	public String getBalancingLevel() {
		if (_value.getBalancingLevel() == null) {
			return UNKNOWN;
		}
		// Only the listed levels are printed through toString. Any other constant of the level's
		// type reports "Unknown", so a new level reads "Unknown" until it is added to these cases.
		switch (_value.getBalancingLevel()) {
		case HIGH:
		case MIDDLE:
		case LOW:
		case NOT_AVAILABLE:
			return _value.getBalancingLevel().toString();
		default:
			return UNKNOWN;
		}
	}

	public String getLogicalCapacity() {
		if (_value.getLogicalCapacity() == null) {
			return UNKNOWN;
		}
		return _value.getLogicalCapacity().toString();
	}

	public String getTPPNo() {
		if (_value.getTppNo() == null) {
			return UNKNOWN;
		}
		return _value.getTppNo().toString();
	}

	public ProgressOfBalancing getProgressOfBalancing() {
		return _value;
	}
}
