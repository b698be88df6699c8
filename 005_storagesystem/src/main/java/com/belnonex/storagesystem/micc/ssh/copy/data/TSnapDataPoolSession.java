/*
 * Holds the state of one session as plain mutable fields. Each field has a getter that returns it
 * and a setter that replaces it, with no checks. TSnapDataPoolVolume.addSession collects these
 * objects, so a volume's session list holds one per session. Nothing is derived or cross-checked.
 * The int fields start at 0, and the PositiveInt and BigInteger fields stay null until their
 * setters run, so readers must allow null for any value that was never filled. The timestamp is
 * kept as six separate int parts rather than one date value.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

/**
 * The class is mutable and has no synchronization. An instance filled on one thread needs outside
 * coordination before another thread reads it.
 */
public class TSnapDataPoolSession {

    /**
     * Uses the PositiveInt wrapper, like the sdp id and the two LUN fields. setSessionId stores
     * whatever reference it is given, including null.
     */
    private PositiveInt _sessionId;

    /**
     * _status, _phase and _errorCode are raw ints whose values get no meaning here. An unset one
     * reads as 0, which cannot be told apart from a stored 0.
     */
    private int _status;

    private int _phase;

    private int _errorCode;

    /**
     * No accessor splits this value, so callers always get the whole int.
     */
    private int _flag;

    private int _volumeType;

    private int _cascadeInfo;

    private int _resolution;

    /**
     * Here the setter takes a ready PositiveInt, while TSnapDataVolume.setSdpId builds one from an
     * int.
     */
    private PositiveInt _sdpId;

    /**
     * The generation value and the session count below are independent. No relation between them
     * is enforced.
     */
    private int _snapOPCPlusGen;

    private int _snapOPCPlusSessionCnt;

    private int _licenseInfo;

    private int _kind;

    /**
     * The block counts use BigInteger, so values past the range of long are kept exactly. Nothing
     * checks that the copied count stays at or below the total.
     */
    private BigInteger _totalCopyBlockCount;

    private BigInteger _copiedBlockCount;

    private BigInteger _trackingBlockCount;

    /**
     * The used and alloc counts are kept separately for host and copy. No sum of them is stored or
     * computed here.
     */
    private BigInteger _sdpvUsedHostBlockCount;

    private BigInteger _sdpvUsedCopyBlockCount;

    private BigInteger _sdpvAllocHostBlockCount;

    private BigInteger _sdpvAllocCopyBlockCount;

    /**
     * A plain int with no unit attached in this class.
     */
    private int _elapseTime;

    private PositiveInt _sourceLun;

    private PositiveInt _sdvLun;

    /**
     * _extentCount is a bare int. It is not tied to any list or collection in this class.
     */
    private int _extentCount;

    private int _controlType;

    /**
     * The domain numbers are plain ints, unlike the PositiveInt LUNs they go with.
     */
    private int _sourceLunDomainNo;

    private int _destinationLunDomainNo;

    // <TIMESTAMP_INFO>
    private int _timeStampInfoYear;

    /**
     * The month, day, hour, minute and second parts are stored as given, with no range check. For
     * example, a month of 13 or 0 passes through unchanged.
     */
    private int _timeStampInfoMonth;

    private int _timeStampInfoDay;

    private int _timeStampInfoHour;

    private int _timeStampInfoMinute;

    private int _timeStampInfoSecond;

    /**
     * Returns null if setSessionId was never called.
     */
    public PositiveInt getSessionId() {
        return _sessionId;
    }

    public void setSessionId(PositiveInt sessionId) {
        this._sessionId = sessionId;
    }

    public int getStatus() {
        return _status;
    }

    public void setStatus(int status) {
        this._status = status;
    }

    public int getPhase() {
        return _phase;
    }

    public void setPhase(int phase) {
        this._phase = phase;
    }

    public int getErrorCode() {
        return _errorCode;
    }

    public void setErrorCode(int errorCode) {
        this._errorCode = errorCode;
    }

    public int getFlag() {
        return _flag;
    }

    public void setFlag(int flag) {
        this._flag = flag;
    }

    public int getVolumeType() {
        return _volumeType;
    }

    public void setVolumeType(int volumeType) {
        this._volumeType = volumeType;
    }

    public int getCascadeInfo() {
        return _cascadeInfo;
    }

    public void setCascadeInfo(int cascadeInfo) {
        this._cascadeInfo = cascadeInfo;
    }

    public int getResolution() {
        return _resolution;
    }

    public void setResolution(int resolution) {
        this._resolution = resolution;
    }

    public PositiveInt getSdpId() {
        return _sdpId;
    }

    public void setSdpId(PositiveInt sdpId) {
        this._sdpId = sdpId;
    }

    public int getSnapOPCPlusGen() {
        return _snapOPCPlusGen;
    }

    public void setSnapOPCPlusGen(int snapOPCPlusGen) {
        this._snapOPCPlusGen = snapOPCPlusGen;
    }

    public int getSnapOPCPlusSessionCnt() {
        return _snapOPCPlusSessionCnt;
    }

    public void setSnapOPCPlusSessionCnt(int snapOPCPlusSessionCnt) {
        this._snapOPCPlusSessionCnt = snapOPCPlusSessionCnt;
    }

    public int getLicenseInfo() {
        return _licenseInfo;
    }

    public void setLicenseInfo(int licenseInfo) {
        this._licenseInfo = licenseInfo;
    }

    public int getKind() {
        return _kind;
    }

    public void setKind(int kind) {
        this._kind = kind;
    }

    public BigInteger getTotalCopyBlockCount() {
        return _totalCopyBlockCount;
    }

    /**
     * Stores the reference as given. BigInteger is immutable, so the caller cannot later change
     * this stored value through it.
     */
    public void setTotalCopyBlockCount(BigInteger totalCopyBlockCount) {
        this._totalCopyBlockCount = totalCopyBlockCount;
    }

    public BigInteger getCopiedBlockCount() {
        return _copiedBlockCount;
    }

    public void setCopiedBlockCount(BigInteger copiedBlockCount) {
        this._copiedBlockCount = copiedBlockCount;
    }

    public BigInteger getTrackingBlockCount() {
        return _trackingBlockCount;
    }

    public void setTrackingBlockCount(BigInteger trackingBlockCount) {
        this._trackingBlockCount = trackingBlockCount;
    }

    public BigInteger getSdpvUsedHostBlockCount() {
        return _sdpvUsedHostBlockCount;
    }

    public void setSdpvUsedHostBlockCount(BigInteger sdpvUsedHostBlockCount) {
        this._sdpvUsedHostBlockCount = sdpvUsedHostBlockCount;
    }

    public BigInteger getSdpvUsedCopyBlockCount() {
        return _sdpvUsedCopyBlockCount;
    }

    public void setSdpvUsedCopyBlockCount(BigInteger sdpvUsedCopyBlockCount) {
        this._sdpvUsedCopyBlockCount = sdpvUsedCopyBlockCount;
    }

    public BigInteger getSdpvAllocHostBlockCount() {
        return _sdpvAllocHostBlockCount;
    }

    public void setSdpvAllocHostBlockCount(BigInteger sdpvAllocHostBlockCount) {
        this._sdpvAllocHostBlockCount = sdpvAllocHostBlockCount;
    }

    public BigInteger getSdpvAllocCopyBlockCount() {
        return _sdpvAllocCopyBlockCount;
    }

    public void setSdpvAllocCopyBlockCount(BigInteger sdpvAllocCopyBlockCount) {
        this._sdpvAllocCopyBlockCount = sdpvAllocCopyBlockCount;
    }

    public int getElapseTime() {
        return _elapseTime;
    }

    public void setElapseTime(int elapseTime) {
        this._elapseTime = elapseTime;
    }

    /**
     * Returns null until setSourceLun has been called.
     */
    public PositiveInt getSourceLun() {
        return _sourceLun;
    }

    public void setSourceLun(PositiveInt sourceLun) {
        this._sourceLun = sourceLun;
    }

    public PositiveInt getSdvLun() {
        return _sdvLun;
    }

    public void setSdvLun(PositiveInt sdvLun) {
        this._sdvLun = sdvLun;
    }

    public int getExtentCount() {
        return _extentCount;
    }

    public void setExtentCount(int extentCount) {
        this._extentCount = extentCount;
    }

    public int getControlType() {
        return _controlType;
    }

    public void setControlType(int controlType) {
        this._controlType = controlType;
    }

    public int getSourceLunDomainNo() {
        return _sourceLunDomainNo;
    }

    public void setSourceLunDomainNo(int sourceLunDomainNo) {
        this._sourceLunDomainNo = sourceLunDomainNo;
    }

    public int getDestinationLunDomainNo() {
        return _destinationLunDomainNo;
    }

    public void setDestinationLunDomainNo(int destinationLunDomainNo) {
        this._destinationLunDomainNo = destinationLunDomainNo;
    }

    public int getTimeStampInfoYear() {
        return _timeStampInfoYear;
    }

    /**
     * The year is a full int here. There is no range handling of it in this class.
     */
    public void setTimeStampInfoYear(int timeStampInfoYear) {
        this._timeStampInfoYear = timeStampInfoYear;
    }

    public int getTimeStampInfoMonth() {
        return _timeStampInfoMonth;
    }

    public void setTimeStampInfoMonth(int timeStampInfoMonth) {
        this._timeStampInfoMonth = timeStampInfoMonth;
    }

    public int getTimeStampInfoDay() {
        return _timeStampInfoDay;
    }

    public void setTimeStampInfoDay(int timeStampInfoDay) {
        this._timeStampInfoDay = timeStampInfoDay;
    }

    public int getTimeStampInfoHour() {
        return _timeStampInfoHour;
    }

    public void setTimeStampInfoHour(int timeStampInfoHour) {
        this._timeStampInfoHour = timeStampInfoHour;
    }

    public int getTimeStampInfoMinute() {
        return _timeStampInfoMinute;
    }

    public void setTimeStampInfoMinute(int timeStampInfoMinute) {
        this._timeStampInfoMinute = timeStampInfoMinute;
    }

    public int getTimeStampInfoSecond() {
        return _timeStampInfoSecond;
    }

    /**
     * Each timestamp part is set on its own, so nothing ties the six parts to one moment. A caller
     * that sets only some of them leaves the rest at 0.
     */
    public void setTimeStampInfoSecond(int timeStampInfoSecond) {
        this._timeStampInfoSecond = timeStampInfoSecond;
    }

}
