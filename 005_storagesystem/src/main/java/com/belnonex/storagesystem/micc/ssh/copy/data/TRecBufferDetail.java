/*
 * Describes a single REC buffer: its group number, status, buffer kind, usage ratio, use type,
 * three timing values, buffer size and the ID of the remote box. Each value is stored as the
 * setter receives it and read back unchanged. Only the group number is converted, from an int to a
 * PositiveInt.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

public class TRecBufferDetail {
    /**
     * Read and written through getBufferGroupNo and setBufferGroupNo; it stays null until the
     * setter runs.
     */
    private PositiveInt _bufferPartitionNo;
    private int _bufferStatus;
    private int _recBufferType;
    /**
     * The ratio is held as the int given; no range check is made here.
     */
    private int _usedRatio;
    private int _bufferUseType;
    /**
     * Interval, watch time and halt time are plain ints with no unit conversion in this type, and
     * each is 0 until it is set.
     */
    private int _interval;
    private int _watchTime;
    private int _haltTime;
    private int _bufferSize;
    private String _remoteBoxId;
     /**
     * REC バッファ番号を取得します。
     * @return REC バッファ番号。
     */        
    public PositiveInt getBufferGroupNo() {
        return _bufferPartitionNo;
    }

    /**
     * REC バッファ番号を設定します。
     * @param bufferPartitionNo　REC バッファ番号。
     */        
    public void setBufferGroupNo(int bufferPartitionNo){
        // Each call builds a new PositiveInt from the int, replacing any earlier value.
        _bufferPartitionNo = new PositiveInt(bufferPartitionNo);
    }
  
    /**
     * REC バッファ状態を取得します。
     * @return REC バッファ状態。
     */        
    public int getBufferStatus() {
        return _bufferStatus;
    }
    /**
     * REC バッファ状態を設定します。
     * @param bufferStatus　REC バッファ状態。
     */        
    public void setBufferStatus(int bufferStatus) {
        _bufferStatus = bufferStatus;
    }
    /**
     * REC バッファ種別を取得します。
     * @return REC バッファ種別。
     */        
    public int getRecBufferType() {
        return _recBufferType;
    }
    /**
     * REC バッファ種別を設定します。
     * @param recBufferType　REC バッファ種別。
     */        
    public void setRecBufferType(int recBufferType) {
        _recBufferType = recBufferType;
    }
    /**
     * バッファ消費率を取得します。
     * @return バッファ消費率。
     */        
    public int getUsedRatio() {
        return _usedRatio;
    }
    /**
     * バッファ消費率を設定します。
     * @param usedRatio　バッファ消費率
     */        
    public void setUsedRatio(int usedRatio) {
        _usedRatio = usedRatio;
    }
    /**
     * バッファ使用用途を取得します。
     * @return バッファ使用用途。
     */        
    public int getBufferaUseType() {
        // Paired with setBufferUseType; both read or write _bufferUseType.
        return _bufferUseType;
    }
    /**
     * バッファ使用用途を設定します。
     * @param bufferUseType　バッファ使用用途
     */        
    public void setBufferUseType(int bufferUseType) {
        _bufferUseType = bufferUseType;
    }
    
    public int getInterval() {
        return _interval;
    }

    public void setInterval(int interval) {
        this._interval = interval;
    }

    public int getWatchTime() {
        return _watchTime;
    }

    public void setWatchTime(int watchTime) {
        this._watchTime = watchTime;
    }

    public int getHaltTime() {
        return _haltTime;
    }

    public void setHaltTime(int haltTime) {
        this._haltTime = haltTime;
    }

    public int getBufferSize() {
        return _bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        this._bufferSize = bufferSize;
    }

    public String getRemoteBoxId() {
        // Returns null until setRemoteBoxId has been called.
        return _remoteBoxId;
    }

    public void setRemoteBoxId(String remoteBoxId) {
        this._remoteBoxId = remoteBoxId;
    }
}
