/*
 * Carries the three values of one TP volume registration: owner CM (OLU) number, pool number and
 * LBA count. Each starts at zero and is set and read through plain accessors, and toString renders
 * them in that order between the builder's start and end markers, labelled with the class's simple
 * name.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * DREC TPボリューム登録 Information構造体.
 */
public class RegistTPLuInfo {

    private int _oluNumber = 0;
    private int _poolNumber = 0;
    /**
     * BigInteger lets the LBA count exceed the range of long; it starts at BigInteger.ZERO rather
     * than null.
     */
    private BigInteger _lbaCount = BigInteger.ZERO;

    /**
     * オーナCM(OLU)番号を取得.
     * @return オーナCM(OLU)番号
     */
    public int getOluNumber() {
        return _oluNumber;
    }

    /**
     * オーナCM(OLU)番号を設定.
     * @param oluNumber オーナCM(OLU)番号
     */
    public void setOluNumber(int oluNumber) {
        _oluNumber = oluNumber;
    }

    /**
     * プール番号を取得.
     * @return プール番号
     */
    public int getPoolNumber() {
        return _poolNumber;
    }

    /**
     * プール番号を設定.
     * @param poolNumber プール番号
     */
    public void setPoolNumber(int poolNumber) {
        _poolNumber = poolNumber;
    }

    /**
     * LBA数を取得.
     * @return LBA数
     */
    public BigInteger getLbaCount() {
        return _lbaCount;
    }

    /**
     * LBA数を設定.
     * @param lbaCount LBA数
     */
    public void setLbaCount(BigInteger lbaCount) {
        // Stores the reference as given, with no range or null check.
        _lbaCount = lbaCount;
    }

    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("OluNumber", _oluNumber);
        sb.append("PoolNumber", _poolNumber);
        sb.append("LbaCount", _lbaCount);
        sb.appendEnd();

        return sb.toString();
    }
}
