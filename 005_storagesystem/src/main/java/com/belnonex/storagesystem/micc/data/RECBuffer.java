package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CopyType;
import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.constants.RECBufferType;
import com.belnonex.storagesystem.micc.constants.RECHaltWaitTimer;
import com.belnonex.storagesystem.micc.constants.RECIntervalTime;
import com.belnonex.storagesystem.micc.constants.RECMonitoringTime;

/**
 * REC Sessions.
 */
public class RECBuffer {

    /** REC Buffer Number. */
    private PositiveInt _number;
    /** Buffer Status. */
    private PositiveInt _status;
    /** Number of REC Sessions in Shared Mode. */
    private PositiveInt _busy;
    /** Copy Type. */
    private CopyType _copyType;
    /** REC Buffer Type. */
    private RECBufferType _bufferType;
    /** Copy Interval. */
    private RECIntervalTime _interval;
    /** Monitoring Time. */
    private RECMonitoringTime _monitoringTime;
    /** REC Buffer Size. */
    private RECBufferSize _buffersize;
    /** Remote Box ID. */
    private String _remoteBoxID;
    /** REC/OPC S-VOL Halt Wait Timer. */
    private RECHaltWaitTimer _haltWaitTimer;

    /**
     * Plain holder for one REC buffer's settings. Nothing is validated, and every getter returns
     * null until its setter runs.
     */
    public void setNumber(PositiveInt number) {

        this._number = number;
    }

    public PositiveInt getNumber() {

        return this._number;
    }

    /**
     * Status is kept as a number, not a constant type, so its meaning is left to the caller.
     */
    public void setStatus(PositiveInt status) {

        this._status = status;
    }

    public PositiveInt getStatus() {

        return this._status;
    }

    public void setBusy(PositiveInt busy) {

        this._busy = busy;
    }

    public PositiveInt getBusy() {

        return this._busy;
    }

    /**
     * Copy type, buffer type, interval, monitoring time, size and halt wait timer are set
     * independently. No combination of them is checked here.
     */
    public CopyType getCopyType() {

        return this._copyType;
    }

    /**
     * @param copyType
     *            the _copyType to set
     */
    public void setCopyType(CopyType copyType) {

        this._copyType = copyType;
    }

    /**
     * @param bufferType
     *            the _bufferType to set
     */
    public void setBufferType(RECBufferType bufferType) {

        this._bufferType = bufferType;
    }

    /**
     * @return the _bufferType
     */
    public RECBufferType getBufferType() {

        return this._bufferType;
    }

    public void setInterval(RECIntervalTime interval) {

        this._interval = interval;
    }

    public RECIntervalTime getInterval() {

        return this._interval;
    }

    /**
     * @param monitoringTime
     *            the _monitoringTime to set
     */
    public void setMonitoringTime(RECMonitoringTime monitoringTime) {

        this._monitoringTime = monitoringTime;
    }

    /**
     * @return the _monitoringTime
     */
    public RECMonitoringTime getMonitoringTime() {

        return this._monitoringTime;
    }

    /**
     * @param buffersize
     *            the _buffersize to set
     */
    public void setBufferSize(RECBufferSize buffersize) {

        this._buffersize = buffersize;
    }

    /**
     * @return the _buffersize
     */
    public RECBufferSize getBufferSize() {

        return this._buffersize;
    }

    /**
     * @param remoteBoxID
     *            the _remoteBoxID to set
     */
    public void setRemoteBoxID(String remoteBoxID) {

        // The remote box ID is stored as given, without any format check.
        this._remoteBoxID = remoteBoxID;
    }

    /**
     * @return the _remoteBoxID
     */
    public String getRemoteBoxID() {

        return this._remoteBoxID;
    }

    public void setHaltWaitTimer(RECHaltWaitTimer haltWaitTimer) {

        this._haltWaitTimer = haltWaitTimer;
    }

    public RECHaltWaitTimer getHaltWaitTimer() {

        return this._haltWaitTimer;
    }

}
