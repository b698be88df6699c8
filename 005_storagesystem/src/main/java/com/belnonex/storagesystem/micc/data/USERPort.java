package com.belnonex.storagesystem.micc.data;

/**
 * class for USER port.
 * 
 * 
 */
public class USERPort extends NetworkPort {
	
	/**
	 * Always returns this fixed title, whatever the port data holds.
	 */
	@Override
	@Deprecated
	public String getTitle() {
		return "USER Port Settings";
	}
}
