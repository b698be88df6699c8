/*
 * Groups the RAID groups that belong to one thin provisioning pool, keyed by pool number and name,
 * in an insertion-ordered list.
 */
package com.belnonex.storagesystem.micc.data;

import java.util.ArrayList;
import java.util.List;

public class TPPRaid {
	// basic information
	private PositiveInt _tppNo;
	private String _tppName;
	
	/**
	 * Created empty in the constructor, so getRaidList never returns null; addRaidList appends
	 * without checking for duplicates.
	 */
	private List<RaidGroupOfTPP> _raidList;
	
	public TPPRaid() {
		_raidList = new ArrayList<RaidGroupOfTPP>();
	}
	
	public void setTPPNo(PositiveInt pn) {
		_tppNo = pn;
	}
	
	public PositiveInt getTPPNo() {
		return _tppNo;
	}
	
	public void setTPPName(String pn) {
		_tppName = pn;
	}
	
	public String getTPPName() {
		return _tppName;
	}
	
	public void addRaidList(RaidGroupOfTPP raid) {
		_raidList.add(raid);
	}
	
	/**
	 * Returns the live list, so changes made by a caller show up in this object.
	 */
	public List<RaidGroupOfTPP> getRaidList() {
		return _raidList;
	}
}
