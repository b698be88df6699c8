/*
 * Carries a list of ESX host system records together with a message. Both fields start as null and
 * hold exactly the references passed to the setters.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.relation.EsxHostSystemInfo;

import java.util.List;

public class TargetHostList {
	private List<EsxHostSystemInfo> hostList = null;
	private String message = null;

	public List<EsxHostSystemInfo> getHostList() {
		return hostList;
	}

	public void setHostList(List<EsxHostSystemInfo> hostList) {
		this.hostList = hostList;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
