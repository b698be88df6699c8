package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * SLU information.
 */
public class SluInfo {

    /**
     * Int fields start at 0 and the LBA count at ZERO. The setters keep values unchecked, so the
     * LBA count can be set to null.
     */
    private int _slun = 0;

    private int _sluStatus = 0;

    private int _lun = 0;

    private int _rlun = 0;

    /**
     * BigInteger lets the count go beyond the long range.
     */
    private BigInteger _lbaCount = BigInteger.ZERO;

    /**
     * Leaves every field at its default, and values are filled in through the setters.
     */
    public SluInfo() {
    }

    /**
     * SLUN.
     * @return SLUN
     */
    public int getSlun() {
        return _slun;
    }

    /**
     * Sets SLUN.
     * @param slun SLUN
     */
    public void setSlun(int slun) {
        this._slun = slun;
    }

    /**
     * SLU status.
     * @return SLU status
     */
    public int getSluStatus() {
        return _sluStatus;
    }

    /**
     * Sets SLU status.
     * @param sluStatus SLU status
     */
    public void setSluStatus(int sluStatus) {
        this._sluStatus = sluStatus;
    }

    /**
     * LUN.
     * @return LUN
     */
    public int getLun() {
        return _lun;
    }

    /**
     * Sets LUN.
     * @param lun LUN
     */
    public void setLun(int lun) {
        this._lun = lun;
    }

    /**
     * RLUN.
     * @return RLUN
     */
    public int getRlun() {
        return _rlun;
    }

    /**
     * Sets RLUN.
     * @param rlun RLUN
     */
    public void setRlun(int rlun) {
        this._rlun = rlun;
    }

    /**
     * LBA count.
     * @return LBA count
     */
    public BigInteger getLbaCount() {
        return _lbaCount;
    }

    /**
     * Sets LBA count.
     * @param lbaCount LBA count
     */
    public void setLbaCount(BigInteger lbaCount) {
        this._lbaCount = lbaCount;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("SluInfo");
        builder.append("Slun", _slun);
        builder.append("SluStatus", _sluStatus);
        builder.append("Lun", _lun);
        builder.append("Rlun", _rlun);
        builder.append("LbaCount", _lbaCount);
        builder.appendEnd();
        return builder.toString();
    }
}
