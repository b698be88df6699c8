/*
 * Carries the settings for one REC buffer: its number, a remote box ID, and a size, type,
 * interval, halt wait timer and monitoring time, each with its own constant type. All fields start
 * null and are set independently. Nothing here checks that they are consistent with one another.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.constants.RECBufferType;
import com.belnonex.storagesystem.micc.constants.RECHaltWaitTimer;
import com.belnonex.storagesystem.micc.constants.RECIntervalTime;
import com.belnonex.storagesystem.micc.constants.RECMonitoringTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;

public class SRECBuffer {
    private PositiveInt _bufferNo;
    private String _remoteBoxId;
    private RECBufferSize _bufferSize;
    /**
     * The field name differs in case from its accessors getBufferType and setBufferType, so search
     * by accessor name when tracing uses.
     */
    private RECBufferType _bufferTYpe;
    private RECIntervalTime _intervalTime;
    private RECHaltWaitTimer _haltWaitTimer;
    private RECMonitoringTime _monitoringTime;

    /**
     * The accessor names add a Rec prefix that the field does not have.
     */
    public PositiveInt getRecBufferNo() {
        return _bufferNo;
    }

    public void setRecBufferNo(PositiveInt bufferNo) {
        this._bufferNo = bufferNo;
    }

    public String getRemoteBoxID() {
        return _remoteBoxId;
    }

    public void setRemoteBoxID(String remoteBoxId) {
        this._remoteBoxId = remoteBoxId;
    }

    public RECBufferSize getBufferSize() {
        return _bufferSize;
    }

    public void setBufferSize(RECBufferSize bufferSize) {
        this._bufferSize = bufferSize;
    }

    public RECBufferType getBufferType() {
        return _bufferTYpe;
    }

    public void setBufferType(RECBufferType bufferType) {
        this._bufferTYpe = bufferType;
    }

    /**
     * The interval accessors are named getInterval and setInterval, while the field and its type
     * speak of interval time.
     */
    public RECIntervalTime getInterval() {
        return _intervalTime;
    }

    public void setInterval(RECIntervalTime intervalTime) {
        this._intervalTime = intervalTime;
    }

    public RECHaltWaitTimer getHaltWaitTimer() {
        return _haltWaitTimer;
    }

    public void setHaltWaitTimer(RECHaltWaitTimer haltWaitTimer) {
        this._haltWaitTimer = haltWaitTimer;
    }

    public RECMonitoringTime getMonitoringTime() {
        return _monitoringTime;
    }

    public void setMonitoringTime(RECMonitoringTime monitoringTime) {
        this._monitoringTime = monitoringTime;
    }
}
