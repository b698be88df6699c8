package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.math.BigInteger;

/**
 * RAID Group情報クラスです。
 *
 */
public class RegisteredRaidGroup {
    /** RAIDグループ番号 */
    private int no;
    /** RAIDグループ名称 */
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
        // The display string and totalCapacitySort are set separately. A caller must set both so
        // that sorting by size matches the shown value.
        return totalCapacity;
    }

    /** @param totalCapacity the totalCapacity to set */
    public void setTotalCapacity(String totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    /**
     * @return the totalCapacitySort
     */
    public BigInteger getTotalCapacitySort() {
        // Is null until set. Any sort over this value must allow for groups where it was never
        // filled in.
        return totalCapacitySort;
    }
    /**
     * @return the freeCapacity
     */
    public String getFreeCapacity() {
        // Pairs with freeCapacitySort; nothing here keeps the two consistent.
        return freeCapacity;
    }

    /**
     * @param freeCapacity the freeCapacity to set
     */
    public void setFreeCapacity(String freeCapacity) {
        this.freeCapacity = freeCapacity;
    }

    /**
     * @param totalCapacitySort the totalCapacitySort to set
     */
    public void setTotalCapacitySort(BigInteger totalCapacitySort) {
        this.totalCapacitySort = totalCapacitySort;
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
        // Both the display strings and the sort values are written out, so a mismatch between them
        // shows in the log.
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
