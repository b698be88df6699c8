package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.BalancingLevel;

import java.math.BigInteger;

/**
 * Progress of Balancing.
 */
public class ProgressOfBalancing {

    /** Balancing ID. */
    private PositiveInt _id;
    /** Balancing Status. */
    private String _status;
    /** Error Code. */
    private PositiveInt _errorCode;
    /** Elapse Time. */
    private PositiveInt _elapseTime;
    /** Balancing Volume No. */
    private PositiveInt _balancingVolumeNo;
    /** Balancing Volume Name. */
    private String _balancingVolumeName;
    /** Work Volume No. */
    private PositiveInt _workVolumeNo;
    /** Progress(%). */
    private String _progress;
    /** Balancing Level. */
    private BalancingLevel _balancingLevel;
    /** LogicalCapactiy. */
    private BigInteger _logicalCapacity;
    /** TPP No. */
    private PositiveInt _tppNo;

    /**
     * Gets the balancing id.
     * 
     * @return Balancing id.
     */
    public PositiveInt getId() {

        // Every field stays null until its setter runs, and no setter checks its argument, so any
        // getter here can return null.
        return this._id;
    }

    /**
     * Sets the balancing id.
     * 
     * @param id
     *            Balancing id.
     */
    public void setId(PositiveInt id) {

        this._id = id;
    }

    /**
     * Gets the balancing status.
     * 
     * @return Balancing status.
     */
    public String getStatus() {

        return this._status;
    }

    /**
     * Sets the balancing status.
     * 
     * @param status
     *            Balancing status.
     */
    public void setStatus(String status) {

        this._status = status;
    }

    /**
     * Gets the error code.
     * 
     * @return Error code.
     */
    public PositiveInt getErrorCode() {

        return this._errorCode;
    }

    /**
     * Sets the error code.
     * 
     * @param errorCode
     *            Error code.
     */
    public void setErrorCode(PositiveInt errorCode) {

        this._errorCode = errorCode;
    }

    /**
     * Gets the elapse time.
     * 
     * @return elapse time.
     */
    public PositiveInt getElapseTime() {

        return this._elapseTime;
    }

    /**
     * Sets the elapse time.
     * 
     * @param elapseTime
     *            Elapse time.
     */
    public void setElapseTime(PositiveInt elapseTime) {

        this._elapseTime = elapseTime;
    }

    /**
     * Gets the balancing volume no.
     * 
     * @return Balancing volume no.
     */
    public PositiveInt getBalancingVolumeNo() {

        return this._balancingVolumeNo;
    }

    /**
     * Sets the balancing volume no.
     * 
     * @param volumeNo
     *            Balancing volume no.
     */
    public void setBalancingVolumeNo(PositiveInt volumeNo) {

        this._balancingVolumeNo = volumeNo;
    }

    /**
     * Gets the blancing volume name.
     * 
     * @return Balancing volume name.
     */
    public String getBalancingVolumeName() {

        return this._balancingVolumeName;
    }

    /**
     * Sets the balancing volume name.
     * 
     * @param volumeName
     *            Balancing volume name.
     */
    public void setBalancingVolumeName(String volumeName) {

        this._balancingVolumeName = volumeName;
    }

    /**
     * Gets the work volume no.
     * 
     * @return Work volume no.
     */
    public PositiveInt getWorkVolumeNo() {

        return this._workVolumeNo;
    }

    /**
     * Sets the work volume no.
     * 
     * @param volumeNo
     *            Work volume no.
     */
    public void setWorkVolumeNo(PositiveInt volumeNo) {

        this._workVolumeNo = volumeNo;
    }

    /**
     * Gets the progress.
     * 
     * @return Progress.
     */
    public String getProgress() {

        return this._progress;
    }

    /**
     * Sets the progress.
     * 
     * @param progress
     *            Progress.
     */
    public void setProgress(String progress) {

        // The text is stored unparsed. A value that is not a valid PositiveInt is accepted here
        // and only shows up as null from getProgressPI.
        this._progress = progress;
    }

    /**
     * Gets the PositiveInt type of progress.
     * 
     * @return PositiveInt type of progress.
     */
    public PositiveInt getProgressPI() {

        // Null means the progress was never set. Returning early keeps PositiveInt.valueOf from
        // ever being called with null.
        if (this._progress == null) {
            return null;
        }
        // Any exception from parsing, checked or unchecked, becomes null. Callers therefore cannot
        // tell unset progress from unreadable progress.
        try {
            return PositiveInt.valueOf(this._progress);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return the _balancingLevel
     */
    public BalancingLevel getBalancingLevel() {

        return this._balancingLevel;
    }

    /**
     * @param balancingLevel
     *            the _balancingLevel to set
     */
    public void setBalancingLevel(BalancingLevel balancingLevel) {

        this._balancingLevel = balancingLevel;
    }

    /**
     * @return the _logicalCapacity
     */
    public BigInteger getLogicalCapacity() {

        return this._logicalCapacity;
    }

    /**
     * @param logicalCapacity
     *            the _logicalCapacity to set
     */
    public void setLogicalCapacity(BigInteger logicalCapacity) {

        // BigInteger keeps capacities beyond the long range exact. The value stays null until set.
        this._logicalCapacity = logicalCapacity;
    }

    /**
     * @return the _tppNo
     */
    public PositiveInt getTppNo() {

        return this._tppNo;
    }

    /**
     * @param tppNo
     *            the _tppNo to set
     */
    public void setTppNo(PositiveInt tppNo) {

        this._tppNo = tppNo;
    }

}
