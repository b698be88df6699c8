/*
 * Holds a progress snapshot for one SLU number. It keeps a count of formatted SLBAs against a
 * total SLBA count, both as BigInteger starting at zero, and offers a labeled toString built with
 * ToStringBuilder.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

public class LUFormatProgress {

    private int _sluNo = 0;
    /**
     * Both counts start at BigInteger.ZERO rather than null, so a fresh instance reports 0 of 0
     * and toString prints numbers; the setters store whatever they are given without checking.
     */
    private BigInteger _formatSLBACount = BigInteger.ZERO;
    private BigInteger _totalSLBACount = BigInteger.ZERO;

    /**
     * @return the _sluNo
     */
    public int getSluNo() {
        return _sluNo;
    }

    /**
     * @param sluNo the _sluNo to set
     */
    public void setSluNo(int sluNo) {
        _sluNo = sluNo;
    }

    /**
     * @return the _formatSLBACount
     */
    public BigInteger getFormatSLBACount() {
        return _formatSLBACount;
    }

    /**
     * @param formatSLBACount the _formatSLBACount to set
     */
    public void setFormatSLBACount(BigInteger formatSLBACount) {
        _formatSLBACount = formatSLBACount;
    }

    /**
     * @return the _totalSLBACount
     */
    public BigInteger getTotalSLBACount() {
        return _totalSLBACount;
    }

    /**
     * @param totalSLBACount the _totalSLBACount to set
     */
    public void setTotalSLBACount(BigInteger totalSLBACount) {
        _totalSLBACount = totalSLBACount;
    }


    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        // Uses the runtime simple class name, so a subclass would be labeled with its own name.
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("SluNo", _sluNo);
        builder.append("FormatSLBACount", _formatSLBACount);
        builder.append("TotalSLBACount", _totalSLBACount);
        builder.appendEnd();
        return builder.toString();
    }
}
