/*
 * Mutable holder for one RLU being registered: its number, RAID level, assigned CM, DVCF value,
 * stripe depth and size, and the DLU entries it contains. toString writes the scalar fields first
 * and then each DLU in list order through ToStringBuilder.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class RegisterRLU
{
	private int	_rluNo						= 0x00000000;
	private int	_raidLevel					= 0x00000000;
	private int	_assignedCM					= 0x00000000;
	/**
	 * This field has no explicit initialiser, but as an int field it still starts at 0 like its
	 * neighbours.
	 */
	private int	_dvcf;
	private int	_stripeDepth				= 0x00000000;
	private int	_stripeSize					= 0x00000000;
	private List<DLU>	_dlu				= new ArrayList<DLU>();

	public int getRluNo() {
		return (_rluNo);
	}

	public void setRluNo(int rluNo) {
		this._rluNo = rluNo;
	}

	public int getRaidLevel() {
		return (_raidLevel);
	}

	public void setRaidLevel(int raidLevel) {
		this._raidLevel = raidLevel;
	}

	public int getAssignedCM() {
		return (_assignedCM);
	}

	public void setAssignedCM(int assignedCM) {
		this._assignedCM = assignedCM;
	}

	public int getDVCF() {
		return _dvcf;
	}

	public void setDVCF(int dvcf) {
		this._dvcf = dvcf;
	}

	public int getStripeDepth() {
		return (_stripeDepth);
	}

	public void setStripeDepth(int stripeDepth) {
		this._stripeDepth = stripeDepth;
	}

	public int getStripeSize() {
		return (_stripeSize);
	}

	public void setStripeSize(int stripeSize) {
		this._stripeSize = stripeSize;
	}

	public List<DLU> getDlu() {
		return _dlu;
	}

	/**
	 * The list is stored by reference, and toString iterates it, so callers must pass a non-null
	 * list.
	 */
	public void setDlu(List<DLU> dluList) {
		_dlu = dluList;
	}

	@Override
	public String toString() {
		ToStringBuilder buffer = new ToStringBuilder();
		buffer.appendStart(this.getClass().getSimpleName());
		buffer.append("RluNo", _rluNo);
		buffer.append("RaidLevel", _raidLevel);
		buffer.append("AssignedCM", _assignedCM);
		buffer.append("DVCF", _dvcf);
		buffer.append("StripeDepth", _stripeDepth);
		buffer.append("StripeSize", _stripeSize);
		// Each DLU is appended unlabelled, one after another, rather than as a single named list
		// field.
		for (DLU dlu : _dlu) {
			buffer.append(dlu);
		}
		buffer.appendEnd();
		return buffer.toString();
	}

}
