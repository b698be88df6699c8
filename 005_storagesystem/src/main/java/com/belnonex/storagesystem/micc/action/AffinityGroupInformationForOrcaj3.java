/*
 * Affinity group rules for Orcaj3 models: name length bounds of 1 and 16, so unlike Orcae an empty
 * name is not allowed; the base class does the rest.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;

class AffinityGroupInformationForOrcaj3 extends AffinityGroupInformation {

	static final int AFFINITY_GROUP_NAME_MIN_LEN =   1;
	static final int AFFINITY_GROUP_NAME_MAX_LEN =  16;


	public AffinityGroupInformationForOrcaj3(DeviceInfo info) {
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
