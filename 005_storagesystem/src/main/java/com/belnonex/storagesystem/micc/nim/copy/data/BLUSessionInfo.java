/*
 * Holds the state of one copy session as reported for a BLU. This covers identifiers, status,
 * phase, error code, a flag bit word, a resolution code, SnapOPC+ generation values, block
 * counters kept as BigInteger, elapsed time and the LUNs involved. Public constants give the
 * meanings of the flag bits, status values and resolution codes. The two predicates
 * isStatusReserve and isBLUUsedBySDV compare the stored fields against those constants. Instances
 * are filled through setters, and toString prints every instance field for logging.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

public class BLUSessionInfo {
    /** フラグ：SnapOPC+ */
    public static final int FLAG_SOPC_PLUS_BIT = 0x40;

    /** フラグ：SnapOPC */
    public static final int FLAG_SOPC_BIT = 0x10;

    /** フラグ：QuickOPC */
    public static final int FLAG_QOPC_BIT = 0x08;

    /** ステータス：リザーブ状態 */
    public static final int STATUS_RESERVE = 1;

    /** ステータス：オペレート中 */
    public static final int STATUS_ACTIVE = 2;

    /** ステータス：エラー発生 */
    public static final int STATUS_ERROR = 3;

    /** ステータス：一時停止中 */
    public static final int STATUS_SUSPEND = 4;

    /** ステータス：停止中 */
    public static final int STATUS_HALT = 5;

    /** SessionCopy：SDVで利用 */
    private static final int KIND_USED_BY_SDV = 0;

    /** コピー周期：1 */
    public static final int RESOLUTION_RATE1 = 0;

    /** コピー周期：2 */
    public static final int RESOLUTION_RATE2 = 1;

    /** コピー周期：4 */
    public static final int RESOLUTION_RATE4 = 2;

    /** コピー周期：8 */
    public static final int RESOLUTION_RATE8 = 3;

    /** コピー周期：16 */
    public static final int RESOLUTION_RATE16 = 4;

    /** セッションID */
    private int _sessionID = 0;

    /** セッションステータス */
    private int _status = 0;

    /** フェーズ番号 */
    private int _phase = 0;

    /** エラーコード */
    private int _errorCode = 0;

    /** フラグ */
    private int _flag = 0;

    /** ボリュームタイプ */
    private int _volumeType = 0;

    /** カスケード情報 */
    private int _cascadeInfo = 0;

    /** コピー周期 */
    private int _resolution = 0;

    /** SnapOPC+セッション世代数 */
    private int _snapOPCPlusGen = 0;

    /**
     * This field has no doc comment of its own; it is stored and printed next to _snapOPCPlusGen
     * and, like the other ints, starts at 0.
     */
    private int _snapOPCPlusCnt = 0;

    /** SessionCopy 種別 */
    private int _kind = 0;

    /** コピー領域に含まれるBLU数 */
    private BigInteger _totalBlockCount = BigInteger.ZERO;

    /** コピーが完了したBLU数 */
    private BigInteger _copiedBlockCount = BigInteger.ZERO;

    /** データトラック中BLU数 */
    private BigInteger _trackingBlockCount = BigInteger.ZERO;

    /** CA/SM用SDVセッション専用のBLU占有数（CA/SMから見たホストが使用する割合であり、セッションが占有している領域を指すものではない） */
    private BigInteger _bluUsedHostBlockCount = BigInteger.ZERO;

    /** CA/SM用SDVセッション専用のBLU占有数（CA/SMがコピーに使用する割合であり、セッションが占有している領域を指すものではない） */
    private BigInteger _bluUsedCopyBlockCount = BigInteger.ZERO;

    /** セッション開始からの経過時間 */
    private long _elapseTime = 0L;

    /** コピー元LUN(ユーザLUN) */
    private int _sourceLUN = 0;

    /** IN SDV LUN */
    private int _sdvLUN = 0;

    /** コピー領域を構成するパーティション数 */
    private int _extentCount = 0;

    public int getSessionID() {
        return _sessionID;
    }

    public void setSessionID(int sessionID) {
        _sessionID = sessionID;
    }

    public int getStatus() {
        return _status;
    }

    /**
     * Compares only against STATUS_RESERVE (1). The initial status 0 matches none of the STATUS_*
     * values 1 to 5, so a new object reports false until setStatus is called.
     */
    public boolean isStatusReserve() {
        return _status == STATUS_RESERVE;
    }

    public void setStatus(int status) {
        _status = status;
    }

    public int getPhase() {
        return _phase;
    }

    public void setPhase(int phase) {
        _phase = phase;
    }

    public int getErrorCode() {
        return _errorCode;
    }

    public void setErrorCode(int errorCode) {
        _errorCode = errorCode;
    }

    /**
     * Returns the raw bit word, and this class has no per-bit helper, so a bit is read with a
     * mask. For a flag of 0x48, 0x48 & FLAG_SOPC_PLUS_BIT (0x40) and 0x48 & FLAG_QOPC_BIT (0x08)
     * are non-zero, while 0x48 & FLAG_SOPC_BIT (0x10) is 0.
     */
    public int getFlag() {
        return _flag;
    }

    public void setFlag(int flag) {
        _flag = flag;
    }

    public int getVolumeType() {
        return _volumeType;
    }

    public void setVolumeType(int volumeType) {
        _volumeType = volumeType;
    }

    public int getCascadeInfo() {
        return _cascadeInfo;
    }

    public void setCascadeInfo(int cascadeInfo) {
        _cascadeInfo = cascadeInfo;
    }

    /**
     * Returns the RESOLUTION_RATE* code, not the rate. Per the constants' comments, the codes 0 to
     * 4 stand for 1, 2, 4, 8 and 16, which is 1 shifted left by the code; for example, code 3
     * (RESOLUTION_RATE8) gives 1 << 3 = 8.
     */
    public int getResolution() {
        return _resolution;
    }

    public void setResolution(int resolution) {
        _resolution = resolution;
    }

    public int getSnapOPCPlusGen() {
        return _snapOPCPlusGen;
    }

    public void setSnapOPCPlusGen(int snapOPCPlusGen) {
        _snapOPCPlusGen = snapOPCPlusGen;
    }

    public int getSnapOPCPlusCnt() {
        return _snapOPCPlusCnt;
    }

    public void setSnapOPCPlusCnt(int snapOPCPlusCnt) {
        _snapOPCPlusCnt = snapOPCPlusCnt;
    }

    public int getKind() {
        return _kind;
    }

    public void setKind(int kind) {
        _kind = kind;
    }

    /**
     * The BigInteger counters start at BigInteger.ZERO rather than null, and their setters store
     * whatever reference they receive without checking it.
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

    public BigInteger getTrackingBlockCount() {
        return _trackingBlockCount;
    }

    public void setTrackingBlockCount(BigInteger trackingBlockCount) {
        _trackingBlockCount = trackingBlockCount;
    }

    public BigInteger getBluUsedHostBlockCount() {
        return _bluUsedHostBlockCount;
    }

    public void setBluUsedHostBlockCount(BigInteger bluUsedHostBlockCount) {
        _bluUsedHostBlockCount = bluUsedHostBlockCount;
    }

    public BigInteger getBluUsedCopyBlockCount() {
        return _bluUsedCopyBlockCount;
    }

    public void setBluUsedCopyBlockCount(BigInteger bluUsedCopyBlockCount) {
        _bluUsedCopyBlockCount = bluUsedCopyBlockCount;
    }

    /**
     * Elapsed time is kept as a long that starts at 0L; this class does not fix its unit.
     */
    public long getElapseTime() {
        return _elapseTime;
    }

    public void setElapseTime(long elapseTime) {
        _elapseTime = elapseTime;
    }

    public int getSourceLUN() {
        return _sourceLUN;
    }

    public void setSourceLUN(int sourceLUN) {
        _sourceLUN = sourceLUN;
    }

    public int getSdvLUN() {
        return _sdvLUN;
    }

    public void setSdvLUN(int sdvLUN) {
        _sdvLUN = sdvLUN;
    }

    public int getExtentCount() {
        return _extentCount;
    }

    public void setExtentCount(int extentCount) {
        _extentCount = extentCount;
    }

    /**
     * True only when _kind equals KIND_USED_BY_SDV (0). Because _kind also starts at 0, a new
     * object reports true until setKind stores another value.
     */
    public boolean isBLUUsedBySDV() {
        return _kind == KIND_USED_BY_SDV;
    }

    /**
     * Prints all twenty instance fields in declaration order, under appendStart with the simple
     * class name; the static constants are not printed.
     */
    @Override
    public String toString() {
        ToStringBuilder ts = new ToStringBuilder();
        ts.appendStart(getClass().getSimpleName());
        ts.append("SessionID", _sessionID);
        ts.append("Status", _status);
        ts.append("Phase", _phase);
        ts.append("ErrorCode", _errorCode);
        ts.append("Flag", _flag);
        ts.append("VolumeType", _volumeType);
        ts.append("CascadeInfo", _cascadeInfo);
        ts.append("Resolution", _resolution);
        ts.append("SnapOPCPlusGen", _snapOPCPlusGen);
        ts.append("SnapOPCPlusCnt", _snapOPCPlusCnt);
        ts.append("Kind", _kind);
        ts.append("TotalBlockCount", _totalBlockCount);
        ts.append("CopiedBlockCount", _copiedBlockCount);
        ts.append("TrackingBlockCount", _trackingBlockCount);
        ts.append("BluUsedHostBlockCount", _bluUsedHostBlockCount);
        ts.append("BluUsedCopyBlockCount", _bluUsedCopyBlockCount);
        ts.append("ElapseTime", _elapseTime);
        ts.append("SourceLUN", _sourceLUN);
        ts.append("SdvLUN", _sdvLUN);
        ts.append("ExtentCount", _extentCount);
        ts.appendEnd();

        return ts.toString();
    }
}
