/*
 * Exposes one SNMP agent environment entry as a two-column community row. The name header is
 * paired with getName and the IP address header with getIPAddress, in that order.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SNMPAgentEnvironmentLegacy;

import java.util.ArrayList;
import java.util.List;

public class SNMPCommunityView implements Viewable {
	/**
	 * Same source type as SNMPTrapView, which reads the same two getters but lists the IP address
	 * first. Null after the no-argument constructor.
	 */
	private SNMPAgentEnvironmentLegacy _snmpAgentEnvironment;
	
	public SNMPCommunityView() {
		
	}
	
	public SNMPCommunityView(SNMPAgentEnvironmentLegacy snmpAgentEnvironment) {
		this._snmpAgentEnvironment = snmpAgentEnvironment;
	}

	@Override
	public String getTitle() {
		return "SNMP Agent Community Configuration Settings";
	}

	@Override
	public List<String> getColumnNameList() {
		List<String> columnNameList = new ArrayList<String>();
		columnNameList.add("Name");
		columnNameList.add("IP Address");
		return columnNameList;
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> columnDataList = new ArrayList<String>();
		columnDataList.add(_snmpAgentEnvironment.getName());
		columnDataList.add(_snmpAgentEnvironment.getIPAddress());
        return columnDataList;
	}
}
