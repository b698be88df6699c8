package com.belnonex.storagesystem.micc.data;

/**
 * 
 * To store Advanced Copy licence.
 * 
 *
 */
public class AdvancedCopyLicense {

    /*
     * whether the OPC license and SRC licence is registered or not.
     */
    private boolean _localCopy;

    /*
     * whether the REC license is registered or not.
     */
    private boolean _remoteCopy;

    /*
     * whether the RFCF Extension license is registered or not.
     */
    private boolean _rfcfEx;

    /*
     * whether the trial license of the local copy is being used.
     */
    private boolean _trialLocalCopy;

    /*
     * whether the trial license of the REC trial license is being used.
     */
    private boolean _trialRemoteCopy;

    /*
     * whether the OPC license and SRC licence is free or not.
     */
    private boolean _freeLocalCopy;

    /*
     * representing the software level for the OPC license/SRC licence.
     */
    private PositiveInt _localLevel;

    /*
     * representing the software level for the REC license.
     */
    private PositiveInt _remoteLevel;

    /*
     * representing the upper limit for the trial license of the local copy.
     */
    private String _limitLocal;

    /*
     * representing the upper limit for the trial license of the remote copy.
     */
    private String _limitRemote;

    /*
     * representing the date that the trial license for the local copy was first
     * registered.
     */
    private String _regLocal;

    /*
     * representing the date that the trial license for the remote copy was
     * first registered.
     */
    private String _regRemote;

    /*
     * Flag to determine if Fast recovery is available.
     */
    private boolean _isRfcfExValid = true;

    /*
     * Flag to determine if trial licence is available.
     */
    private boolean _isTrialLicenseValid = true;

    /**
     * OPC license or SRC licence register <code>true</code>, unless
     * <code>false</code>.
     *
     * @param localCopy
     *            Sets <code>true</code> if copy license is registered, and
     *            sets <code>false</code> was not registered.
     */
    public void setLocalCopy(boolean localCopy) {
        // License and trial flags start false, so until a setter runs, each license reads as not
        // registered.
        this._localCopy = localCopy;
    }

    /**
     * Is OPC license or SRC license registered. <br>
     *
     * @return Returns <code>true</code> if it is registered, and returns
     *         <code>false</code> if not registered.
     */
    public boolean isLocalCopy() {
        return this._localCopy;
    }

    /**
     * REC license register <code>true</code>, unless <code>false</code>.
     *
     * @param remoteCopy
     *            Sets <code>true</code> if copy license is registered, and sets
     *            <code>false</code> was not registered.
     */
    public void setRemoteCopy(boolean remoteCopy) {
        // The remote flag is independent of the local flag, and nothing here forces either one to
        // follow the other.
        this._remoteCopy = remoteCopy;
    }

    /**
     * Is REC license registered. <br>
     *
     * @return Returns <code>true</code> if it is registered, and returns
     *         <code>false</code> if not registered.
     */
    public boolean isRemoteCopy() {
        return this._remoteCopy;
    }

    /**
     * Is Fast recovery enable.
     *
     * @param rfcfEx
     *            Fast recovery. true: Enable, false: Disable.
     */
    public void setRfcfEx(boolean rfcfEx) {
        // Whether the license is registered is kept apart from isRfcfExValid. A caller may need to
        // check both.
        this._rfcfEx = rfcfEx;
    }

    /**
     * Get Fast recovery.
     *
     * @return Fast recovery. true: Enable, false: Disable.
     */
    public boolean isRfcfEx() {
        return this._rfcfEx;
    }

    /**
     * Set the flag to check if fast recovery is available.
     * 
     * @param isRfcfExValid
     *            Flag to check if fast recovery is available.
     */
    public void setRfcfExValid(boolean isRfcfExValid) {
        // This flag starts true, unlike the license flags. Fast recovery therefore reads as
        // available until it is explicitly set false.
        this._isRfcfExValid = isRfcfExValid;
    }

    /**
     * Get the flag to check if fast recovery is available.
     * 
     * @return Flag to check if fast recovery is available.
     */

    public boolean isRfcfExValid() {
        return this._isRfcfExValid;
    }

    /**
     * local copy trial license register <code>true</code>, unless
     * <code>false</code>. <br>
     *
     * @param trialLocalCopy
     *            Sets <code>true</code> trial license is registered, and sets
     *            <code>false</code> was not registered.
     */
    public void setTrialLocalCopy(boolean trialLocalCopy) {
        // The trial flag is independent of isLocalCopy. Nothing here stops both a trial and a full
        // license from being recorded at once.
        this._trialLocalCopy = trialLocalCopy;
    }

    /**
     * Trial local copy license Is registered. <br>
     *
     * @return Returns <code>true</code> if it is registered, and returns
     *         <code>false</code> if not registered. <br>
     */
    public boolean isTrialLocalCopy() {
        return this._trialLocalCopy;
    }

    /**
     * This function sets the flag to check if CLI server should send SMI-S
     * command to get unused License information.
     * 
     * @param isTrialLicenseValid
     *            if CLI server should send SMI-S command to get unused License
     *            information.
     */
    public void setTrialLicenseValid(boolean isTrialLicenseValid) {
        // This flag starts true, so the unused-license query is sent unless this is set false.
        this._isTrialLicenseValid = isTrialLicenseValid;

    }

    /**
     * This function returns the flag to check if CLI server should send SMI-S
     * command to get unused License information.
     * 
     * @return if CLI server should send SMI-S command to get unused License
     *         information.
     */

    public boolean isTrialLicenseValid() {
        return this._isTrialLicenseValid;
    }

    /**
     * remote copy trial license register <code>true</code>, unless
     * <code>false</code>. <br>
     *
     * @param trialRemoteCopy
     *            Sets <code>true</code> trial license is registered, and sets
     *            <code>false</code> was not registered.
     */
    public void setTrialRemoteCopy(boolean trialRemoteCopy) {
        // The remote trial flag is independent of the remote license flag and of the local trial
        // flag.
        this._trialRemoteCopy = trialRemoteCopy;
    }

    /**
     * Trial remote copy license Is registered. <br>
     *
     * @return Returns <code>true</code> if it is registered, and returns
     *         <code>false</code> if not registered.
     */
    public boolean isTrialRemoteCopy() {
        return this._trialRemoteCopy;
    }

    /**
     * free local copy license register <code>true</code>, unless
     * <code>false</code>. <br>
     *
     * @param freeLocalCopy
     *            Sets <code>true</code> free license is registered, and sets
     *            <code>false</code> was not registered.
     */
    public void setFreeLocalCopy(boolean freeLocalCopy) {
        // The free license flag is independent of the registered and trial flags, and nothing here
        // links them.
        this._freeLocalCopy = freeLocalCopy;
    }

    /**
     * Free local copy license Is registered. <br>
     *
     * @return Returns <code>true</code> if it is registered, and returns
     *         <code>false</code> if not registered. <br>
     */
    public boolean isFreeLocalCopy() {
        return this._freeLocalCopy;
    }

    /**
     * Set the software level of local copy.<br>
     * 
     * @param localLevel
     *            The software level of local copy.
     */
    public void setLocalCopySoftwareLevel(PositiveInt localLevel) {
        // The level is stored as given, and null means not known.
        this._localLevel = localLevel;
    }

    /**
     * Get the software level of local copy.<br>
     *
     * @return The software level of local copy.
     */
    public PositiveInt getLocalCopySoftwareLevel() {
        return this._localLevel;
    }

    /**
     * Set the software level of remote copy.<br>
     * 
     * @param remoteLevel
     *            The software level of remote copy.
     */
    public void setRemoteCopySoftwareLevel(PositiveInt remoteLevel) {
        // The remote level is kept apart from the local level, and null means not known.
        this._remoteLevel = remoteLevel;
    }

    /**
     * Get the software level of the remote copy.<br>
     *
     * @return The software level of the remote copy.
     */
    public PositiveInt getRemoteCopySoftwareLevel() {
        return this._remoteLevel;
    }

    /**
     * Set the upper limit for the trial license of the local copy.<br>
     *
     * @param limitLocal
     *            The upper limit for the trial license of the local copy.
     */
    public void setLimitTrialLocalCopyDate(String limitLocal) {
        // The limit is kept as raw text. Nothing here parses it or checks its format, so string
        // order need not match date order.
        this._limitLocal = limitLocal;
    }

    /**
     * Get the upper limit for the trial license of the local copy.<br>
     *
     * @return The upper limit for the trial license of the local copy.
     */
    public String getLimitTrialLocalCopyDate() {
        return this._limitLocal;
    }

    /**
     * Set the upper limit for the trial license of the remote copy.<br>
     *
     * @param limitRemote
     *            The upper limit for the trial license of the remote copy.
     */
    public void setLimitTrialRemoteCopyDate(String limitRemote) {
        // Same rule as the local limit: raw text, not parsed or checked.
        this._limitRemote = limitRemote;
    }

    /**
     * Get the upper limit for the trial license of the remote copy.<br>
     *
     * @return The upper limit for the trial license of the remote copy.
     */
    public String getLimitTrialRemoteCopyDate() {
        return this._limitRemote;
    }

    /**
     * Set the date that the trial license for the local copy was first
     * registered.<br>
     *
     * @param regLocal
     *            The date that the trial license for the local copy was first
     *            registered.
     */
    public void setRegisteredTrialLocalCopyDate(String regLocal) {
        // The registration date is stored as raw text, and null means not known.
        this._regLocal = regLocal;
    }

    /**
     * Get the date that the trial license for the local copy was first
     * registered.<br>
     *
     * @return The date that the trial license for the local copy was first
     *         registered.
     */
    public String getRegisteredTrialLocalCopyDate() {
        return this._regLocal;
    }

    /**
     * Set the date that the trial license for the remote copy was first
     * registered.<br>
     *
     * @param regRemote
     *            The date that the trial license for the remote copy was first
     *            registered.
     */
    public void setRegisteredTrialRemoteCopyDate(String regRemote) {
        // The registration date is stored as raw text, separately from the local one.
        this._regRemote = regRemote;
    }

    /**
     * Get the date that the trial license for the remote copy was first
     * registered.<br>
     *
     * @return The date that the trial license for the remote copy was first
     *         registered.
     */
    public String getRegisteredTrialRemoteCopyDate() {
        return this._regRemote;
    }

}
