/*
 * Exposes one SNMP agent environment entry as a two-column trap row: the IP address first, then
 * the name under a "Community Name" header.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SNMPAgentEnvironmentLegacy;

import java.util.ArrayList;
import java.util.List;

public class SNMPTrapView implements Viewable {
	private SNMPAgentEnvironmentLegacy _snmpAgentEnvironment;
	
	public SNMPTrapView() {
		
	}
	
	public SNMPTrapView(SNMPAgentEnvironmentLegacy snmpAgentEnvironment) {
		this._snmpAgentEnvironment = snmpAgentEnvironment;
	}

	@Override
	public String getTitle() {
		return "SNMP Agent Trap Configuration Settings";
	}

	@Override
	public List<String> getColumnNameList() {
		List<String> columnNameList = new ArrayList<String>();
		columnNameList.add("IP Address");
		columnNameList.add("Community Name");
		return columnNameList;
	}

	@Override
	public List<String> getColumnDataList() {
		// The order is the reverse of SNMPCommunityView on the same source: index 0 is
		// getIPAddress and index 1 is getName, matching the headers above.
		List<String> columnDataList = new ArrayList<String>();
		columnDataList.add(_snmpAgentEnvironment.getIPAddress());
		columnDataList.add(_snmpAgentEnvironment.getName());
        return columnDataList;
	}
}
