/*
 * Holds one volume's identity, status, sizes and pool usage as mutable fields with matching
 * accessors. Unlike the other setters, setVolumeNo and setSdpId take a plain int and build a new
 * PositiveInt from it. Callers therefore pass raw numbers, while readers get the wrapper back. The
 * size fields are BigInteger and stay null until they are set.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

public class TSnapDataVolume {
    /**
     * Stays null until setVolumeNo runs.
     */
    private PositiveInt _volumeNo;
    
    private String _volumeName;
    
    private int _status;
    
    /**
     * The size and usage figures are stored independently. No relation between them is checked,
     * such as used size not exceeding size.
     */
    private BigInteger _size;
    
    private BigInteger _logicalSize;
    
    private BigInteger _physicalSize;
    
    private BigInteger _hostUsedSize;
    
    private BigInteger _copyUsedSize;
    
    private PositiveInt _sdpId;
    
    /**
     * The two pool usage sizes are separate from _sdpId. Nothing here links them to that pool's
     * own data.
     */
    private BigInteger _hostUsingSdpSize;
    
    private BigInteger _copyUsingSdpSize;
    
    private int _flag;
    
    
    public PositiveInt getVolumeNo() {
        return _volumeNo;
    }
    
    /**
     * Builds a fresh PositiveInt on each call, so getVolumeNo returns this new wrapper rather than
     * any object the caller holds.
     */
    public void setVolumeNo(int volumeNo) {
        this._volumeNo = new PositiveInt(volumeNo);
    }
    
    public String getVolumeName() {
        return _volumeName;
    }
    
    public void setVolumeName(String volumeName) {
        this._volumeName = volumeName;
    }
    
    public int getStatus() {
        return _status;
    }
    
    public void setStatus(int status) {
        this._status = status;
    }
    
    public BigInteger getSize() {
        return _size;
    }

    public void setSize(BigInteger size) {
        this._size = size;
    }
    
    public BigInteger getLogicalSize() {
        return _logicalSize;
    }
    
    public void setLogicalSize(BigInteger logicalSize) {
        this._logicalSize = logicalSize;
    }
    
    public BigInteger getPhysicalSize() {
        return _physicalSize;
    }
    
    public void setPhysicalSize(BigInteger physicalSize) {
        this._physicalSize = physicalSize;
    }
    
    public BigInteger getHostUsedSize() {
        return _hostUsedSize;
    }
    
    public void setHostUsedSize(BigInteger hostUsedSize) {
        this._hostUsedSize = hostUsedSize;
    }
    
    public BigInteger getCopyUsedSize() {
        return _copyUsedSize;
    }

    public void setCopyUsedSize(BigInteger copyUsedSize) {
        this._copyUsedSize = copyUsedSize;
    }

    public PositiveInt getSdpId() {
        return _sdpId;
    }
    
    /**
     * Uses the same int-to-PositiveInt conversion as setVolumeNo.
     */
    public void setSdpId(int sdpId) {
        this._sdpId = new PositiveInt(sdpId);
    }

    public BigInteger getHostUsingSdpSize() {
        return _hostUsingSdpSize;
    }
    
    public void setHostUsingSdpSize(BigInteger hostUsingSdpSize) {
        this._hostUsingSdpSize = hostUsingSdpSize;
    }
    
    public BigInteger getCopyUsingSdpSize() {
        return _copyUsingSdpSize;
    }

    public void setCopyUsingSdpSize(BigInteger copyUsingSdpSize) {
        this._copyUsingSdpSize = copyUsingSdpSize;
    }

    public int getFlag() {
        return _flag;
    }
    
    /**
     * An unset flag reads as 0, the same as a stored 0.
     */
    public void setFlag(int flag) {
        this._flag = flag;
    }
    
}
