/*
 * Gives a BalancingDetail as strings: the volume number, name, status, balancing level, logical
 * capacity and pool number. The constructor also wraps each RaidGroupOfTPV from the detail in a
 * RaidGroupOfTPVLegacy, once, and getRaidGroup returns that list. Numeric and status fields use
 * the unknown-style default and names use the empty-style default.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.BalancingLevel;
import com.belnonex.storagesystem.micc.data.BalancingDetail;
import com.belnonex.storagesystem.micc.data.RaidGroupOfTPV;

import java.util.ArrayList;
import java.util.List;

public class BalancingDetailLegacy {

	private BalancingDetail _value;

	private List<RaidGroupOfTPVLegacy> _raidGroupList = new ArrayList<RaidGroupOfTPVLegacy>();


	public BalancingDetailLegacy(final BalancingDetail detail) {
		_value = detail;

		// detail.getRaidGroupList() must be non-null, or construction throws.
		for (final RaidGroupOfTPV tpv : detail.getRaidGroupList()) {
			_raidGroupList.add(new RaidGroupOfTPVLegacy(tpv));
		}
	}


	public String getVolumeNumber() {
		return LegacyUtil.toStringDefaultUnknown(_value.getNo());
	}


	public String getVolumeName() {
		return LegacyUtil.toStringDefaultEmpty(_value.getName());
	}


	public String getVolumeStatus() {
		return LegacyUtil.toStringDefaultUnknown(_value.getStatus());
	}


	public String getBalancingLevel() {
		BalancingLevel balancingLevel = _value.getBalancingLevel();
		if (balancingLevel != null) {
			// Only HIGH, MIDDLE, LOW and NOT_AVAILABLE pass through. Any other BalancingLevel
			// constant is set to null so that it is reported exactly like a missing level.
			switch (balancingLevel) {
			case HIGH:
			case MIDDLE:
			case LOW:
			case NOT_AVAILABLE:
				break;
			default:
				balancingLevel = null;
			}
		}
		return LegacyUtil.toStringDefaultUnknown(balancingLevel);
	}


	public String getLogicalCapacity() {
		return LegacyUtil.toStringDefaultUnknown(_value.getLogicalCapacity());
	}


	public String getThinProvisioningPoolNumber() {
		return LegacyUtil.toStringDefaultUnknown(_value.getTppNo());
	}


	/**
	 * This returns the internal list built at construction, not a copy.
	 */
	public List<RaidGroupOfTPVLegacy> getRaidGroup() {
		return _raidGroupList;
	}


	public BalancingDetail getBalancingDetail() {
		return _value;
	}


	/**
	 * Gives one RAID group of the detail as strings: the number, the name and the allocated
	 * capacity.
	 */
	public static class RaidGroupOfTPVLegacy {

		private RaidGroupOfTPV _value;


		public RaidGroupOfTPVLegacy(final RaidGroupOfTPV tpv) {
			_value = tpv;
		}


		public String getRGNo() {
			return LegacyUtil.toStringDefaultUnknown(_value.getNo());
		}


		public String getRGName() {
			return LegacyUtil.toStringDefaultEmpty(_value.getName());
		}


		public String getAllocatedCapacity() {
			return LegacyUtil.toStringDefaultUnknown(_value.getAllocatedCapacity());
		}


		public RaidGroupOfTPV getRaidGroupOfTPV() {
			return _value;
		}

	}

}
