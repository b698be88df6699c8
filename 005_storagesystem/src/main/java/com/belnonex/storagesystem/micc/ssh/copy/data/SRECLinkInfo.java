/*
 * Describes one REC path link between two storages, read by SetRecPathStorageLinkBuilder. It holds
 * a link number, a path type, an optional line speed and compression ratio, and the source and
 * destination storage numbers.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.constants.RECPathType;
import com.belnonex.storagesystem.micc.data.PositiveInt;

public class SRECLinkInfo {
    private PositiveInt _linkNo;
    /**
     * Stored as the path type but exposed as the connect mode; SetRecPathStorageLinkBuilder turns
     * it into "1" for SWITCHED or "0" for DIRECT.
     */
    private RECPathType _pathType;
    /**
     * Line speed and compression ratio may stay null, and the builder then leaves their options
     * out of the command.
     */
    private PositiveInt _lineSpeed;
    private PositiveInt _compressionRatio;
    private PositiveInt _srcStorageNo;
    private PositiveInt _destStorageNo;

    public PositiveInt getLinkNo() {
        return _linkNo;
    }

    public void setLinkNo(PositiveInt linkNo) {
        this._linkNo = linkNo;
    }

    public RECPathType getConnectMode() {
        return _pathType;
    }

    public void setConnectMode(RECPathType pathType) {
        this._pathType = pathType;
    }

    public PositiveInt getLineSpeed() {
        return _lineSpeed;
    }

    public void setLineSpeed(PositiveInt lineSpeed) {
        this._lineSpeed = lineSpeed;
    }

    public PositiveInt getCompressionRatio() {
        return _compressionRatio;
    }

    public void setCompressionRatio(PositiveInt compressionRatio) {
        this._compressionRatio = compressionRatio;
    }

    public PositiveInt getSrcStorageNo() {
        return _srcStorageNo;
    }

    public void setSrcStorageNo(PositiveInt srcStorageNo) {
        this._srcStorageNo = srcStorageNo;
    }

    public PositiveInt getDestStorageNo() {
        return _destStorageNo;
    }

    public void setDestStorageNo(PositiveInt destStorageNo) {
        this._destStorageNo = destStorageNo;
    }
}
