package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;

import java.net.InetAddress;

/***
 * RA Path Information.
 */
public class RaPathInfo {

    /**
     * Holds both FC (WWN) and iSCSI fields for one RA path. Nothing here ties which ones are
     * filled to the CA type, so any of them may be null.
     */
    private PortType _caType;

    private Wwn _remotePortWwn;

    private PortID _localPortID;

    private PositiveInt _pathStatus;

    /** iSCSI Name. */
    private String _iscsiName;
    /** IP Address. */
    private InetAddress _iscsiIpAddress;
    /** User Name. */
    private String _userName;
    /** Password. */
    private String _password;
    /** Alias Name. */
    private String _aliasName;
    /** Band Width Limit. */
    private PositiveInt _bandwidthLimit;

    /**
     * Sets the CA type.
     * 
     * @param caType
     *            CA type.
     */
    public void setCaType(PortType caType) {

        // The CA type is not checked against any WWN or iSCSI values already set.
        this._caType = caType;
    }

    /**
     * Gets the CA type.
     * 
     * @return CA type.
     */
    public PortType getCaType() {

        return this._caType;
    }

    /**
     * Sets the local port id.
     * 
     * @param localPortID
     *            Local port id.
     */
    public void setLocalPortID(PortID localPortID) {

        this._localPortID = localPortID;
    }

    /**
     * Gets the local port id.
     * 
     * @return Local port id.
     */
    public PortID getLocalPortID() {

        return this._localPortID;
    }

    /**
     * Sets the remote port wwn.
     * 
     * @param remotePortWwn
     *            Remote port wwn.
     */
    public void setRemotePortWwn(Wwn remotePortWwn) {

        this._remotePortWwn = remotePortWwn;
    }

    /**
     * Gets the remote port wwn.
     * 
     * @return Remote port wwn.
     */
    public Wwn getRemotePortWwn() {

        return this._remotePortWwn;
    }

    /**
     * Sets the path status.
     * 
     * @param pathStatus
     *            Path status.
     */
    public void setPathStatus(PositiveInt pathStatus) {

        // Path status is kept as a raw number, and its meaning is left to callers.
        this._pathStatus = pathStatus;
    }

    /**
     * Gets the path status.
     * 
     * @return Path status.
     */
    public PositiveInt getPathStatus() {

        return this._pathStatus;
    }

    /**
     * @param iscsiName
     *            the _iscsiName to set
     */
    public void setIscsiName(String iscsiName) {

        this._iscsiName = iscsiName;
    }

    /**
     * @return the _iscsiName
     */
    public String getIscsiName() {

        return this._iscsiName;
    }

    /**
     * @param iscsiIpAddress
     *            the _iscsiIpAddress to set
     */
    public void setIscsiIpAddress(InetAddress iscsiIpAddress) {

        this._iscsiIpAddress = iscsiIpAddress;
    }

    /**
     * @return the _iscsiIpAddress
     */
    public InetAddress getIscsiIpAddress() {

        return this._iscsiIpAddress;
    }

    /**
     * @param userName
     *            the _userName to set
     */
    public void setIscsiUserName(String userName) {

        this._userName = userName;
    }

    /**
     * @return the _userName
     */
    public String getIscsiUserName() {

        return this._userName;
    }

    /**
     * @param password
     *            the _password to set
     */
    public void setIscsiPassword(String password) {

        // Stored and returned as given, without checks.
        this._password = password;
    }

    /**
     * @return the _password
     */
    public String getIscsiPassword() {

        return this._password;
    }

    /**
     * @param aliasName
     *            the _aliasName to set
     */
    public void setIscsiAliasName(String aliasName) {

        this._aliasName = aliasName;
    }

    /**
     * @return the _aliasName
     */
    public String getIscsiAliasName() {

        return this._aliasName;
    }

    /**
     * @return the bandwidth limit
     */
    public PositiveInt getBandwidthLimit() {
        // Null until setBandwidthLimit is called.
        return _bandwidthLimit;
    }

    /**
     * @param bandlimit
     *            the bandwidth limit to set
     */
    public void setBandwidthLimit(PositiveInt bandlimit) {
        _bandwidthLimit = bandlimit;
    }
}
