/*
 * Top of the result tree returned by getTFOPairs: a group number with its LUN groups, which hold
 * volumes, which in turn hold sessions.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.data;

import java.util.List;

public class TFOPairDetail {
	private int TFOGroupNo;
	private List<TFOLunGroup> lunGroupList;

	public int getTFOGroupNo() {
		return TFOGroupNo;
	}

	public void setTFOGroupNo(int tFOGroupNo) {
		TFOGroupNo = tFOGroupNo;
	}

	public List<TFOLunGroup> getLunGroupList() {
		return lunGroupList;
	}

	public void setLunGroupList(List<TFOLunGroup> lunGroupList) {
		this.lunGroupList = lunGroupList;
	}

}
