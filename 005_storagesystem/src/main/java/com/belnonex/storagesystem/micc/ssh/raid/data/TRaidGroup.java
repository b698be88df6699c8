/*
 * Holds one RAID group's parsed state: number, name, mode, blockade, RAID level, assigned CM,
 * status, capacities, stripe values and fast rebuild data. The RLU mode is kept twice, as the raw
 * int and as a BitParser built from it, and the isTPP, isFTSP, isRDB, isDSV and isRaid checks read
 * only the parser. Most setters store their argument as is; a few wrap an int in a PositiveInt,
 * and two fast rebuild fields start at preset values rather than 0.
 */
package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.nim.BitParser;

import java.math.BigInteger;

public class TRaidGroup {
    /**
     * Bit positions passed to BitParser.isTrue; the pool and FTSP bits are read together to tell
     * the two pool kinds apart.
     */
    private static final int RLU_MODE_POOL_BIT = 0;  // pool mode (TPP, FTSP)
    private static final int RLU_MODE_RDB_BIT = 1;   // RDB mode
    private static final int RLU_MODE_FTSP_BIT = 5;  // set together with the pool bit for FTSP
    private static final int RLU_MODE_DSV_BIT = 6;   // DSV mode


    private PositiveInt _rgNo;
    private String _rgName;
    private int _rluMode;
    /**
     * Built from 0 so the mode checks work before setRluMode runs, matching the default _rluMode
     * of 0.
     */
    private BitParser _rluModeBit = new BitParser(0);
    private int _blockade;
    private RaidLevel _raidLevel;
    private int _raidLevelValue;
    private CM _assignedCM;
    private int _rgStatus;
    private BigInteger _totalCapacity;
    private BigInteger _freeCapacity;
    private int _stripeSize;
    private int _stripeDepth;

    private PositiveInt _blockadeFactor;

    /**
     * Preset values that stay until the matching setter runs; for the disk item id, 0xFFFF is the
     * value isValidFastRebuildDisk treats as no disk.
     */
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

    public boolean isTPP()
    {
        // Pool bit set and FTSP bit clear; with both set, isFTSP is true instead, so these two
        // never both return true.
        return _rluModeBit.isTrue(RLU_MODE_POOL_BIT) && !_rluModeBit.isTrue(RLU_MODE_FTSP_BIT);
    }

    public boolean isRDB()
    {
        return _rluModeBit.isTrue(RLU_MODE_RDB_BIT);
    }

    public boolean isDSV()
    {
        return _rluModeBit.isTrue(RLU_MODE_DSV_BIT);
    }

    public boolean isFTSP()
    {
        return _rluModeBit.isTrue(RLU_MODE_POOL_BIT) && _rluModeBit.isTrue(RLU_MODE_FTSP_BIT);
    }

    public boolean isRaid()
    {
        // True only when none of the four mode checks holds. Example: with no mode bits set this
        // returns true; with bits 0 and 5 set, isFTSP holds and this returns false.
        if( !(isTPP() || isRDB() || isFTSP() || isDSV() ) ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces the parser together with the raw value so that getRluMode and the mode checks
     * agree; assigning _rluMode alone would leave the checks reading the old bits.
     */
    public void setRluMode(int rluMode) {
        _rluMode = rluMode;
        _rluModeBit = new BitParser(rluMode);
    }

    public int getBlokade() {
        return _blockade;
    }

    public void setBlokade(int blockade) {
        _blockade = blockade;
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

    public CM getAssignedCM() {
        return _assignedCM;
    }

    public void setAssignedCM(CM assignedCM) {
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

    public void setTotalCapacity(BigInteger integer) {
        _totalCapacity = integer;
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
        // Wraps the raw int with PositiveInt.valueOf; getBlockageFactor returns null until this
        // runs.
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
     * False before any call to setFastRebuildDiskItemID and after setting 0xFFFF, since that is
     * the preset value.
     */
    public boolean isValidFastRebuildDisk() {
        return (_fastRebuildDiskItemID != 0xFFFF);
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
