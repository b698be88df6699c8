/*
 * Describes one thin provisioning pool from the volume side: capacities, warning and caution
 * thresholds as both capacity and percentage, expansion-disk type and count, and the volumes in
 * the pool. Every field is stored as given, with no check that used capacity fits within logical
 * capacity or that percentages match the capacities.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.ExpansionDiskType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class TPPVolume {
	// basic information
	private PositiveInt _tppNo;
	private String _tppName;
	/**
	 * The capacity fields are independent BigInteger values; none is computed from another here.
	 */
	private BigInteger _logicalCap;
	private BigInteger _availableCap;
	private BigInteger _usedCap;
	private BigInteger _warningCap;
	private BigInteger _cautionCap;
	/**
	 * Percentages are kept next to the matching capacity values, but nothing here keeps the two
	 * forms in step.
	 */
	private PositiveInt _currentPer;
	private PositiveInt _warningPer;
	private PositiveInt _cautionPer;
	// TPP expansion disk information
	private ExpansionDiskType _expDiskType;
	private PositiveInt _expDiskCnt;
	
	private List<VolumeOfTPP> _volumeList;
	
	/**
	 * The list starts empty, so getVolumeList never returns null, and volumes stay in the order
	 * they were added.
	 */
	public TPPVolume() {
		_volumeList = new ArrayList<VolumeOfTPP>();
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
	
	public void setLogicalCapacity(BigInteger cap) {
		_logicalCap = cap;
	}
	
	public BigInteger getLogicalCapacity() {
		return _logicalCap;
	}
	
	public void setAvailableCapacity(BigInteger cap) {
		_availableCap = cap;
	}
	
	public BigInteger getAvailableCapacity() {
		return _availableCap;
	}

	public void setUsedCapacity(BigInteger cap) {
		_usedCap = cap;
	}
	
	public BigInteger getUsedCapacity() {
		return _usedCap;
	}
	
	public void setWarningCapacity(BigInteger cap) {
		_warningCap = cap;
	}
	
	public BigInteger getWarningCapacity() {
		return _warningCap;
	}
	
	public void setCautionCapacity(BigInteger cap) {
		_cautionCap = cap;
	}
	
	public BigInteger getCautionCapacity() {
		return _cautionCap;
	}
	
	public void setCurrentPercentage(PositiveInt per) {
		_currentPer = per;
	}
	
	public PositiveInt getCurrentPercentage() {
		return _currentPer;
	}
	
	public void setWarningPercentage(PositiveInt per) {
		_warningPer = per;
	}

	public PositiveInt getWarningPercentage() {
		return _warningPer;
	}
	
	public void setCautionPercentage(PositiveInt per) {
		_cautionPer = per;
	}

	public PositiveInt getCautionPercentage() {
		return _cautionPer;
	}
	
	public void setExpansionDiskType(ExpansionDiskType type) {
		_expDiskType = type;
	}

	public ExpansionDiskType getExpansionDiskType() {
		return _expDiskType;
	}
	
	public void setExpansionDiskCount(PositiveInt cnt) {
		_expDiskCnt = cnt;
	}

	public PositiveInt getExpansionDiskCount() {
		return _expDiskCnt;
	}
	
	/**
	 * Appends without a null or duplicate check, so adding the same volume twice lists it twice.
	 */
	public void addVolumeList(VolumeOfTPP volume) {
		_volumeList.add(volume);
	}
	
	/**
	 * Returns the internal list itself, so callers that change it change this object.
	 */
	public List<VolumeOfTPP> getVolumeList() {
		return _volumeList;
	}
	
}
