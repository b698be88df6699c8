package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * データストアとそれに付随するディスク情報を表すクラス。
 * Datastore Name
 * Datastore Status
 * Datastore Capacity
 * Datastore Free
 * Datastore Type
 * Datastore Diskの情報。
 */
public class AssingedDatastoreDiskInformation {

    /** Datastore Name */
    private String dsName = null;

    /** Datastore Status */
    private String dsStatus = null;

    /** Datastore Capacity */
    private String dsCapacity = null;

    /** Datastore Free */
    private String dsFree = null;

    /** Datastore Type */
    private String dsType = null;

    /** Datastore Diskの情報 */
    private List<DiskInformation> dsDiskInfoList = new ArrayList<DiskInformation>();

    /** データストアのDatastore Key */
    private String dsKey = null;

    /** 容量をソートするときに、使う値。 */
    private long dsCapacitySort = 0;

    /** 空き容量をソートするときに、使う値。 */
    private long dsFreeSort = 0;

    /**
     * Datastore Nameを設定。
     * 
     * @param dsName    設定するDatastore Name
     */
    public void setDatastoreName(String dsName) {
        this.dsName = dsName;
    }

    /**
     * @return Datastore Name
     */
    public String getDatastoreName() {
        return this.dsName;
    }

    /**
     * Datastore Statusを設定。
     * 
     * @param dsStatus    設定するDatastore Status
     */
    public void setDatastoreStatus(String dsStatus) {
        this.dsStatus = dsStatus;
    }

    /**
     * @return Datastore Status
     */
    public String getDatastoreStatus() {
        return this.dsStatus;
    }

    /**
     * Datastore Capacityを設定。
     * 
     * @param dsCapacity    設定するDatastore Capacity
     */
    public void setDatastoreCapacity(String dsCapacity) {
        // Text kept for display only. It does not update dsCapacitySort, which must be set
        // separately.
        this.dsCapacity = dsCapacity;
    }

    /**
     * @return Datastore Capacity
     */
    public String getDatastoreCapacity() {
        return this.dsCapacity;
    }

    /**
     * Datastore Freeを設定。
     * 
     * @param dsFree    設定するDatastore Free
     */
    public void setDatastoreFree(String dsFree) {
        // Text kept for display only. It does not update dsFreeSort, which must be set separately.
        this.dsFree = dsFree;
    }

    /**
     * @return Datastore Free
     */
    public String getDatastoreFree() {
        return this.dsFree;
    }

    /**
     * Datastore Typeを設定。
     * 
     * @param dsType    設定するDatastore Type
     */
    public void setDatastoreType(String dsType) {
        this.dsType = dsType;
    }

    /**
     * @return Datastore Type
     */
    public String getDatastoreType() {
        return this.dsType;
    }

    /**
     * Datastore Diskの情報を追加。
     * 
     * @param dsDiskInfo   追加するDatastore Diskの情報
     */
    public void addDatastoreDiskInfoList(DiskInformation dsDiskInfo) {
        this.dsDiskInfoList.add(dsDiskInfo);
    }

    /**
     * Datastore Diskの情報を設定。
     * 
     * @param dsDiskInfoList    設定するDatastore Diskの情報
     */
    public void setDatastoreDiskInfoList(List<DiskInformation> dsDiskInfoList) {
        // Kept by reference. Null makes addDatastoreDiskInfoList throw and getDisk return null.
        this.dsDiskInfoList = dsDiskInfoList;
    }

    /**
     * @return Datastore Diskの情報
     */
    public List<DiskInformation> getDatastoreDiskInfoList() {
        return this.dsDiskInfoList;
    }

    /**
     * キーを指定して、Diskの情報を取得。
     * 
     * @param diskName  ディスクのDisk Key
     * @return Diskの情報
     */
    public DiskInformation getDisk(String diskName) {

        // A null list is logged and treated the same as a missing key.
        if (dsDiskInfoList == null) {
            // このメソッドまでのコールの流れをログに保存
            MethodName methodName = new MethodName(getClass(), "getDisk");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            cmdLog.warning(methodName, "dsDiskInfoList is null. [diskName = " + diskName + "]");
            return null;
        }

        // The first match wins. Disks without ESX information are skipped and can never be found
        // by key.
        for (DiskInformation disk : dsDiskInfoList) {
            // ディスクの情報がESXから取得できているとき
            if (disk.isExistEsxDisk()) {
                if (diskName.equals(disk.getDiskInfoFromESX().getDiskKey())) {
                    return disk;
                }
            }
        }
        // このメソッドまでのコールの流れをログに保存
        MethodName methodName = new MethodName(getClass(), "getDisk");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.warning(methodName, "dsDiskInfoList is not found. [diskName = " + diskName + "]");
        return null;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // dsKey and the two sort values are not printed.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        // Datastore名
        sb.append("dsName", this.dsName);
        // ステータス
        sb.append("dsStatus", this.dsStatus);
        // 総容量
        sb.append("dsCapacity", this.dsCapacity);
        // 空き容量
        sb.append("dsFree", this.dsFree);
        // Datastore種別
        sb.append("dsType", this.dsType);
        // Datastore Diskの情報
        sb.append("dsDiskInfoList", this.dsDiskInfoList);

        return sb.toString();
    }

    /**
     * データストアのDatastoreKeyを設定。
     * 
     * @param dsKey データストアのDatastoreKey
     */
    public void setDatastoreKey(String dsKey) {
        // AllInformationOfHostSystem.getDatastoreDisk matches on this key, so a later entry with
        // the same key is never returned there.
        this.dsKey = dsKey;
    }

    /**
     * @return データストアのDatastoreKey
     */
    public String getDatastoreKey() {
        return this.dsKey;
    }

    /**
     * 容量をソートするときに、使う値を設定。
     * 
     * @param dsCapacitySort  容量をソートするときに、使う値
     */
    public void setDatastoreCapacitySort(long dsCapacitySort) {
        // The numeric value used for ordering. It stays 0 until set, independent of the capacity
        // text.
        this.dsCapacitySort = dsCapacitySort;
    }

    /**
     * @return 容量をソートするときに、使う値
     */
    public long getDatastoreCapacitySort() {
        return this.dsCapacitySort;
    }

    /**
     * 空き容量をソートするときに、使う値を設定。
     * 
     * @param dsFreeSort  空き容量をソートするときに、使う値
     */
    public void setDatastoreFreeSort(long dsFreeSort) {
        // The numeric value used for ordering. It stays 0 until set, independent of the free-space
        // text.
        this.dsFreeSort = dsFreeSort;
    }

    /**
     * @return 空き容量をソートするときに、使う値
     */
    public long getDatastoreFreeSort() {
        return this.dsFreeSort;
    }
}
