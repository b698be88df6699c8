package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Flexible Tier Pool情報クラスです。
 *
 */
public class RegisteredFtrp {
    /** No */
    private int number;
    /** 名前 */
    private String name;
    /** 運用状態 */
    private String operatingStatus;
    /** オンライン状態 */
    private String status;
    /** ストレージリソースID */
    private BigInteger storageResourceId;
    /** ストレージシリアル番号 */
    private String storageSerialNo;
    /** 階層ポリシーリソースID */
    private BigInteger tierpolicyResourceId;
    /** 階層ポリシー名 */
    private String policyName;
    /** モード */
    private String mode;
    /** 容量 */
    private String capacity;
    /** 使用済み容量 */
    private String usedCapacity;
    /** 空き容量 */
    private String freeCapacity;
    /** アラームステータス */
    private String alarmStatus;
    /** 閾値情報のcurrent値 */
    private int current;
    /** 閾値情報のwarning値 */
    private int warning;
    /** 閾値情報のCaution値 */
    private String caution;
    /** 暗号設定 */
    private String encrypt;
    /** Flexible Tier Volumeが割り当てられているか否か。 */
    private boolean ftvAllocated;
    /** recordUsing */
    private int recordUsing;
    /** Flexible Tier Poolの割り当てCM */
    private String ftrpAssignedCm;
    /** 下部のFlexible Tier Sub Poolの表示クラス数 */
    private int classCount;
    /** ソート用の容量値　*/
    private BigInteger capacitySort;
    /** ソート用の使用済み容量値　*/
    private BigInteger usedCapacitySort;
    /** ソート用の空き容量値　*/
    private BigInteger freeCapacitySort;

    /** FlexibleTierSubPoolのリスト */
    private List<FlexibleTierSubPool> ftsp = new ArrayList<FlexibleTierSubPool>();

    /** @return number */
    public int getNumber() {
        return number;
    }
    /** @param number 設定する number */
    public void setNumber(int number) {
        this.number = number;
    }
    /** @return name */
    public String getName() {
        return name;
    }
    /** @param name 設定する name */
    public void setName(String name) {
        this.name = name;
    }
    /** @return operatingStatus */
    public String getOperatingStatus() {
        return operatingStatus;
    }
    /** @param operatingStatus 設定する operatingStatus */
    public void setOperatingStatus(String operatingStatus) {
        this.operatingStatus = operatingStatus;
    }
    /** @return status */
    public String getStatus() {
        return status;
    }
    /** @param status 設定する status */
    public void setStatus(String status) {
        this.status = status;
    }
    /** @return storageResourceId */
    public BigInteger getStorageResourceId() {
        // Is null until set, since BigInteger fields get no default value here.
        return storageResourceId;
    }
    /** @param storageResourceId 設定する storageResourceId */
    public void setStorageResourceId(BigInteger storageResourceId) {
        this.storageResourceId = storageResourceId;
    }
    /** @return tierpolicyResourceId */
    public BigInteger getTierpolicyResourceId() {
        // Is null until set, like storageResourceId.
        return tierpolicyResourceId;
    }
    /** @param tierpolicyResourceId 設定する tierpolicyResourceId */
    public void setTierpolicyResourceId(BigInteger tierpolicyResourceId) {
        this.tierpolicyResourceId = tierpolicyResourceId;
    }
    /** @return policyName */
    public String getPolicyName() {
        return policyName;
    }
    /** @param policyName 設定する policyName */
    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }
    /** @return mode */
    public String getMode() {
        return mode;
    }
    /** @param mode 設定する mode */
    public void setMode(String mode) {
        this.mode = mode;
    }
    /** @return capacity */
    public String getCapacity() {
        // The display string and capacitySort are separate fields that nothing here keeps in step.
        // Whoever sets one should set the other, so that sorting by size matches what is shown.
        return capacity;
    }
    /** @param capacity 設定する capacity */
    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }
    /** @return usedCapacity */
    public String getUsedCapacity() {
        // usedCapacity and usedCapacitySort are set independently. A caller that updates only one
        // leaves display and sort order out of step.
        return usedCapacity;
    }
    /** @param usedCapacity 設定する usedCapacity */
    public void setUsedCapacity(String usedCapacity) {
        this.usedCapacity = usedCapacity;
    }
    /** @return freeCapacity */
    public String getFreeCapacity() {
        // freeCapacity and freeCapacitySort follow the same rule: both must be set together for
        // sorting to agree with the shown text.
        return freeCapacity;
    }
    /** @param freeCapacity 設定する freeCapacity */
    public void setFreeCapacity(String freeCapacity) {
        this.freeCapacity = freeCapacity;
    }
    /** @return alarmStatus */
    public String getAlarmStatus() {
        return alarmStatus;
    }
    /** @param alarmStatus 設定する alarmStatus */
    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }
    /** @return current */
    public int getCurrent() {
        // Defaults to 0 when never set, so an unset value cannot be told apart from a real 0.
        return current;
    }
    /** @param current 設定する current */
    public void setCurrent(int current) {
        this.current = current;
    }
    /** @return warning */
    public int getWarning() {
        // Defaults to 0 as well, with the same ambiguity between unset and zero.
        return warning;
    }
    /** @param warning 設定する warning */
    public void setWarning(int warning) {
        this.warning = warning;
    }
    /** @return caution */
    public String getCaution() {
        return caution;
    }
    /** @param caution 設定する caution */
    public void setCaution(String caution) {
        this.caution = caution;
    }
    /** @return ftsp */
    public List<FlexibleTierSubPool> getFtsp() {
        // Returns the live list, not a copy, so adding to the result changes this pool's
        // sub-pools. The list starts empty and is null only if setFtsp was given null.
        return ftsp;
    } 
    /** @param ftsp 設定する ftsp */
    public void setFtsp(List<FlexibleTierSubPool> ftsp) {
        // Stores the caller's list by reference. Later changes the caller makes to it show through
        // getFtsp and toString.
        this.ftsp = ftsp;
    }
    /**
     * @return the storageSerialNo
     */
    public String getStorageSerialNo() {
        return storageSerialNo;
    }
    /**
     * @param storageSerialNo the storageSerialNo to set
     */
    public void setStorageSerialNo(String storageSerialNo) {
        this.storageSerialNo = storageSerialNo;
    }
    /**
     * @return the encrypt
     */
    public String getEncrypt() {
        return encrypt;
    }
    /**
     * @param encrypt the encrypt to set
     */
    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }
    /**
     * @return the ftvAllocated
     */
    public boolean getFtvAllocated() {
        return ftvAllocated;
    }
    /**
     * @param ftvAllocated the ftvAllocated to set
     */
    public void setFtvAllocated(boolean ftvAllocated) {
        this.ftvAllocated = ftvAllocated;
    }
    /**
     * @return the recordUsing
     */
    public int getRecordUsing() {
        // Defaults to 0 when never set.
        return recordUsing;
    }
    /**
     * @param recordUsing the recordUsing to set
     */
    public void setRecordUsing(int recordUsing) {
        this.recordUsing = recordUsing;
    }
    /**
     * @return the ftrpAssignedCm
     */
    public String getFtrpAssignedCm() {
        return ftrpAssignedCm;
    }
    /**
     * @param ftrpAssignedCm the ftrpAssignedCm to set
     */
    public void setFtrpAssignedCm(String ftrpAssignedCm) {
        this.ftrpAssignedCm = ftrpAssignedCm;
    }
    /**
     * @return the classCount
     */
    public int getClassCount() {
        // Defaults to 0, so a pool whose sub-pool count was never filled in looks like one with no
        // classes.
        return classCount;
    }
    /**
     * @param classCount the classCount to set
     */
    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }
    /**
     * @return the capacitySort
     */
    public BigInteger getCapacitySort() {
        // Is null until set, unlike the int fields, which default to 0. Any comparator over these
        // sort values must allow for null.
        return capacitySort;
    }
    /**
     * @param capacitySort the capacitySort to set
     */
    public void setCapacitySort(BigInteger capacitySort) {
        this.capacitySort = capacitySort;
    }
    /**
     * @return the usedCapacitySort
     */
    public BigInteger getUsedCapacitySort() {
        return usedCapacitySort;
    }
    /**
     * @param usedCapacitySort the usedCapacitySort to set
     */
    public void setUsedCapacitySort(BigInteger usedCapacitySort) {
        this.usedCapacitySort = usedCapacitySort;
    }
    /**
     * @return the freeCapacitySort
     */
    public BigInteger getFreeCapacitySort() {
        return freeCapacitySort;
    }
    /**
     * @param freeCapacitySort the freeCapacitySort to set
     */
    public void setFreeCapacitySort(BigInteger freeCapacitySort) {
        this.freeCapacitySort = freeCapacitySort;
    }
 

    /* @see java.lang.Object#toString() */
    @Override
    public String toString() {
        // Every field goes into the output, including the whole sub-pool list. The text therefore
        // grows with the number of sub-pools.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("number", number);
        sb.append("name", name);
        sb.append("operatingStatus", operatingStatus);
        sb.append("status", status);
        sb.append("storageResourceId", storageResourceId);
        sb.append("storageSerialNo", storageSerialNo);
        sb.append("tierpolicyResourceId", tierpolicyResourceId);
        sb.append("policyName", policyName);
        sb.append("mode", mode);
        sb.append("capacity", capacity);
        sb.append("usedCapacity", usedCapacity);
        sb.append("freeCapacity", freeCapacity);
        sb.append("alarmStatus", alarmStatus);
        sb.append("current", current);
        sb.append("warning", warning);
        sb.append("caution", caution);
        sb.append("encrypt", encrypt);
        sb.append("ftvAllocated", ftvAllocated);
        sb.append("recordUsing", recordUsing);
        sb.append("ftrpAssignedCm", ftrpAssignedCm);
        sb.append("classCount", classCount);
        sb.append("capacitySort", capacitySort);
        sb.append("usedCapacitySort", usedCapacitySort);
        sb.append("freeCapacitySort", freeCapacitySort);
        sb.append("ftsp", ftsp);
        sb.appendEnd();
        return sb.toString();
    }
}
