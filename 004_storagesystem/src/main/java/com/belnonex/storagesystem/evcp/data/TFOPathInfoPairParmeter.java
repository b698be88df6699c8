/*
 * Groups the two sides of a TFO path pairing: the local port with its TFO group record, the pair
 * port with the pair group record, and the pair host number. It only stores what callers set, and
 * all five fields are null until then. Nothing here checks that a port and its group record belong
 * together.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.cli.ShowTfoGroupsData;
import com.belnonex.storagesystem.micc.data.Port;

public class TFOPathInfoPairParmeter {
	private Port port = null;
	private Port pairPort = null;
	private String pairHostNo = null;
	private ShowTfoGroupsData tfoGroupData = null;
	private ShowTfoGroupsData pairTFOGroupData = null;

	public Port getPort() {
		return port;
	}

	public void setPort(Port port) {
		this.port = port;
	}

	public Port getPairPort() {
		return pairPort;
	}

	public void setPairPort(Port pairPort) {
		this.pairPort = pairPort;
	}

	public String getPairHostNo() {
		return pairHostNo;
	}

	public void setPairHostNo(String pairHostNo) {
		this.pairHostNo = pairHostNo;
	}

	/**
	 * The accessors spell the name TFOGroupData, while the field is tfoGroupData; the pair
	 * accessors follow the same pattern.
	 */
	public ShowTfoGroupsData getTFOGroupData() {
		return tfoGroupData;
	}

	public void setTFOGroupData(ShowTfoGroupsData tfoGroup) {
		this.tfoGroupData = tfoGroup;
	}

	public ShowTfoGroupsData getPairTFOGroupData() {
		return pairTFOGroupData;
	}

	public void setPairTFOGroupData(ShowTfoGroupsData pairTfoGroup) {
		this.pairTFOGroupData = pairTfoGroup;
	}
}
