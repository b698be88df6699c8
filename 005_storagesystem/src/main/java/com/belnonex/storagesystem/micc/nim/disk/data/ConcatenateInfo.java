/*
 * Holds one entry of a concatenation: its position in the order (0 first), the target SLU number,
 * the RLU number, the source start RLBA, the LBA count of the range and the effective LBA count.
 * Each value is set and read through plain accessors with no range checks. The three LBA values
 * are BigInteger and start at zero rather than null, so a fresh instance prints without error.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * 結合情報.
 * 
 *
 */
public class ConcatenateInfo {

    /**
     * 結合Index(先頭=0).
     */
    private int _concatenateIndex = 0;

    /**
     * 結合先SLU番号.
     */
    private int _sluNo = 0;

    /**
     * RLU番号.
     */
    private int _rluNo = 0;

    /**
     * 結合元開始RLBA.
     */
    private BigInteger _startRlba = BigInteger.ZERO;

    /**
     * 結合範囲LBA数.
     */
    private BigInteger _lbaCount = BigInteger.ZERO;

    /**
     * 実効結合範囲LBA数.
     */
    private BigInteger _virtualLbaCount = BigInteger.ZERO;

    /**
     * 結合Index(先頭=0)取得.
     * 
     * @return 結合Index(先頭=0)
     */
    public int getConcatenateIndex() {
        return _concatenateIndex;
    }
    
    /**
     * 結合Index(先頭=0)設定.
     * 
     * @param concatenateIndex 結合Index(先頭=0)
     */
    public void setConcatenateIndex(final int concatenateIndex) {
        _concatenateIndex = concatenateIndex;
    }

    /**
     * 結合先SLU番号取得.
     * 
     * @return 結合先SLU番号
     */
    public int getSluNo() {
        return _sluNo;
    }
    
    /**
     * 結合先SLU番号設定.
     * 
     * @param sluNo 結合先SLU番号
     */
    public void setSluNo(final int sluNo) {
        _sluNo = sluNo;
    }

    /**
     * RLU番号取得.
     * 
     * @return RLU番号
     */
    public int getRluNo() {
        return _rluNo;
    }
    
    /**
     * RLU番号設定.
     * 
     * @param rluNo RLU番号
     */
    public void setRluNo(final int rluNo) {
        _rluNo = rluNo;
    }

    /**
     * 結合元開始RLBA取得.
     * 
     * @return 結合元開始RLBA
     */
    public BigInteger getStartRlba() {
        return _startRlba;
    }
    
    /**
     * 結合元開始RLBA設定.
     * 
     * @param startRlba 結合元開始RLBA
     */
    public void setStartRlba(final BigInteger startRlba) {
        // The reference is stored as given, with no null check; BigInteger is immutable, so a
        // caller keeping it cannot change this value afterwards.
        _startRlba = startRlba;
    }

    /**
     * 結合範囲LBA数取得.
     * 
     * @return 結合範囲LBA数
     */
    public BigInteger getLbaCount() {
        return _lbaCount;
    }
    
    /**
     * 結合範囲LBA数設定.
     * 
     * @param lbaCount 結合範囲LBA数
     */
    public void setLbaCount(final BigInteger lbaCount) {
        _lbaCount = lbaCount;
    }

    /**
     * 実効結合範囲LBA数取得.
     * 
     * @return 実効結合範囲LBA数
     */
    public BigInteger getVirtualLbaCount() {
        return _virtualLbaCount;
    }

    /**
     * 実効結合範囲LBA数設定.
     * 
     * @param virtualLbaCount 実効結合範囲LBA数
     */
    public void setVirtualLbaCount(final BigInteger virtualLbaCount) {
        // Nothing here ties the effective count to getLbaCount(); the two are set independently
        // and may differ.
        _virtualLbaCount = virtualLbaCount;
    }
    
   /**
     * {@inheritDoc}.
     */
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("ConcatenateInfo");
        builder.append("ConcatenateIndex", _concatenateIndex);
        builder.append("SluNo", _sluNo);
        builder.append("RluNo", _rluNo);
        builder.append("StartRlba", _startRlba);
        builder.append("LbaCount", _lbaCount);
        builder.appendEnd();
        return builder.toString();
    }
}
