/*
 * Holds the state of one data migration session: id, status, type, error code, volume type, total
 * and copied block counts, elapsed time, and the source and destination OLU and RLU numbers.
 * Public constants name the values for the volume type, migration type and status fields. No
 * method here compares against those constants, so interpreting the values is left to callers. The
 * setters store values unchecked, and toString prints every field.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

public class DataMigrationSessionInfo {
    /**
     * Values declared for _volumeType; its default 0 equals VOLUME_TYPE_MLU.
     */
    public static final int VOLUME_TYPE_MLU = 0;
    public static final int VOLUME_TYPE_OLU = 1;

    /**
     * Values for _type, covering copies between volumes and TPVs plus TYPE_FLATTEN_OUT_TPV; the
     * default 0 matches none of them.
     */
    public static final int TYPE_VOLUME_TO_VOLUME = 1;
    public static final int TYPE_VOLUME_TO_TPV = 2;
    public static final int TYPE_TPV_TO_VOLUME = 3;
    public static final int TYPE_TPV_TO_TPV = 4;
    public static final int TYPE_FLATTEN_OUT_TPV = 5;

    /**
     * Status codes 1 to 5, with the same values as BLUSessionInfo's STATUS_* constants but
     * declared separately, so changing one set does not change the other; the default status 0
     * matches none of them.
     */
    public static final int STATUS_RESERVE = 1;
    public static final int STATUS_ACTIVE = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_SUSPEND = 4;
    public static final int STATUS_HALT = 5;

    /** セッションのユニークID */
    private int _sessionId = 0;

    /** セッションステータス */
    private int _status = 0;

    /** セッションタイプ */
    private int _type = 0;

    /** エラーコード */
    private int _errorCode = 0;

    /** Volume種別 */
    private int _volumeType = 0;

    /** コピー対象全ブロック数 */
    private BigInteger _totalBlockCount = BigInteger.ZERO;

    /** コピー済みブロック数 */
    private BigInteger _copiedBlockCount = BigInteger.ZERO;

    /** セッション開始からの経過時間 */
    private long _elapseTime = 0L;

    /** コピー元USLU(OLU or MLU) */
    private int _sourceOlun = 0;

    /** コピー先USLU(OLU or MLU) */
    private int _destinationOlun = 0;

    /** コピー元RLU */
    private int _sourceRlu = 0;

    /** コピー先RLU */
    private int _destinationRlu = 0;

    public int getSessionId() {
        return _sessionId;
    }

    public void setSessionId(int sessionId) {
        _sessionId = sessionId;
    }

    public int getStatus() {
        return _status;
    }

    public void setStatus(int status) {
        _status = status;
    }

    public int getType() {
        return _type;
    }

    public void setType(int type) {
        _type = type;
    }

    public int getErrorCode() {
        return _errorCode;
    }

    public void setErrorCode(int errorCode) {
        _errorCode = errorCode;
    }

    public int getVolumeType() {
        return _volumeType;
    }

    public void setVolumeType(int volumeType) {
        _volumeType = volumeType;
    }

    /**
     * Both block counts start at BigInteger.ZERO, so anything that turns them into a percentage
     * has to handle a total of zero. With a total of 2000 and 500 copied, the ratio is 500 / 2000
     * = 25%.
     */
    public BigInteger getTotalBlockCount() {
        return _totalBlockCount;
    }

    public void setTotalBlockCount(BigInteger totalBlockCount) {
        _totalBlockCount = totalBlockCount;
    }

    public BigInteger getCopiedBlockCount() {
        return _copiedBlockCount;
    }

    public void setCopiedBlockCount(BigInteger copiedBlockCount) {
        _copiedBlockCount = copiedBlockCount;
    }

    public long getElapseTime() {
        return _elapseTime;
    }

    public void setElapseTime(long elapseTime) {
        _elapseTime = elapseTime;
    }

    public int getSourceOlun() {
        return _sourceOlun;
    }

    public void setSourceOlun(int sourceOlun) {
        _sourceOlun = sourceOlun;
    }

    public int getDestinationOlun() {
        return _destinationOlun;
    }

    public void setDestinationOlun(int destinationOlun) {
        _destinationOlun = destinationOlun;
    }

    public int getSourceRlu() {
        return _sourceRlu;
    }

    public void setSourceRlu(int sourceRlu) {
        _sourceRlu = sourceRlu;
    }

    public int getDestinationRlu() {
        return _destinationRlu;
    }

    public void setDestinationRlu(int destinationRlu) {
        _destinationRlu = destinationRlu;
    }

    @Override
    public String toString() {
        ToStringBuilder ts = new ToStringBuilder();
        // The label is the literal class name rather than getClass().getSimpleName() as in the
        // other data classes, so a subclass still prints DataMigrationSessionInfo.
        ts.appendStart("DataMigrationSessionInfo");
        ts.append("SessionId", _sessionId);
        ts.append("Status", _status);
        ts.append("Type", _type);
        ts.append("ErrorCode", _errorCode);
        ts.append("VolumeType", _volumeType);
        ts.append("TotalBlockCount", _totalBlockCount);
        ts.append("CopiedBlockCount", _copiedBlockCount);
        ts.append("ElapseTime", _elapseTime);
        ts.append("SourceOlun", _sourceOlun);
        ts.append("DestinationOlun", _destinationOlun);
        ts.append("SourceRlu", _sourceRlu);
        ts.append("DestinationRlu", _destinationRlu);
        ts.appendEnd();

        return ts.toString();
    }
}
