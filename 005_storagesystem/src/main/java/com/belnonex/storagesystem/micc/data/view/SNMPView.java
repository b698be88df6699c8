/*
 * Presents the SNMP agent function setting as a one-column table, with a single header and the
 * single value read from the wrapped agent record.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SNMPAgentLegacy;

import java.util.ArrayList;
import java.util.List;

public class SNMPView implements Viewable {
	/**
	 * Null after the no-argument constructor. getColumnDataList reads it without a check, so
	 * construct the view with an agent before asking for data.
	 */
	private SNMPAgentLegacy _snmpAgent;
	
	public SNMPView() {
		
	}
	
	public SNMPView(SNMPAgentLegacy snmpAgent) {
		this._snmpAgent = snmpAgent;
	}

	@Override
	public String getTitle() {
		return "SNMP Agent Function Setting";
	}

	@Override
	public List<String> getColumnNameList() {
		List<String> columnNameList = new ArrayList<String>();
		columnNameList.add("SNMP Agent Function");
		return columnNameList;
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> columnDataList = new ArrayList<String>();
		columnDataList.add(_snmpAgent.getSNMPAgentFunction());
        return columnDataList;
	}
}
