/*
 * Wraps a LunMapping for display, turning each field into a string with "Unknown" or empty-string
 * placeholders for nulls. The constructor wraps each mapped volume once in a nested
 * AffinityGroupLunMappingVolumeLegacy and keeps them in source order. Volumes added to the
 * LunMapping after construction do not appear in the list.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.LunMapping;

import java.util.ArrayList;
import java.util.List;

public class LunMappingLegacy {
	/**
	 * Display wrapper for one mapped volume: LUN and volume number fall back to "Unknown", the
	 * volume name to an empty string.
	 */
	public static class AffinityGroupLunMappingVolumeLegacy {
		private AffinityGroupLunMappingVolume _value;
		
		public AffinityGroupLunMappingVolumeLegacy(AffinityGroupLunMappingVolume value) {
			_value = value;
		}

		public String getLUN() {
			return toStringValue(_value.getLun());
		}
		public String getVolume() {
			return toStringValue(_value.getVolumeNo());
		}
		public String getVolumeName() {
			return toStringValueOrEmpty(_value.getVolumeName());
		}
		
		public AffinityGroupLunMappingVolume getAffinityGroupLunMappingVolume() {
			return _value;
		}
		private String toStringValue(Object object) {
			if(object == null) {
				return "Unknown";
			}
			return object.toString();
		}
		private String toStringValueOrEmpty(Object object) {
			if(object == null) {
				return "";
			}
			return object.toString();
		}
	}
	
	private LunMapping _value;
	/**
	 * Filled only by the constructor; the getter returns this list itself, so a caller that
	 * modifies it changes this object's state.
	 */
	private List<AffinityGroupLunMappingVolumeLegacy> _list = new ArrayList<AffinityGroupLunMappingVolumeLegacy>();
	
	public LunMappingLegacy(LunMapping value) {
		_value = value;
		// A null LunMapping, or a null collection from getMappingVolume(), throws a
		// NullPointerException here.
		for(AffinityGroupLunMappingVolume each: value.getMappingVolume()) {
			_list.add(new AffinityGroupLunMappingVolumeLegacy(each));
		}
	}
	
	public String getPortID() {
		// The port id is checked first because value() is called on it, and a null id would throw
		// before toStringValue could substitute "Unknown".
		if(_value.getPortId() == null) {
			return unknown();
		}
		return toStringValue(_value.getPortId().value());
	}
	public String getName() {
		return toStringValue(_value.getPortName());
	}
	/**
	 * Affinity group number and name fall back to an empty string rather than "Unknown".
	 */
	public String getAffinityGroupNumber() {
		return toStringValueOrEmpty(_value.getAffinityGroupNo());
	}
	public String getAffinityGroupName() {
		return toStringValueOrEmpty(_value.getAffinityGroupName());
	}	
	public LunMapping getLunMapping() {
		return _value;
	}
	public List<AffinityGroupLunMappingVolumeLegacy> getAffinityGroupLunMappingVolumeLegacy() {
		return _list;
	}
	
	private String unknown() {
		return "Unknown";
	}
	private String toStringValue(Object object) {
		if(object == null) {
			return unknown();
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
}
