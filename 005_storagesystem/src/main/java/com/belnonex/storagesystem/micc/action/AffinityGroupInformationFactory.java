/*
 * Singleton that picks the AffinityGroupInformation subclass for the device model, testing Orcae
 * before Orcaj3. Any other model raises AssertionError rather than returning null.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;

public class AffinityGroupInformationFactory {

	private static final AffinityGroupInformationFactory INSTANCE = new AffinityGroupInformationFactory();
	
	public static AffinityGroupInformationFactory getInstance() {
		return INSTANCE;
	}

	private AffinityGroupInformationFactory() {
	}
	
	public AffinityGroupInformation create(DeviceInfo deviceInfo) {
		final Model model = deviceInfo.getModel();
		
		if (model.isOrcae()) { 
			return new AffinityGroupInformationForOrcae(deviceInfo);
		} else if (model.isOrcaj3()) { 
			return new AffinityGroupInformationForOrcaj3(deviceInfo);
		} else {
			throw new AssertionError(model);
		}
	}	
	
}
