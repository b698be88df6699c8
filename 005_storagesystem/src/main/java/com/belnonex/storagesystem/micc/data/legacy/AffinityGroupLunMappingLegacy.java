/*
 * Wraps an AffinityGroupLunMapping and eagerly builds one LunMappingVolumeLegacy for each of its
 * volumes. Each nested wrapper turns a volume's LUN, number and name into strings. Because the
 * list is filled in the constructor, it shows the volumes as they were at construction.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;

import java.util.ArrayList;
import java.util.List;

public class AffinityGroupLunMappingLegacy {

	private AffinityGroupLunMapping _value;

	private List<LunMappingVolumeLegacy> _list = new ArrayList<LunMappingVolumeLegacy>();


	public AffinityGroupLunMappingLegacy(final AffinityGroupLunMapping mapping) {
		_value = mapping;

		// getVolume() must return a non-null collection, or this loop throws.
		for (final AffinityGroupLunMappingVolume volume : _value.getVolume()) {
			_list.add(new LunMappingVolumeLegacy(volume));
		}
	}


	public String getAffinityGroupNumber() {
		// The mapping's own string form is returned as is, with no LegacyUtil default applied.
		return _value.getAffinityGroupNoString();
	}


	public String getAffinityGroupName() {
		return LegacyUtil.toStringDefaultEmpty(_value.getAffinityGroupName());
	}


	public AffinityGroupLunMapping getAffinityGroupLunMapping() {
		return _value;
	}


	/**
	 * This returns the internal list itself, so callers that modify it change this object's
	 * contents.
	 */
	public List<LunMappingVolumeLegacy> getAffinityGroupLunMappingVolume() {
		return _list;
	}


	/**
	 * Gives one mapped volume as strings: the LUN and volume number use the unknown-style default
	 * and the name uses the empty-style default.
	 */
	public static class LunMappingVolumeLegacy {

		private AffinityGroupLunMappingVolume _value;


		public LunMappingVolumeLegacy(final AffinityGroupLunMappingVolume volume) {
			_value = volume;
		}


		public String getLUN() {
			return LegacyUtil.toStringDefaultUnknown(_value.getLun());
		}


		public String getVolume() {
			return LegacyUtil.toStringDefaultUnknown(_value.getVolumeNo());
		}


		public String getVolumeName() {
			return LegacyUtil.toStringDefaultEmpty(_value.getVolumeName());
		}


		public AffinityGroupLunMappingVolume getAffinityGroupLunMappingVolume() {
			return _value;
		}

	}

}
