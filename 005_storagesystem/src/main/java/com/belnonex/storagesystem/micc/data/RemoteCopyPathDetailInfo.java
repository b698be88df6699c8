/*
 * Carries the same path fields as RemoteCopyPath plus the local box ID and a list of RaPathInfo
 * entries, so one object describes a path between a local and a remote box. The scalar fields
 * start null and are set as given. The RaPathInfo list starts empty and only grows through
 * addRaPathInfoList.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.RECPathType;

import java.util.ArrayList;
import java.util.List;

public class RemoteCopyPathDetailInfo {

    /**
     * Created with the object, so getRaPathInfoList never returns null. Each add appends in call
     * order and keeps duplicates and nulls.
     */
    private List<RaPathInfo> _raPathInfoList = new ArrayList<>();
    private String _localBoxID;
    private String _remoteBoxID;
    private RECPathType _pathType;
    private PositiveInt _lineSpeed;
    private PositiveInt _roundTripTime;
    private PositiveInt _currentMultiplicity;
    private PositiveInt _recommendMultiplicity;
    private PositiveInt _compressionRatio;

    /**
     * Local and remote box IDs are plain strings. Nothing checks that they differ or that they are
     * non-empty.
     */
    public void setLocalBoxID(String _localBoxID) {
        this._localBoxID = _localBoxID;
    }

    public String getLocalBoxID() {
        return _localBoxID;
    }

    public void setRemoteBoxID(String _remoteBoxID) {
        this._remoteBoxID = _remoteBoxID;
    }

    public String getRemoteBoxID() {
        return _remoteBoxID;
    }

    public void setPathType(RECPathType _pathType) {
        this._pathType = _pathType;
    }

    public RECPathType getPathType() {
        return _pathType;
    }

    public void setLineSpeed(PositiveInt _lineSpeed) {
        this._lineSpeed = _lineSpeed;
    }

    public PositiveInt getLineSpeed() {
        return _lineSpeed;
    }

    public void setRoundTripTime(PositiveInt _roundTripTime) {
        this._roundTripTime = _roundTripTime;
    }

    public PositiveInt getRoundTripTime() {
        return _roundTripTime;
    }

    public void setCurrentMultiplicity(PositiveInt _currentMultiplicity) {
        this._currentMultiplicity = _currentMultiplicity;
    }

    public PositiveInt getCurrentMultiplicity() {
        return _currentMultiplicity;
    }

    public void setRecommendMultiplicity(PositiveInt _recommendMultiplicity) {
        this._recommendMultiplicity = _recommendMultiplicity;
    }

    public PositiveInt getRecommendMultiplicity() {
        return _recommendMultiplicity;
    }

    public void setCompressionRatio(PositiveInt _compressionRatio) {
        this._compressionRatio = _compressionRatio;
    }

    public PositiveInt getCompressionRatio() {
        return _compressionRatio;
    }

    /**
     * Adds one entry per call, not a list, despite the method name.
     */
    public void addRaPathInfoList(RaPathInfo raPathInfo) {
        _raPathInfoList.add(raPathInfo);
    }

    /**
     * Returns the internal list itself, so callers can add to or clear it directly.
     */
    public List<RaPathInfo> getRaPathInfoList() {
        return _raPathInfoList;
    }

}
