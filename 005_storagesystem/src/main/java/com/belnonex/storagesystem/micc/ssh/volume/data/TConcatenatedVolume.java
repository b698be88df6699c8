/*
 * Describes one member of a concatenated volume: its concatenation number and the concatenation
 * count, whether it uses thin provisioning, the RAID group or TPP holding it, and its LBA range.
 * One number field and one name field serve both RAID group and TPP, so getRgNo and getTppNo
 * return the same value, as do getRgName and getTppName. Only the thin provisioning flag tells
 * which meaning applies. Setters that take an int wrap it in a new PositiveInt, while LBA values
 * are stored as given.
 */
package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

/**
 * 連結ボリュームの情報を格納するクラス。
 * 
 */
public class TConcatenatedVolume {

    private PositiveInt _concatenationCount;
    private PositiveInt _concatenationNumber;
    private boolean _thinPro;
    /**
     * This slot is read as a TPP number when _thinPro is true and as a RAID group number
     * otherwise. Nothing here ties the two together, so the flag must be set to match, and
     * _rgNameOrTppName follows the same rule.
     */
    private PositiveInt _rgNoOrTppNo;
    private String _rgNameOrTppName;
    /**
     * Start RLBA, SLBA count and LULBA count are BigInteger, so large LBA values fit without
     * overflow.
     */
    private BigInteger _startRLba;
    private BigInteger _slbaCount;
    private BigInteger _luLbaCount;

    /**
     * 連結数を返す。
     */
    public PositiveInt getConcatenationCount() {
        return _concatenationCount;
    }

    /**
     * 連結数を格納する。
     */
    public void setConcatenationCount(int concatenationCount) {
        // Each int setter builds a new PositiveInt, so any check on negative input happens in that
        // constructor.
        _concatenationCount = new PositiveInt(concatenationCount);
    }

    /**
     * 連結番号を返す。
     */
    public PositiveInt getConcatenationNumber() {
        return _concatenationNumber;
    }

    /**
     * 連結番号を指定する。
     */
    public void setConcatenationNumber(int concatenationNumber) {
        _concatenationNumber = new PositiveInt(concatenationNumber);
    }

    /**
     * Thin Provisioningを使用するか否かの属性を返す。
     */
    public boolean isThinProvisioning() {
        // The flag defaults to false, so until it is set the shared fields read as RAID group
        // values.
        return _thinPro;
    }

    /**
     * Thin Provisioningを使用するか否かの属性を格納する。
     */
    public void setThinProvisioning(boolean thinPro) {
        _thinPro = thinPro;
    }

    /**
     * RAIDグループ番号を返す。
     * 
     * @return _thinPro が trueの場合はTPP番号、それ以外の場合はRAIDグループ(RAIDGROUP)番号
     */
    public PositiveInt getRgNo() {
        return _rgNoOrTppNo;
    }

    /**
     * TPP番号を返す。
     * 
     * @return _thinPro が falseの場合はRAIDグループ(RAIDGROUP)番号、それ以外の場合はTPP番号
     */
    public PositiveInt getTppNo() {
        return _rgNoOrTppNo;
    }

    /**
     * RAIDグループ番号またはTPP番号を格納する。
     * 
     * @param rgNoOrTppNo
     *            _thinPro が trueの場合はTPP番号、falseの場合はRAIDグループ(RAIDGROUP)番号
     */
    public void setRgNoOrTppNo(int rgNoOrTppNo) {
        _rgNoOrTppNo = new PositiveInt(rgNoOrTppNo);
    }

    /**
     * RAIDグループ名を返す。
     * 
     * @return _thinPro が trueの場合はTPP名、それ以外の場合はRAIDグループ(RAIDGROUP)名
     */
    public String getRgName() {
        return _rgNameOrTppName;
    }

    /**
     * TPP名を返す。
     * 
     * @return _thinPro が trueの場合はTPP名、それ以外の場合はRAIDグループ(RAIDGROUP)名
     */
    public String getTppName() {
        return _rgNameOrTppName;
    }

    /**
     * RAIDグループ名またはTPP名を格納する。<br/>
     * 格納した名前は、_thinPro が trueの場合にはTPP名、それ以外の場合にはRAIDグループ(RAIDGROUP)名とみなされる。
     */
    public void setRgNameOrTppName(String rgNameOrTppName) {
        _rgNameOrTppName = rgNameOrTppName;
    }

    /**
     * Start RLBA を返す。
     */
    public BigInteger getStartRLba() {
        return _startRLba;
    }

    /**
     * Start RLBA を格納する。
     */
    public void setStartRLba(BigInteger startRLba) {
        _startRLba = startRLba;
    }

    /**
     * SLBA数を返す。
     */
    public BigInteger getSLBACount() {
        return _slbaCount;
    }

    /**
     * SLBA数を格納する。
     */
    public void setSLBACount(BigInteger slbaCount) {
        _slbaCount = slbaCount;
    }

    /**
     * LULBA数を返す。
     */
    public BigInteger getLULBACount() {
        return _luLbaCount;
    }

    /**
     * LULBA数を格納する。
     */
    public void setLULBACount(BigInteger luLbaCount) {
        _luLbaCount = luLbaCount;
    }
}
