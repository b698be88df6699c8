/*
 * Gives an AffinityGroup's number and name as strings. A null number falls to the unknown-style
 * helper and a null name falls to the empty-style helper.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.AffinityGroup;

public class AffinityGroupLegacy {

	private AffinityGroup _value;


	public AffinityGroupLegacy(final AffinityGroup group) {
		_value = group;
	}


	public String getNo() {
		return LegacyUtil.toStringDefaultUnknown(_value.getAffinityGroupNo());
	}


	public String getName() {
		return LegacyUtil.toStringDefaultEmpty(_value.getAffinityGroupName());
	}


	public AffinityGroup getAffinityGroup() {
		return _value;
	}

}
