/*
 * Holds one remote path table entry for a box: unit type and subtype, security settings, link
 * speed, connect mode and type, delay, copy ratio, multiplicity and two fixed-size int arrays.
 * These are REC buffer numbers (4 slots) and map info (8 slots). Array slots are written one at a
 * time by index, or the whole array is replaced. The getters return the live arrays. toString
 * prints every field, with each array rendered by Arrays.toString.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.Arrays;

/**
 * Remote path テーブル.<br>
 *
 */
public class RemotePathTable {

    /**
     * SECURITY_INVALID and SECURITY_KEY_NEW both equal 1; the only difference between them is
     * which field a value is compared against.
     */
    public static final int SECURITY_INVALID = 1;
    public static final int SECURITY_KEY_NEW = 1;
    public static final int CONNECT_TYPE_OPEN = 0;
    /**
     * A new table's arrays start as all zeros, not as these markers. A caller that wants a slot to
     * read 0xFF or 0xFFFF must set that slot itself.
     */
    public static final int REC_BUF_NO_INVALID = 0xFF;
    public static final int MAP_INFO_INVALID = 0xFFFF;
    public static final int CONNECT_MODE_NEAR = 0;

    private String _boxId;
    private int _unitType;
    private int _security;
    private int _securityKey;
    private int _unitSubType;
    private int _linkSpeed;
    private int _connectMode;
    private int _connectType;
    private int _delayTime;
    private int _copyRatio;
    /**
     * Four slots, indexes 0..3; setRecBufNo(3, v) works, while setRecBufNo(4, v) throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] _recBufNo = new int[4];
    private int _multiplicity;
    /**
     * Eight slots, indexes 0..7; setMapInfo(7, v) works, while setMapInfo(8, v) throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] _mapInfo = new int[8];
    
    public String getBoxId() {
        return _boxId;
    }

    public void setBoxId(String boxId) {
        this._boxId = boxId;
    }
    
    public int getUnitType() {
        return _unitType;
    }

    public void setUnitType(int unitType) {
        _unitType = unitType;
    }
    
    public int getSecurity() {
        return _security;
    }

    public void setSecurity(int security) {
        _security = security;
    }
    
    public int getSecurityKey() {
        return _securityKey;
    }

    public void setSecurityKey(int securityKey) {
        _securityKey = securityKey;
    }
    
    public int getUnitSubType() {
        return _unitSubType;
    }

    public void setUnitSubType(int unitSubType) {
        _unitSubType = unitSubType;
    }

    public int getLinkSpeed() {
        return _linkSpeed;
    }

    public void setLinkSpeed(int linkSpeed) {
        _linkSpeed = linkSpeed;
    }
    
    public int getConnectMode() {
        return _connectMode;
    }

    public void setConnectMode(int connectMode) {
        _connectMode = connectMode;
    }
    
    public int getConnectType() {
        return _connectType;
    }

    public void setConnectType(int connectType) {
        _connectType = connectType;
    }
    
    public int getDelayTime() {
        return _delayTime;
    }
    
    public void setDelayTime(int delayTime) {
        _delayTime = delayTime;
    }

    public int getCopyRatio() {
        return _copyRatio;
    }

    public void setCopyRatio(int copyRatio) {
        _copyRatio = copyRatio;
    }
    
    public int[] getRecBufNo() {
        return _recBufNo;
    }

    /**
     * Writes into whatever array is held at the time of the call. After setRecBufNo(int[]), the
     * valid range follows the length of the new array.
     */
    public void setRecBufNo(int idx, int recBufNo) {
        _recBufNo[idx] = recBufNo;
    }
    
    /**
     * Keeps the caller's array itself, so later writes through either reference show up in both. A
     * shorter array narrows the valid index range: after passing new int[2], index 2 throws.
     */
    public void setRecBufNo(int[] recBufNo) {
        this._recBufNo = recBufNo;
    }

    public int getMultiplicity() {
        return _multiplicity;
    }

    public void setMultiplicity(int multiplicity) {
        _multiplicity = multiplicity;
    }

    public int[] getMapInfo() {
        return _mapInfo;
    }

    public void setMapInfo(int idx, int mapInfo) {
        _mapInfo[idx] = mapInfo;
    }

    /**
     * Same sharing as setRecBufNo(int[]): after passing new int[3], setMapInfo(5, v) throws and
     * getMapInfo returns the caller's array.
     */
    public void setMapInfo(int[] mapInfo) {
        this._mapInfo = mapInfo;
    }
    
    
    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder();
        tsb.appendStart(this.getClass().getSimpleName());
        tsb.append("BoxID", _boxId);
        tsb.append("Unit Type", _unitType);
        tsb.append("Security", _security);
        tsb.append("Security Key", _securityKey);
        tsb.append("Unit Subtype", _unitSubType);
        tsb.append("Link Speed", _linkSpeed);
        tsb.append("Connect Mode", _connectMode);
        tsb.append("Connect Type", _connectType);
        tsb.append("Delay Time", _delayTime);
        tsb.append("Copy Ratio", _copyRatio);
        // For a new table this prints [0, 0, 0, 0], because the default slots are zero rather than
        // 0xFF.
        tsb.append("REC Buffer No", Arrays.toString(_recBufNo));
        tsb.append("Multiplicity", _multiplicity);
        tsb.append("Map Info", Arrays.toString(_mapInfo));
        tsb.appendEnd();
        return tsb.toString();
    }

}
