package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;

import java.net.InetAddress;

/**
 * RA (REC) Port settings.
 */
public class RECPortInfo {

    /** Storage No. */
    private PositiveInt _storageNo;
    /** FC/ISCSI Port No. */
    private PortID _portId;
    /** CA Type. */
    private PortType _caType;
    /** WWN. */
    private Wwn _wwn;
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
    
    /**
     * Constructor.
     * 
     * @param storageNo
     *            Storage no.
     */
    public RECPortInfo(PositiveInt storageNo) {

        // The storage number is fixed here and has no setter. All other fields stay null until
        // set.
        this._storageNo = storageNo;
    }

    /**
     * @param portId
     *            the _portId to set
     */
    public void setPortId(PortID portId) {

        this._portId = portId;
    }

    /**
     * @param caType
     *            the _caType to set
     */
    public void setCaType(PortType caType) {

        // Nothing ties the CA type to the other fields, so WWN and iSCSI values can be set
        // whatever the type. RECStorageInfo fills only the set that matches the type it assigns.
        this._caType = caType;
    }

    /**
     * @param wwn
     *            the _wwn to set
     */
    public void setWwn(Wwn wwn) {

        this._wwn = wwn;
    }

    /**
     * @param iscsiName
     *            the _iscsiName to set
     */
    public void setIscsiName(String iscsiName) {

        this._iscsiName = iscsiName;
    }

    /**
     * @param iscsiIpAddress
     *            the _iscsiIpAddress to set
     */
    public void setIscsiIpAddress(InetAddress iscsiIpAddress) {

        this._iscsiIpAddress = iscsiIpAddress;
    }

    /**
     * @param userName
     *            the _userName to set
     */
    public void setIscsiUserName(String userName) {

        this._userName = userName;
    }

    /**
     * @param password
     *            the _password to set
     */
    public void setIscsiPassword(String password) {

        // The password is stored and returned exactly as given.
        this._password = password;
    }

    /**
     * @param aliasName
     *            the _aliasName to set
     */
    public void setIscsiAliasName(String aliasName) {

        this._aliasName = aliasName;
    }

    /**
     * @return the _storageNo
     */
    public PositiveInt getStorageNo() {

        return this._storageNo;
    }

    /**
     * @return the _portId
     */
    public PortID getPortId() {

        return this._portId;
    }

    /**
     * @return the _wwn
     */
    public Wwn getWwn() {

        return this._wwn;
    }

    /**
     * @return the _caType
     */
    public PortType getCaType() {

        return this._caType;
    }

    /**
     * @return the _iscsiName
     */
    public String getIscsiName() {

        return this._iscsiName;
    }

    /**
     * @return the _iscsiIpAddress
     */
    public InetAddress getIscsiIpAddress() {

        return this._iscsiIpAddress;
    }

    /**
     * @return the _userName
     */
    public String getIscsiUserName() {

        return this._userName;
    }

    /**
     * @return the _password
     */
    public String getIscsiPassword() {

        return this._password;
    }

    /**
     * @return the _aliasName
     */
    public String getIscsiAliasName() {

        return this._aliasName;
    }

}
