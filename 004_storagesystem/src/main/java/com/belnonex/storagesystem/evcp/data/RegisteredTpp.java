package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.math.BigInteger;

/**
 * Thin Provisioning Pool情報クラスです。
 *
 */
public class RegisteredTpp {
    /** No */
    private int no;
    /** 名前 */
    private String name;
    /** RAIDタイプ */
    private String raidType;
    /** 総容量 */
    private String totalCapacity;
    /** ソート用の総容量値　*/
    private BigInteger totalCapacitySort;
    /** 空き容量 */
    private String freeCapacity;
    /** ソート用の空き容量値 */
    private BigInteger freeCapacitySort;
    /** @return the no */
    public int getNo() {
        // Defaults to 0 until set.
        return no;
    }
    /** @param no the no to set */
    public void setNo(int no) {
        this.no = no;
    }
    /** @return the name */
    public String getName() {
        return name;
    }
    /** @param name the name to set */
    public void setName(String name) {
        this.name = name;
    }
    /** @return the raidType */
    public String getRaidType() {
        return raidType;
    }
    /** @param raidType the raidType to set */
    public void setRaidType(String raidType) {
        this.raidType = raidType;
    }
    /** @return the totalCapacity */
    public String getTotalCapacity() {
        // The display string and totalCapacitySort are set separately. Both must be updated
        // together for sorting to match what is shown.
        return totalCapacity;
    }
    /** @param totalCapacity the totalCapacity to set */
    public void setTotalCapacity(String totalCapacity) {
        this.totalCapacity = totalCapacity;
    }
    /** @return totalCapacitySort */
    public BigInteger getTotalCapacitySort() {
        // Is null until set. A sort over this value must allow for pools where it was never filled
        // in.
        return totalCapacitySort;
    }
	/** @param totalCapacitySort 設定する totalCapacitySort */
    public void setTotalCapacitySort(BigInteger totalCapacitySort) {
        this.totalCapacitySort = totalCapacitySort;
    }
    /** @return freeCapacity */
    public String getFreeCapacity() {
        // Pairs with freeCapacitySort; nothing here keeps the two in step.
        return freeCapacity;
    }
    /** @param freeCapacity 設定する freeCapacity */
    public void setFreeCapacity(String freeCapacity) {
        this.freeCapacity = freeCapacity;
    }
    /** @return freeCapacitySort */
    public BigInteger getFreeCapacitySort() {
        return freeCapacitySort;
    }
    /** @param freeCapacitySort 設定する freeCapacitySort */
    public void setFreeCapacitySort(BigInteger freeCapacitySort) {
        this.freeCapacitySort = freeCapacitySort;
    }

    /* @see java.lang.Object#toString() */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("no", no);
        sb.append("name", name);
        sb.append("raidType", raidType);
        sb.append("totalCapacity", totalCapacity);
        sb.append("totalCapacitySort", totalCapacitySort);
        sb.append("freeCapacity", freeCapacity);
        sb.append("freeCapacitySort", freeCapacitySort);
        sb.appendEnd();
        return sb.toString();

    }
}
