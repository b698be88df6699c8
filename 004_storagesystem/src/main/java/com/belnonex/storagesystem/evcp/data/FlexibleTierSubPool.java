/*
 * Holds one FTSP's attributes as set by its caller. Every attribute but usedFtspRatio is kept as a
 * String, including no, rgNo and the capacity figures total, used and free, so nothing here parses
 * or checks them and any arithmetic on capacities needs the caller to convert them first.
 */
package com.belnonex.storagesystem.evcp.data;

/**
 * Flexible tier sub pool (FTSP) of a flexible tier pool.
 */
public class FlexibleTierSubPool {

    /**
     * The number is text, so ordering sub pools by it compares strings: "10" sorts before "9".
     */
    private String no;
    private String name;
    private String status;
    private String level;
    private String diskType;
    private String raidType;
    private String rgNo;
    /**
     * total, used and free are not checked against each other here; free is whatever was set, not
     * total minus used.
     */
    private String total;
    private String used;
    private String free;
    /**
     * The only numeric field; it is not derived from used and total in this class, so it holds
     * whatever the setter was given, and reads 0 if never set.
     */
    private int usedFtspRatio;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDiskType() {
        return diskType;
    }

    public void setDiskType(String diskType) {
        this.diskType = diskType;
    }

    public String getRaidType() {
        return raidType;
    }

    public void setRaidType(String raidType) {
        this.raidType = raidType;
    }

    public String getRgNo() {
        return rgNo;
    }

    public void setRgNo(String rgNo) {
        this.rgNo = rgNo;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public int getUsedFtspRatio() {
        return usedFtspRatio;
    }

    public void setUsedFtspRatio(int usedFtspRatio) {
        this.usedFtspRatio = usedFtspRatio;
    }

}
