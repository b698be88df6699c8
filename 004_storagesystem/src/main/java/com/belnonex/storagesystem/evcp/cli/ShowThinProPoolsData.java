/*
 * Holds one row of a thin-provisioning pool listing, mostly as raw integer codes, with the two
 * capacities kept as BigInteger. The pool number setter takes a plain int and wraps it, so callers
 * set an int but read back a PositiveInt. The dedup fields carry sentinels: the flag starts at
 * 0xff and the rate stays null until setDedupRate runs. Readers can therefore tell rows that had
 * dedup columns from rows that did not.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

public class ShowThinProPoolsData {
    private PositiveInt _thinProNo;
    private String _thinProName;
    private int _diskType;
    private int _nearLine;
    private RaidLevel _raidLevel;
    /**
     * Raw RAID code exactly as read, kept beside _raidLevel, which holds the converted RaidLevel
     * for the same code.
     */
    private int _raidLevelValue;
    private int _status;
    private BigInteger _totalCapacity;
    private BigInteger _usedCapacity;
    private int _alarmStatus;
    private int _warningLevel;
    private int _attentionLevel;
    private int _encryption;
    /**
     * Starts at 0xff and keeps that value when the parsed row has no dedup columns.
     */
    private int _dedup = 0xff;
    /**
     * Null until setDedupRate runs; isValidDedupRate tests exactly this.
     */
    private PositiveInt _dedupRate;

    public PositiveInt getThinProNo() {
        return _thinProNo;
    }

    /**
     * Wraps the int with new PositiveInt, whereas setDedupRate goes through PositiveInt.valueOf.
     */
    public void setThinProNo(int thinProNo) {
        this._thinProNo = new PositiveInt(thinProNo);
    }

    public String getThinProName() {
        return _thinProName;
    }

    public void setThinProName(String thinProName) {
        this._thinProName = thinProName;
    }

    public int getDiskType() {
        return _diskType;
    }

    public void setDiskType(int diskType) {
        this._diskType = diskType;
    }

    public int getNearLine() {
        return _nearLine;
    }

    public void setNearLine(int nearLine) {
        this._nearLine = nearLine;
    }

    public RaidLevel getRaidLevel() {
        return _raidLevel;
    }

    public void setRaidLevel(RaidLevel raidLevel) {
        this._raidLevel = raidLevel;
    }
    
    public int getRaidLevelValue() {
        return _raidLevelValue;
    }
    
    public void setRaidLevelValue(int raidLevelValue) {
        this._raidLevelValue = raidLevelValue;
    }

    public int getStatus() {
        return _status;
    }

    public void setStatus(int status) {
        this._status = status;
    }

    public BigInteger getTotalCapacity() {
        return _totalCapacity;
    }

    public void setTotalCapacity(BigInteger totalCapacity) {
        this._totalCapacity = totalCapacity;
    }

    public BigInteger getUsedCapacity() {
        return _usedCapacity;
    }

    public void setUsedCapacity(BigInteger usedCapacity) {
        this._usedCapacity = usedCapacity;
    }

    public int getAlarmStatus() {
        return _alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this._alarmStatus = alarmStatus;
    }

    public int getWarningLevel() {
        return _warningLevel;
    }

    public void setWarningLevel(int warningLevel) {
        this._warningLevel = warningLevel;
    }

    public int getAttentionLevel() {
        return _attentionLevel;
    }

    public void setAttentionLevel(int attentionLevel) {
        this._attentionLevel = attentionLevel;
    }

    public int getEncryption() {
        return _encryption;
    }

    public void setEncryption(int encryption) {
        this._encryption = encryption;
    }

    public int getDedup() {
        return _dedup;
    }

    public void setDedup(int dedup) {
        this._dedup = dedup;
    }

    public PositiveInt getDedupRate() {
        return _dedupRate;
    }

    public boolean isValidDedupRate() {
        return _dedupRate != null;
    }

    public void setDedupRate(int dedupRate) {

        // -1 is stored as 0xff, the same value _dedup starts with; setDedupRate(-1) gives a rate
        // of 255, and setDedupRate(3) gives 3.
        if (dedupRate == -1) {
            this._dedupRate = PositiveInt.valueOf(0xff);
        } else {
            this._dedupRate = PositiveInt.valueOf(dedupRate);
        }
    }

}
