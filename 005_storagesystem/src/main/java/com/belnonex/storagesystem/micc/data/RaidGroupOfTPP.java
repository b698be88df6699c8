/*
 * Holds one RAID group's data as a TPP entry: number, name, RAID level, status, assigned CM, total
 * capacity, one RaidUsage, and fast recovery disk, consist and status. All fields start null and
 * each setter stores its argument unchecked. Unlike RaidGroup it keeps a single usage value rather
 * than a list, and it tracks no free capacity and has no toString.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.FRStatus;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.RaidUsage;

import java.math.BigInteger;

public class RaidGroupOfTPP {
    private PositiveInt _rgNo;
    private String _rgName;
    private RaidLevel _rgLevel;
    /**
     * The status is kept as the raw string given, not an enum, so comparisons on it must be done
     * by string value.
     */
    private String _rgSts;
    private CM _cm;
    private BigInteger _totalCap;
    /**
     * A single value, so setting it again replaces the earlier usage instead of adding to it.
     */
    private RaidUsage _usage;
    private String _frDisk;
    private String _frConsist;
    private FRStatus _frStatus;
    
    public void setRaidGroupNo(PositiveInt rgNo) {
        _rgNo = rgNo;
    }
    
    public PositiveInt getRaidGroupNo() {
        return _rgNo;
    }
    
    public void setRaidGroupName(String rgName) {
        _rgName = rgName;
    }
    
    public String getRaidGroupName() {
        return _rgName;
    }
    
    public void setRaidLevel(RaidLevel rgLevel) {
        _rgLevel = rgLevel;
    }
    
    public RaidLevel getRaidLevel() {
        return _rgLevel;
    }
    
    public void setRaidGroupStatus(String rgSts) {
        _rgSts = rgSts;
    }
    
    public String getRaidGroupStatus() {
        return _rgSts;
    }
    
    public void setAssignedCM(CM cm) {
        _cm = cm;
    }
    
    public CM getAssignedCM() {
        return _cm;
    }
    
    public void setTotalCapacity(BigInteger totalCap) {
        _totalCap = totalCap;
    }
    
    public BigInteger getTotalCapacity() {
        return _totalCap;
    }
    
    public void setRaidGroupUsage(RaidUsage usage) {
        _usage = usage;
    }
    
    public RaidUsage getRaidGroupUsage() {
        return _usage;
    }

    /**
     * These accessors use FastRecovery names for the same kind of disk, consist and status data
     * that RaidGroup exposes through FastRebuild names.
     */
    public String getFastRecoveryDisk() {
        return _frDisk;
    }
    
    public void setFastRecoveryDisk(String disk) {
        _frDisk = disk;
    }
    
    public String getFastRecoveryConsist() {
        return _frConsist;
    }
    
    public void setFastRecoveryConsist(String consist) {
        _frConsist = consist;
    }
    
    public FRStatus getFastRecoveryStatus() {
        return _frStatus;
    }
    
    public void setFastRecoveryStatus(FRStatus frStatus) {
        _frStatus = frStatus;
    }
}
