/*
 * Holds one RAID group row: number, name, mode flags, level, owning CM, status, capacities, stripe
 * settings and fast rebuild details. The raw rluMode is kept alongside a BitParser built from it,
 * and every is* predicate reads only the BitParser. That makes setRluMode the one place where both
 * must change together. The fast rebuild status and disk item ID start at sentinels (0xFF and
 * 0xFFFF), so a record whose source never set them reads as having no rebuild disk.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.nim.BitParser;

import java.math.BigInteger;

public class ShowRaidGroupData {
	/**
	 * Bit positions within rluMode tested by the mode predicates below.
	 */
	private static final int RLU_MODE_POOL_BIT = 0;
	private static final int RLU_MODE_RDB_BIT = 1;
	private static final int RLU_MODE_FTSP_BIT = 5;
	private static final int RLU_MODE_DSV_BIT = 6;

	private PositiveInt _rgNo;
	private String _rgName;
	private int _rluMode;
	/**
	 * Built from 0 so that before setRluMode runs, every mode predicate returns false and isRaid
	 * returns true.
	 */
	private BitParser _rluModeBit = new BitParser(0);

	private int _blockade;
	private RaidLevel _raidLevel;	
	/**
	 * Raw level code, which the parser stores next to the RaidLevel it maps the code to, so the
	 * original number stays available.
	 */
	private int _raidLevelValue;

	private int _assignedCM;
	private int _rgStatus;
	private BigInteger _totalCapacity;
	private BigInteger _freeCapacity;
	private int _stripeSize;
	private int _stripeDepth;

	/**
	 * Null until setBlockadeFactor runs; the parser calls it only when the row has that column.
	 */
	private PositiveInt _blockadeFactor;

	private int _fastRebuildStatus = 0xFF;
	private int _fastRebuildDiskItemID = 0xFFFF;
	private int _fastRebuildUnitCount;
	private int _fastRebuildHSCount;
	
	public PositiveInt getRgNo() {
		return _rgNo;
	}
	public void setRgNo(int rgNo) {
		_rgNo = new PositiveInt(rgNo);
	}
	public String getRgName() {
		return _rgName;
	}
	public void setRgName(String rgName) {
		_rgName = rgName;
	}
	public int getRluMode() {
		return _rluMode;
	}
	/**
	 * True when the pool bit is set and the FTSP bit is clear. With rluMode 0x01 this is true;
	 * with 0x21 (bits 0 and 5) it is false and isFTSP is true instead, so the two never hold
	 * together.
	 */
	public boolean isTPP() {
		return _rluModeBit.isTrue(RLU_MODE_POOL_BIT)
				&& !_rluModeBit.isTrue(RLU_MODE_FTSP_BIT);
	}
	public boolean isRDB(){
		return _rluModeBit.isTrue(RLU_MODE_RDB_BIT);
	}
	public boolean isDSV(){
		return _rluModeBit.isTrue(RLU_MODE_DSV_BIT);
	}
	public boolean isFTSP() {
		return _rluModeBit.isTrue(RLU_MODE_POOL_BIT)
				&& _rluModeBit.isTrue(RLU_MODE_FTSP_BIT);
	}
	/**
	 * Because bit 0 alone makes either isTPP or isFTSP true, this amounts to bits 0, 1 and 6 all
	 * being clear; bit 5 on its own does not matter.
	 */
	public boolean isRaid(){
		return !isTPP() && !isRDB() && !isFTSP() && !isDSV();
	}
	/**
	 * Replaces the BitParser as well as the raw value, so the predicates and getRluMode stay
	 * consistent.
	 */
	public void setRluMode(int rluMode) {
		_rluMode = rluMode;
		_rluModeBit = new BitParser(rluMode);
	}
	public int getBlokade() {
		return _blockade;
	}
	public void setBlokade(int blokade) {
		_blockade = blokade;
	}
	public RaidLevel getRaidLevel() {
		return _raidLevel;
	}
	public void setRaidLevel(RaidLevel raidLevel) {
		_raidLevel = raidLevel;
	}
	public int getRaidLevelValue() {
		return _raidLevelValue;
	}
	public void setRaidLevelValue(int raidLevelValue) {
		_raidLevelValue = raidLevelValue;
	}
	public int getAssignedCM() {
		return _assignedCM;
	}
	public void setAssignedCM(int assignedCM) {
		_assignedCM = assignedCM;
	}
	public int getRgStatus() {
		return _rgStatus;
	}
	public void setRgStatus(int rgStatus) {
		_rgStatus = rgStatus;
	}
	public BigInteger getTotalCapacity() {
		return _totalCapacity;
	}
	public void setTotalCapacity(BigInteger totalCapacity) {
		_totalCapacity = totalCapacity;
	}
	public BigInteger getFreeCapacity() {
		return _freeCapacity;
	}
	public void setFreeCapacity(BigInteger freeCapacity) {
		_freeCapacity = freeCapacity;
	}
	public int getStripeSize() {
		return _stripeSize;
	}
	public void setStripeSize(int stripeSize) {
		_stripeSize = stripeSize;
	}
	public int getStripeDepth() {
		return _stripeDepth;
	}
	public void setStripeDepth(int stripeDepth) {
		_stripeDepth = stripeDepth;
	}
	public PositiveInt getBlockageFactor() {
		return _blockadeFactor;
	}
	public void setBlockadeFactor(int blockadeFactor) {
		_blockadeFactor = PositiveInt.valueOf(blockadeFactor);
	}
	public int getFastRebuildStatus() {
		return _fastRebuildStatus;
	}
	public void setFastRebuildStatus(int fastRebuildStatus) {
		_fastRebuildStatus = fastRebuildStatus;
	}
	public int getFastRebuildDiskItemID() {
		return _fastRebuildDiskItemID;
	}
	/**
	 * False while the ID holds 0xFFFF, whether that is the untouched default or a value passed to
	 * the setter.
	 */
	public boolean isValidFastRebuildDisk() {
		return _fastRebuildDiskItemID != 0xFFFF;
	}	
	public void setFastRebuildDiskItemID(int fastRebuildDiskItemID) {
		_fastRebuildDiskItemID = fastRebuildDiskItemID;
	}
	public int getFastRebuildUnitCount() {
		return _fastRebuildUnitCount;
	}
	public void setFastRebuildUnitCount(int fastRebuildUnitCount) {
		_fastRebuildUnitCount = fastRebuildUnitCount;
	}
	public int getFastRebuildHSCount() {
		return _fastRebuildHSCount;
	}
	public void setFastRebuildHSCount(int fastRebuildHSCount) {
		_fastRebuildHSCount = fastRebuildHSCount;
	}
		
}
