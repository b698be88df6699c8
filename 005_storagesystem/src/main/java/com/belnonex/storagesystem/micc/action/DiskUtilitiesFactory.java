/*
 * Chooses the disk helper by model: the Orca or Orcae subclass with its own system-disk lists, or
 * the base class for Orcaj and Orcaj3.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;

public final class DiskUtilitiesFactory {
	
	private static final DiskUtilitiesFactory INSTANCE = new DiskUtilitiesFactory();
	
	private DiskUtilitiesFactory(){
		
	}

	public static DiskUtilitiesFactory getInstance(){
		return INSTANCE;
	}

	public DiskUtilities createDiskUtilities(DeviceInfo deviceInfo){
		// Stays null for any other model, and callers then receive null.
		DiskUtilities result = null;
		Model model = deviceInfo.getModel();
		if(model.isOrca()){
			result = DiskUtilitiesForOrca.getInstance();
		}else if(model.isOrcae()){
			result = DiskUtilitiesForOrcae.getInstance();			
		}else if(model.isOrcaj() || model.isOrcaj3()){
			result = DiskUtilities.getInstance();
		}
		return result;
	}
}
