/*
 * Holds the details of one NAS volume as plain mutable fields with getters and setters, together
 * with the shared folders that sit on it. Number fields start at -1 and the other references start
 * at null, so a reader can tell a value that was never set from a real one. The shared-folder list
 * is the exception: it starts as an empty list. Nothing is computed or checked here, and each
 * setter simply stores what it is given.
 */
package com.belnonex.storagesystem.evcp.data.relation;

import com.belnonex.storagesystem.evcp.data.SharedFolder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class NasVolInfoOfEternus {

    /**
     * -1 marks a volume number that was never set; any real number arrives only through setVolNo.
     */
    private int volNo = -1;
    
    private String volName = null;
    private String status = null;
    private String type = null;
    private String usage = null;
    private String nasVolFormatStat = null;
    /**
     * Like volNo, -1 stays here until setPoolNo is called.
     */
    private int poolNo = -1;
    private String poolName = null;
    /**
     * Capacities are BigInteger, so values beyond the long range keep full precision; both stay
     * null until their setters run.
     */
    private BigInteger volSize = null;
    private BigInteger usedCapacity = null;
    /**
     * Starts empty rather than null, so callers can iterate or add through getSharedFolderList
     * without a null check, unless setSharedFolderList has stored null.
     */
    private List<SharedFolder> sharedFolderList = new ArrayList<SharedFolder>();
    private String copyProtection = null;
    private String usedStatus = null;
    private String mesurement = null;

    
    public int getVolNo() {
        return volNo;
    }

    
    public void setVolNo(int volNo) {
        this.volNo = volNo;
    }

    
    public String getVolName() {
        return volName;
    }

    
    public void setVolName(String volName) {
        this.volName = volName;
    }

    
    public String getStatus() {
        return status;
    }

    
    public void setStatus(String status) {
        this.status = status;
    }

    
    public String getType() {
        return type;
    }

    
    public void setType(String type) {
        this.type = type;
    }

    
    public String getUsage() {
        return usage;
    }

    
    public void setUsage(String usage) {
        this.usage = usage;
    }

    
    public String getNasVolFormatStat() {
        return nasVolFormatStat;
    }

    
    public void setNasVolFormatStat(String nasVolFormatStat) {
        this.nasVolFormatStat = nasVolFormatStat;
    }

    
    public int getPoolNo() {
        return poolNo;
    }

    
    /**
     * Stores the given number as the pool number; the parameter name rgNo does not change what is
     * stored.
     */
    public void setPoolNo(int rgNo) {
        this.poolNo = rgNo;
    }
    
    public String getPoolName() {
        return poolName;
    }

    
    public void setPoolName(String rgName) {
        this.poolName = rgName;
    }

    
    public BigInteger getVolSize() {
        return volSize;
    }

    
    public void setVolSize(BigInteger volSize) {
        this.volSize = volSize;
    }

    
    public String getCopyProtection() {
        return copyProtection;
    }
    
    
    public void setCopyProtection(String copyProtection) {
        this.copyProtection = copyProtection;
    }

    
    public String getUsedStatus() {
        return usedStatus;
    }
    
    
    public void setUsedStatus(String usedStatus) {
        this.usedStatus = usedStatus;
    }

    
    public String getmesurement() {
        return mesurement;
    }
    
    
    public void setmesurement(String mesurement) {
        this.mesurement = mesurement;
    }
    
    
    public BigInteger getUsedCapacity() {
        return usedCapacity;
    }
    
    public void setUsedCapacity(BigInteger usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    
    /**
     * Returns the held list itself, so folders added through it change this object.
     */
    public List<SharedFolder> getSharedFolderList() {
        return sharedFolderList;
    }
    
    
    /**
     * Replaces the list object; later reads and additions go to the list passed here.
     */
    public void setSharedFolderList(List<SharedFolder> sharedFolderList) {
        this.sharedFolderList = sharedFolderList;
    }
}
