/*
 * Combines one Balancing record with the RAID groups that belong to it. The number, name, status,
 * level, logical capacity and TPP number are not stored here. They are read and written straight
 * through the wrapped Balancing, which the constructor creates empty. The group list also starts
 * empty and grows only through addRaidGroup.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.BalancingLevel;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class BalancingDetail {
	private Balancing _balancing;
	private List<RaidGroupOfTPV> _raidGroupList;

	public BalancingDetail() {
		super();
		_balancing = new Balancing();
		_raidGroupList = new ArrayList<RaidGroupOfTPV>();
	}

	public PositiveInt getNo() {
		return _balancing.getNo();
	}

	public void setNo(PositiveInt no) {
		_balancing.setNo(no);
	}

	public String getName() {
		return _balancing.getName();
	}

	public void setName(String name) {
		_balancing.setName(name);
	}

	public String getStatus() {
		return _balancing.getStatus();
	}

	public void setStatus(String status) {
		_balancing.setStatus(status);
	}

	public BalancingLevel getBalancingLevel() {
		return _balancing.getBalancingLevel();
	}

	public void setBalancingLevel(BalancingLevel bl) {
		_balancing.setBalancingLevel(bl);
	}

	public BigInteger getLogicalCapacity() {
		return _balancing.getLogicalCapacity();
	}

	public void setLogicalCapacity(BigInteger logicalCapacity) {
		_balancing.setLogicalCapacity(logicalCapacity);
	}

	public PositiveInt getTppNo() {
		return _balancing.getTppNo();
	}

	public void setTppNo(PositiveInt tppNo) {
		_balancing.setTppNo(tppNo);
	}

	/**
	 * Returns the live list rather than a copy, so a caller that adds or removes entries changes
	 * this object's groups.
	 */
	public List<RaidGroupOfTPV> getRaidGroupList() {
		return _raidGroupList;
	}

	public void addRaidGroup(RaidGroupOfTPV raidGroupOfTPV) {
		_raidGroupList.add(raidGroupOfTPV);
	}
}
