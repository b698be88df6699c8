/*
 * Holds advanced copy license data as raw values: an option code and the local and remote levels
 * as ints, and the trial limit and registration dates for the local and remote sides as unparsed
 * strings. The int fields default to zero when never set, so zero cannot be told apart from a
 * missing value. The string fields default to null.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

public class TAdvancedCopyLicense {
    private int _option;
    private int _localLevel;
    private int _remoteLevel;
    /**
     * Dates are stored as text exactly as given; no format is checked or parsed here, so callers
     * comparing them must parse them first.
     */
    private String _limitTrialLocalDate;
    private String _registeredTrialLocalDate;
    private String _limitTrialRemoteDate;
    private String _registeredTrialRemoteDate;

    public int getOption() {
        return _option;
    }

    public void setOption(int option) {
        this._option = option;
    }

    public int getLocalLevel() {
        return _localLevel;
    }

    public void setLocalLevel(int localLevel) {
        this._localLevel = localLevel;
    }

    public int getRemoteLevel() {
        return _remoteLevel;
    }

    public void setRemoteLevel(int remoteLevel) {
        this._remoteLevel = remoteLevel;
    }

    public String getLimitTrialLocalDate() {
        return _limitTrialLocalDate;
    }

    public void setLimitTrialLocalDate(String limitTrialLocalDate) {
        this._limitTrialLocalDate = limitTrialLocalDate;
    }

    public String getRegisteredTrialLocalDate() {
        return _registeredTrialLocalDate;
    }

    public void setRegisteredTrialLocalDate(String registeredTrialLocalDate) {
        this._registeredTrialLocalDate = registeredTrialLocalDate;
    }

    public String getLimitTrialRemoteDate() {
        return _limitTrialRemoteDate;
    }

    public void setLimitTrialRemoteDate(String limitTrialRemoteDate) {
        this._limitTrialRemoteDate = limitTrialRemoteDate;
    }

    public String getRegisteredTrialRemoteDate() {
        return _registeredTrialRemoteDate;
    }

    public void setRegisteredTrialRemoteDate(String registeredTrialRemoteDate) {
        this._registeredTrialRemoteDate = registeredTrialRemoteDate;
    }
}
