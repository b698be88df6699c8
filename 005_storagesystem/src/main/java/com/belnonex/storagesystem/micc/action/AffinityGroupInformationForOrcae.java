/*
 * Affinity group rules for Orcae models: name length bounds of 0 and 16, so an empty name is
 * allowed; all LUN map handling comes from the base class.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;

class AffinityGroupInformationForOrcae extends AffinityGroupInformation {

	static final int AFFINITY_GROUP_NAME_MIN_LEN =   0;
	static final int AFFINITY_GROUP_NAME_MAX_LEN =  16;


	public AffinityGroupInformationForOrcae(DeviceInfo info) {
		super(info);
	}

	@Override
	public int getMinLenOfAffinityGroupName() {
		return AFFINITY_GROUP_NAME_MIN_LEN;
	}

	@Override
	public int getMaxLenOfAffinityGroupName() {
		return AFFINITY_GROUP_NAME_MAX_LEN;
	}
}
