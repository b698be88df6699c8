/*
 * Adds a deprecated two-column table view, network address and subnet mask, to the address and
 * mask inherited from IPAddress.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.util.ArrayList;
import java.util.List;

public class DestinationIPAddress extends IPAddress implements Viewable {
	/*
	 * Viewable Interface
	 */
	@Override
	@Deprecated
	public String getTitle() {
		return "IP Access Settings";
	}

	@Override
	@Deprecated
	public List<String> getColumnNameList() {
		List<String> columnNameList = new ArrayList<String>();
		columnNameList.add("Network Address");
		columnNameList.add("Subnet Mask");
		return columnNameList;
	}

	@Override
	@Deprecated
	public List<String> getColumnDataList() {
		List<String> columnDataList = new ArrayList<String>();
		// Both columns are formatted as text by the shared IPAddressUtil instance's
		// getHostAddress.
		IPAddressUtil ipaddressutil = IPAddressUtil.getInstance();
		columnDataList.add(ipaddressutil.getHostAddress(getIpAddress()));
		columnDataList.add(ipaddressutil.getHostAddress(getSubnetMask()));
		return columnDataList;
	}
}
