/*
 * Describes one snapshot volume and the VMs backed up in it, as mutable fields. no and parentVolNo
 * start at -1 so an unset number is told apart from volume 0, and backupVmList starts as an empty
 * list. snapshotEquals is the only method with logic and decides identity by number, name and date
 * alone, ignoring type, status, capacity, parent data, the flags and the VM list.
 */
package com.belnonex.storagesystem.evcp.data;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Snapshot volume (SDV or NAS snapshot) of a NAS volume, as the device lists it and snapshot_volume.xml keeps it.
 */
public class SnapshotVolume {

    /**
     * -1 marks a number not yet set; snapshotEquals compares it as is, so two snapshots both still
     * at -1 with the same name and date count as the same.
     */
    private int no = -1;
    private String name;
    private String type;
    private String status;
    private BigInteger capacity;
    private Date date;
    /**
     * -1 likewise marks a parent volume number that was never set.
     */
    private int parentVolNo = -1;
    private String parentPoolName;
    private String parentStorageSerial;
    /**
     * The three flags default to false when they are not set.
     */
    private boolean isTakenVmSnap;
    private boolean isMemory;
    private boolean isQuiesce;
    private List<BackupVm> backupVmList = new ArrayList<BackupVm>();

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BigInteger getCapacity() {
        return capacity;
    }

    public void setCapacity(BigInteger capacity) {
        this.capacity = capacity;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getParentVolNo() {
        return parentVolNo;
    }

    public void setParentVolNo(int parentVolNo) {
        this.parentVolNo = parentVolNo;
    }

    public String getParentPoolName() {
        return parentPoolName;
    }

    public void setParentPoolName(String parentPoolName) {
        this.parentPoolName = parentPoolName;
    }

    public String getParentStorageSerial() {
        return parentStorageSerial;
    }

    public void setParentStorageSerial(String parentStorageSerial) {
        this.parentStorageSerial = parentStorageSerial;
    }

    public boolean getIsTakenVmSnap() {
        return isTakenVmSnap;
    }

    public void setIsTakenVmSnap(boolean isTakenVmSnap) {
        this.isTakenVmSnap = isTakenVmSnap;
    }

    public boolean getIsMemory() {
        return isMemory;
    }

    public void setIsMemory(boolean isMemory) {
        this.isMemory = isMemory;
    }

    public boolean getIsQuiesce() {
        return isQuiesce;
    }

    public void setIsQuiesce(boolean isQuiesce) {
        this.isQuiesce = isQuiesce;
    }

    public List<BackupVm> getBackupVmList() {
        return backupVmList;
    }

    /**
     * Replaces the list reference itself; a list obtained earlier from getBackupVmList is no
     * longer the one this snapshot holds.
     */
    public void setBackupVmList(List<BackupVm> backupVmList) {
        this.backupVmList = backupVmList;
    }

    /**
     * The same snapshot: same volume number, name and date.
     */
    public boolean snapshotEquals(SnapshotVolume other) {
        // A null argument is never a match, so callers need not check for null first.
        if (other == null) {
            return false;
        }
        // Name and date are compared null-aware: two nulls match, one null does not. Example: no
        // 5, name "a", date null against no 5, name "a", date null gives true; against the same
        // with a date set it gives false. Date.equals compares to the millisecond.
        return no == other.no && (name == null ? other.name == null : name.equals(other.name))
                && (date == null ? other.date == null : date.equals(other.date));
    }

}
