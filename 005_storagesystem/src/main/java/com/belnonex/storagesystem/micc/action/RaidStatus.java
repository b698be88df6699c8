/*
 * Turns a RAID group's SCSI-style status code into display text through a static lookup table; the
 * two object overloads take the code from an RluAreaInfo or an RluInfo and delegate to the int
 * version.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluAreaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluInfo;

import java.util.HashMap;

public class RaidStatus {
	
	/**
	 * Filled once by the static initializer and only read afterwards, so all callers share it.
	 */
	private static HashMap<Integer, String> mapStatusScsi = new HashMap<Integer, String>();
	
	static {
		mapStatusScsi.put(0x00, "Available");
		mapStatusScsi.put(0x01, "Exposed");
		mapStatusScsi.put(0x02, "Broken");
		mapStatusScsi.put(0x03, "Not Available");
		mapStatusScsi.put(0x04, "Not Supported");
		mapStatusScsi.put(0x05, "Partially Exposed");
		mapStatusScsi.put(0x06, "Present");
		mapStatusScsi.put(0x07, "Copyback");
		mapStatusScsi.put(0x08, "Rebuild");
		mapStatusScsi.put(0x09, "Recalculate");
		mapStatusScsi.put(0x0A, "Protected Disabled");
		mapStatusScsi.put(0x0B, "Verify in Progress");
		mapStatusScsi.put(0x0C, "Dynamic Reconfiguration");
		mapStatusScsi.put(0x40, "Portable");
		mapStatusScsi.put(0x41, "Spare in Use");
		mapStatusScsi.put(0x42, "Available Non Redundancy");
		mapStatusScsi.put(0x43, "Failed Usable");
		mapStatusScsi.put(0x44, "Formatting");
		mapStatusScsi.put(0x46, "?");
		mapStatusScsi.put(0x48, "Partially-Exposed-Rebuild");
		mapStatusScsi.put(0x49, "Exposed Rebuild");
	}
	
    public static String createRaidStatus(RluAreaInfo rluAreaInfo, DeviceInfo devInfo) {
    	return createRaidStatus(rluAreaInfo.getRluStatusScsi(), devInfo);
    }
	
    public static String createRaidStatus(RluInfo rluInfo, DeviceInfo devInfo) {
    	return createRaidStatus(rluInfo.getStatusScsi(), devInfo);
    }
	
	public static String createRaidStatus(int statusScsi, DeviceInfo devInfo) {
		String rluStatus;
		
		// Code 0x46 is resolved before the table lookup: Orcaj3 devices get "Redundant Copy" and
		// all other devices get "Copyback".
		if(statusScsi == 0x46) {
			if(devInfo.isOrcaj3())	rluStatus = "Redundant Copy";
			else					rluStatus = "Copyback";
		} else {
			// Codes missing from the table, such as 0x45, yield "Unknown".
			if(mapStatusScsi.containsKey(statusScsi)){
				rluStatus = mapStatusScsi.get(statusScsi);
			} else {
				rluStatus = "Unknown";
			}
		}
		
		return rluStatus;
	}
}
