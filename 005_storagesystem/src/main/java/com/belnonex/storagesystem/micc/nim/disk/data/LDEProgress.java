package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * Progress record for one RLU. Both LBA values start at BigInteger.ZERO, so a fresh instance reads
 * as 0 of 0 rather than null.
 */
public class LDEProgress {

    private int _rluNo = 0;
    private BigInteger _ldeLBA = BigInteger.ZERO;
    private BigInteger _totalLDELBA = BigInteger.ZERO;

    /**
     * @return the _rluNo
     */
    public int getRluNo() {
        return _rluNo;
    }

    /**
     * @param rluNo the _rluNo to set
     */
    public void setRluNo(int rluNo) {
        _rluNo = rluNo;
    }

    /**
     * @return the _ldeLBA
     */
    public BigInteger getLdeLBA() {
        return _ldeLBA;
    }

    /**
     * @param ldeLBA the _ldeLBA to set
     */
    public void setLdeLBA(BigInteger ldeLBA) {
        // Stored as given, including null; nothing checks it against getTotalLDELBA().
        _ldeLBA = ldeLBA;
    }

    /**
     * @return the _totalLDELBA
     */
    public BigInteger getTotalLDELBA() {
        return _totalLDELBA;
    }

    /**
     * @param totalLDELBA the _totalLDELBA to set
     */
    public void setTotalLDELBA(BigInteger totalLDELBA) {
        _totalLDELBA = totalLDELBA;
    }


    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("RluNo", _rluNo);
        builder.append("LdeLBA", _ldeLBA);
        builder.append("TotalLDELBA", _totalLDELBA);
        builder.appendEnd();
        return builder.toString();
    }
}
