/*
 * Holds the properties of one RAID group as a mutable bean: number, name, usages, RAID level,
 * status, assigned CM, capacities, TPP number and name, stripe settings and fast rebuild fields.
 * Every field starts null except the usage list, which starts empty and only grows through
 * addUsage. Setters store what they are given without checks. toString writes each field under a
 * label through ToStringBuilder.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.FRStatus;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is raid group information.
 */
public class RaidGroup {
    private PositiveInt _no;
    private String _name;
    /**
     * Created together with the object, and no setter replaces it, so getUsage never returns null
     * even when no usage was added.
     */
    private List<VolumeType> _usage = new ArrayList<VolumeType>();
    private RaidLevel _level;
    private String _status;
    private CM _assignedCM;
    /**
     * No check ties free capacity to total capacity. Both hold whatever their setters last
     * received and stay null until set.
     */
    private BigInteger _totalCapacity;
    private BigInteger _freeCapacity;
    private PositiveInt _tppNo;
    private String _tppName;
    private BigInteger _stripeSize;
    private PositiveInt _stripeDepth;
    private String _fastRebuildDisk;
    private String _frConsist;
    private FRStatus _frStatus;
    
    public void setNo(PositiveInt no) {
        _no = no;
    }
    
    public PositiveInt getNo() {
        return _no;
    }
    
    public void setName(String name) {
        _name = name;
    }
    
    public String getName() {
        return _name;
    }
    
    /**
     * Appends in call order without checking for duplicates or null, so the same VolumeType can
     * appear more than once.
     */
    public void addUsage(VolumeType usage) {
        _usage.add(usage);
    }
    
    /**
     * Returns the internal list itself, so a caller that adds to or clears it changes this group's
     * usages and what toString prints.
     */
    public List<VolumeType> getUsage() {
        return _usage;
    }
    
    public void setRaidLevel(RaidLevel level) {
        _level = level;
    }
    
    public RaidLevel getRaidLevel() {
        return _level;
    }
    
    public void setStatus(String status) {
        _status = status;
    }
    
    public String getStatus() {
        return _status;
    }
    
    public void setAssignedCM(CM assignedCM) {
        _assignedCM = assignedCM;
    }
    
    public CM getAssignedCM() {
        return _assignedCM;
    }
    
    public void setTotalCapacity(BigInteger totalCapacity) {
        _totalCapacity = totalCapacity;
    }
    
    public BigInteger getTotalCapacity() {
        return _totalCapacity;
    }
    
    public void setFreeCapacity(BigInteger freeCapacity) {
        _freeCapacity = freeCapacity;
    }
    
    public BigInteger getFreeCapacity() {
        return _freeCapacity;
    }
    
    public void setTPPNo(PositiveInt tppNo) {
        _tppNo = tppNo;
    }
    
    public PositiveInt getTPPNo() {
        return _tppNo;
    }
    
    public void setTPPName(String tppName) {
        _tppName = tppName;
    }
    
    public String getTPPName() {
        return _tppName;
    }
    
    public void setStripeSize(BigInteger stripeSize) {
        _stripeSize = stripeSize;
    }
    
    public BigInteger getStripeSize() {
        return _stripeSize;
    }

    public void setStripeDepth(PositiveInt stripeDepth) {
        _stripeDepth = stripeDepth;
    }
    
    public PositiveInt getStripeDepth() {
        return _stripeDepth;
    }
    
    public String getFastRebuildDisk() {
        return _fastRebuildDisk;
    }
    
    public void setFastRebuildDisk(String disk) {
        _fastRebuildDisk = disk;
    }

    public String getFastRebuildConsist() {
        return _frConsist;
    }

    public void setFastRebuildConsist(String consist) {
        _frConsist = consist;
    }

    public FRStatus getFastRebuildStatus() {
        return _frStatus;
    }

    public void setFastRebuildStatus(FRStatus frStatus) {
        _frStatus = frStatus;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        // The simple class name heads the text, so a subclass prints its own name instead of
        // RaidGroup.
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("no", _no);
        builder.append("name", _name);
        builder.append("usage", _usage);
        builder.append("raidLevel", _level);
        builder.append("status", _status);
        builder.append("assignedCM", _assignedCM);
        builder.append("totalCapacity", _totalCapacity);
        builder.append("freeCapacity", _freeCapacity);
        builder.append("tppNo", _tppNo);
        builder.append("tppName", _tppName);
        // From here the labels are spaced words rather than the camelCase keys above, so text read
        // back from this output has to expect both forms.
        builder.append("Stripe Size", _stripeSize);
        builder.append("Stripe Depth", _stripeDepth);
        // FR status is printed before the fast rebuild disk and consist, unlike the declaration
        // order where it comes last.
        builder.append("FR Status", _frStatus);
        builder.append("Fast Rebuild Disk", _fastRebuildDisk);
        builder.append("Fast Rebuild Consist", _frConsist);
        
        return builder.toString();
    }
}
