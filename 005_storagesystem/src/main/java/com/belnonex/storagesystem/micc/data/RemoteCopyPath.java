/*
 * Describes one remote copy path to a remote box: its box ID, RECPathType, line speed, round trip
 * time, current and recommended multiplicity, and compression ratio. All fields start null. Each
 * setter stores its argument unchecked through this, because the parameter shadows the field of
 * the same name.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.RECPathType;

public class RemoteCopyPath {
    
    private String _remoteBoxID;
    private RECPathType _pathType;
    private PositiveInt _lineSpeed;
    private PositiveInt _roundTripTime;
    /**
     * Current and recommended multiplicity are stored independently. Nothing here compares one
     * with the other or adjusts either.
     */
    private PositiveInt _currentMultiplicity;
    private PositiveInt _recommendMultiplicity;
    private PositiveInt _compressionRatio;

    /**
     * The parameter has the field's name, so the this prefix is what makes the value reach the
     * field instead of being assigned back to the parameter.
     */
    public void setPathType(RECPathType _pathType) {
        this._pathType = _pathType;
    }

    public RECPathType getPathType() {
        return _pathType;
    }

    public void setRemoteBoxID(String _remoteBoxID) {
        this._remoteBoxID = _remoteBoxID;
    }

    public String getRemoteBoxID() {
        return _remoteBoxID;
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

}
