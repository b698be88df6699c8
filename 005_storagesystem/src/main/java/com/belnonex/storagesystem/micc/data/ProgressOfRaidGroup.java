package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.FRStatus;

/**
 * Progress of RaidGroup.
 */
public class ProgressOfRaidGroup {

    /** RaidGroup No. */
    private PositiveInt _no;
    /** RaidGroup Name. */
    private String _name;
    /** Status. */
    private String _status;
    /** Rebuild/Copyback Progress(%). */
    private String _rebuildCopybackProgress;
    /** LDE Progress(%). */
    private String _ldeProgress;
    /** Complete/Yet of Rebuild/Copyback progress. */
    private boolean _isRebuildCopybackCompleteOrYet;
    /** Complete/Yet of LDE progress. */
    private boolean _isLDECompleteOrYet;
    /** Fast Rebuild Status. */
    private FRStatus _frStatus;
    
    /**
     * Gets the rg no.
     * 
     * @return number no.
     */
    public PositiveInt getNo() {

        // Object fields are null until set. The two boolean flags start false, which reads as
        // "Yet" until a setter marks them complete.
        return this._no;
    }

    /**
     * Sets the rg no.
     * 
     * @param no
     *            No.
     */
    public void setNo(PositiveInt no) {

        this._no = no;
    }

    /**
     * Gets the rg name.
     * 
     * @return Name.
     */
    public String getName() {

        return this._name;
    }

    /** Sets the rg name.
     * 
     * @param name
     *            Name.
     */
    public void setName(String name) {

        this._name = name;
    }

    /**
     * Gets the progress status.
     * 
     * @return Progress status.
     */
    public String getStatus() {

        return this._status;
    }

    /**
     * Sets the progress status.
     * 
     * @param status
     *            Progress status.
     */
    public void setStatus(String status) {

        this._status = status;
    }
    
    /**
     * Gets the rebuild/copyback progress.
     * 
     * @return Rebuild/Copyback progress.
     */
    public String getRebuildCopybackProgress() {

        return this._rebuildCopybackProgress;
    }

    /**
     * Sets the rebuild/copyback progress.
     * 
     * @param progress
     *            Rebuild/Copyback progress.
     */
    public void setRebuildCopybackProgress(String progress) {

        this._rebuildCopybackProgress = progress;
    }

    /**
     * Gets the LDE progress.
     * 
     * @return LDE progress.
     */
    public String getLDEProgress() {

        return this._ldeProgress;
    }

    /**
     * Sets the LDE progress.
     * 
     * @param progress
     *            LDE progress.
     */
    public void setLDEProgress(String progress) {

        this._ldeProgress = progress;
    }
    
    /**
     * Gets the PositiveInt type of rebuild/copyback progress.
     * 
     * @return PositiveInt type of rebuild/copyback progress.
     */
    public PositiveInt getRebuildCopybackProgressPI() {

        // Null and unparsable text both give null, because any exception from PositiveInt.valueOf
        // is caught.
        if (this._rebuildCopybackProgress == null) {
            return null;
        }
        try {
            return PositiveInt.valueOf(this._rebuildCopybackProgress);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Gets the PositiveInt type of LDE progress.
     * 
     * @return PositiveInt type of LDE progress.
     */
    public PositiveInt getLDEProgressPI() {

        // Same rule as the rebuild/copyback value: an unset value or unreadable text yields null.
        if (this._ldeProgress == null) {
            return null;
        }
        try {
            return PositiveInt.valueOf(this._ldeProgress);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Checks if the rebuild/copyback progress is Complete or Yet.
     * 
     * @return True if the rebuild/copyback progress is Complete, False if the
     *         rebuild/copyback progress is Yet.
     */
    public boolean isRebuildCopybackCompleteOrYet() {

        // Defaults to false ("Yet") until setRebuildCopybackCompleteOrYet is called.
        return this._isRebuildCopybackCompleteOrYet;
    }

    /**
     * Sets if the rebuild/copyback progress is Complete or Yet.
     * 
     * @param isCompleteOrYet
     *            True if the rebuild/copyback progress is Complete, False if
     *            the rebuild/copyback progress is Yet.
     */
    public void setRebuildCopybackCompleteOrYet(boolean isCompleteOrYet) {

        // This flag is stored apart from the progress text. Setting one never changes the other.
        this._isRebuildCopybackCompleteOrYet = isCompleteOrYet;
    }
    
    /**
     * Checks if the LDE progress is Complete or Yet.
     * 
     * @return True if the LDE progress is Complete, False if the LDE progress
     *         is Yet.
     */
    public boolean isLDECompleteOrYet() {

        // Defaults to false ("Yet") until setLDECompleteOrYet is called.
        return this._isLDECompleteOrYet;
    }

    /**
     * Sets if the LDE progress is Complete or Yet.
     * 
     * @param isCompleteOrYet
     *            True if the LDE progress is Complete, False if the LDE
     *            progress is Yet.
     */
    public void setLDECompleteOrYet(boolean isCompleteOrYet) {

        this._isLDECompleteOrYet = isCompleteOrYet;
    }
    
    /**
     * @return the fast rebuild status
     */
    public FRStatus getFastRebuildStatus()
    {
        // Null until setFastRebuildStatus is called.
        return _frStatus;
    }

    /**
     * @param frStatus
     *            the fast rebuild status to set
     */
    public void setFastRebuildStatus(FRStatus frStatus)
    {
        _frStatus = frStatus;
    }

}
