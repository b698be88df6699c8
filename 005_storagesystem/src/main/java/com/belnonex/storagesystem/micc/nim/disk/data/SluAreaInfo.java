package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * SLU area information.
 */
public class SluAreaInfo {

    /**
     * SLU status, define.
     */
    public static final int SLU_STATUS_DEFINE = 0x8000;

    /**
     * SLU status, format.
     */
    public static final int SLU_STATUS_FORMAT = 0x4000;

    /**
     * SLU status, enable IO.
     */
    public static final int SLU_STATUS_ENABLE_IO = 0x2000;

    /**
     * SLU status, un mount.
     */
    public static final int SLU_STATUS_UNMOUNT = 0x1000;

    /**
     * SLU status, write fail.
     */
    public static final int SLU_STATUS_WRITE_FAIL = 0x0800;

    /**
     * SLU status, SMART.
     */
    public static final int SLU_STATUS_SMART = 0x0400;

    /**
     * SLU status, LDE.
     */
    public static final int SLU_STATUS_LDE = 0x0200;

    /**
     * SLU status, QF.
     */
    public static final int SLU_STATUS_QF = 0x0100;

    /**
     * Type, OLU.
     */
    public static final int TYPE_OLU = 0x01;

    /**
     * Type, MLU.
     */
    public static final int TYPE_MLU = 0x02;

    /**
     * Type, MVV.
     */
    public static final int TYPE_MVV = 0x03;

    /**
     * Type, SDV.
     */
    public static final int TYPE_SDV = 0x04;

    /**
     * Type, temp. OLU.
     */
    public static final int TYPE_TEMP_OLU = 0x05;

    /**
     * Type, temp. SDV.
     */
    public static final int TYPE_TEMP_SDV = 0x06;

    /**
     * Type, BLU.
     */
    public static final int TYPE_BLU = 0x07;

    /**
     * Type, Thin Provisioning Pool Volume.
     */
    public static final int TYPE_TTPPV = 0x08;

    /**
     * Type, TPPC.
     */
    public static final int TYPE_TPPC = 0x09;

    /**
     * 0xFFFF marks an invalid volume for isInvalidVolume. The default 0 does not.
     */
    private int _sluNumber = 0;

    /**
     * Bit set of the SLU_STATUS_* flags, where several can be on at once. For example, 0x8000 |
     * 0x2000 = 0xA000 means defined and I/O enabled. Test each flag with AND rather than equality,
     * because equality fails as soon as another bit is set.
     */
    private int _sluStatus = 0;

    /**
     * The TYPE_* codes run from 0x01 to 0x09. The default 0 matches none of them, and the setter
     * accepts any value.
     */
    private int _type = 0;

    private int _mluType = 0;

    private int _concatCnt = 0;

    private int _concatOrder = 0;

    private int _mluMode = 0;

    private int _encryptFlag = 0;

    private int _encryptStatus = 0;

    private int _bluDelRsvFlag = 0;

    private int _mluNumber = 0;

    private int _oluNumber = 0;

    /**
     * Addresses and block counts are BigInteger, so they are not limited to the long range. They
     * start at ZERO rather than null, but the setters store whatever is passed, including null.
     */
    private BigInteger _startRlba = BigInteger.ZERO;

    private BigInteger _slbaCount = BigInteger.ZERO;

    private BigInteger _luLbaCount = BigInteger.ZERO;

    /**
     * Construct method.
     */
    public SluAreaInfo() {
    }

    /**
     * Gets SLU number.
     * @return SLU number
     */
    public int getSluNumber() {
        return _sluNumber;
    }

    /**
     * Sets SLU number.
     * @param sluNumber SLU number
     */
    public void setSluNumber(int sluNumber) {
        this._sluNumber = sluNumber;
    }

    /**
     * Invalid volume for Thin Provisioning.
     * @return true : invalid volume : false : valid.
     */
    public boolean isInvalidVolume() {
        // Exact match only, so a value such as 0x1FFFF is not reported as invalid.
        return _sluNumber == 0xFFFF;
    }

    /**
     * Gets SLU status. For some values of the AND tests.
     * @return SLU status
     * @see #SLU_STATUS_DEFINE
     * @see #SLU_STATUS_FORMAT
     * @see #SLU_STATUS_ENABLE_IO
     * @see #SLU_STATUS_UNMOUNT
     * @see #SLU_STATUS_WRITE_FAIL
     * @see #SLU_STATUS_SMART
     * @see #SLU_STATUS_LDE
     * @see #SLU_STATUS_QF
     */
    public int getSluStatus() {
        return _sluStatus;
    }

    /**
     * Sets SLU status.
     * @param sluStatus SLU status
     */
    public void setSluStatus(int sluStatus) {
        // Stored as given. No bits are masked off and no combination is rejected.
        this._sluStatus = sluStatus;
    }

    /**
     * Gets Volume type.
     * @return volume type
     */
    public int getType() {
        return _type;
    }

    /**
     * Sets Volume type.
     * @param type volume type
     */
    public void setType(int type) {
        this._type = type;
    }

    /**
     * Gets MLU type.
     * @return MLU type
     */
    public int getMluType() {
        return _mluType;
    }

    /**
     * Sets MLU type.
     * @param mluType MLU type
     */
    public void setMluType(int mluType) {
        this._mluType = mluType;
    }

    /**
     * Gets number of concatenate.
     * @return number of concatenate
     */
    public int getConcatCnt() {
        return _concatCnt;
    }

    /**
     * Sets number of concatenate.
     * @param concatCnt number of concatenate
     */
    public void setConcatCnt(int concatCnt) {
        this._concatCnt = concatCnt;
    }

    /**
     * Gets concatenate order.
     * @return concatenate order
     */
    public int getConcatOrder() {
        return _concatOrder;
    }

    /**
     * Sets concatenate order.
     * @param concatOrder concatenate order
     */
    public void setConcatOrder(int concatOrder) {
        this._concatOrder = concatOrder;
    }

    /**
     * Gets MLU operation type.
     * @return MLU operation type
     */
    public int getMluMode() {
        return _mluMode;
    }

    /**
     * Sets MLU operation type.
     * @param mluMode MLU operation
     */
    public void setMluMode(int mluMode) {
        this._mluMode = mluMode;
    }

    /**
     * Gets Encrypted vol/pool.
     * @return Encrypted vol/pool
     */
    public int getEncryptFlag() {
        return _encryptFlag;
    }

    /**
     * Sets Encrypted vol/pool.
     * @param encryptFlag Encrypted volume/pool
     */
    public void setEncryptFlag(int encryptFlag) {
        this._encryptFlag = encryptFlag;
    }

    /**
     * Gets Encryption status.
     * @return Encryption status
     */
    public int getEncryptStatus() {
        return _encryptStatus;
    }

    /**
     * Sets Encryption status.
     * @param encryptStatus Encryption status
     */
    public void setEncryptStatus(int encryptStatus) {
        this._encryptStatus = encryptStatus;
    }

    /**
     * Gets BLU Del Rsv flag.
     * @return BLU Del Rsv
     */
    public int getBluDelRsvFlag() {
        return _bluDelRsvFlag;
    }

    /**
     * Sets BLU Del Rsv.
     * @param bluDelRsvFlag Del Rsv flag
     */
    public void setBluDelRsvFlag(int bluDelRsvFlag) {
        this._bluDelRsvFlag = bluDelRsvFlag;
    }

    /**
     * Gets MLU number.
     * @return MLU number
     */
    public int getMluNumber() {
        return _mluNumber;
    }

    /**
     * Sets MLU number.
     * @param mluNumber MLU number
     */
    public void setMluNumber(int mluNumber) {
        this._mluNumber = mluNumber;
    }

    /**
     * Gets OLU number.
     * @return OLU number
     */
    public int getOluNumber() {
        return _oluNumber;
    }

    /**
     * Sets OLU number.
     * @param oluNumber OLU number
     */
    public void setOluNumber(int oluNumber) {
        this._oluNumber = oluNumber;
    }

    /**
     * Gets start RLBA.
     * @return start RLBA
     */
    public BigInteger getStartRlba() {
        return _startRlba;
    }

    /**
     *  Sets Start RLBA.
     * @param startRlba Start RLBA
     */
    public void setStartRlba(BigInteger startRlba) {
        this._startRlba = startRlba;
    }

    /**
     * Gets SLBA count.
     * @return SLBA count
     */
    public BigInteger getSlbaCount() {
        return _slbaCount;
    }

    /**
     * Sets SLBA count.
     * @param slbaCount SLBA count
     */
    public void setSlbaCount(BigInteger slbaCount) {
        this._slbaCount = slbaCount;
    }

    /**
     * Gets LU LBA count.
     * @return LU LBA count
     */
    public BigInteger getLuLbaCount() {
        return _luLbaCount;
    }

    /**
     * Sets LU LBA count.
     * @param luLbaCount LU LBA count
     */
    public void setLuLbaCount(BigInteger luLbaCount) {
        this._luLbaCount = luLbaCount;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        // Every field is printed in declaration order, including fields still at zero.
        builder.appendStart("SluAreaInfo");
        builder.append("SluNumber", _sluNumber);
        builder.append("SluStatus", _sluStatus);
        builder.append("Type", _type);
        builder.append("MluType", _mluType);
        builder.append("ConcatCnt", _concatCnt);
        builder.append("ConcatOrder", _concatOrder);
        builder.append("MluMode", _mluMode);
        builder.append("EncryptFlag", _encryptFlag);
        builder.append("EncryptStatus", _encryptStatus);
        builder.append("BluDelRsvFlag", _bluDelRsvFlag);
        builder.append("MluNumber", _mluNumber);
        builder.append("OluNumber", _oluNumber);
        builder.append("StartRlba", _startRlba);
        builder.append("SlbaCount", _slbaCount);
        builder.append("LuLbaCount", _luLbaCount);
        builder.appendEnd();
        return builder.toString();
    }
}
