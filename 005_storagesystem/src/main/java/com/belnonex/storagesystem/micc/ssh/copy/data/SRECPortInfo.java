/*
 * Describes a port taking part in REC for a given storage number: a port ID and CA type, then a
 * WWN or an iSCSI name and address, CHAP credentials and an alias. The CA type is held as an enum.
 * The PortType overload of setCaType reduces its argument with getEnum and stores null when given
 * null. The iSCSI address is kept as an InetAddress and can be read either as the object or as its
 * text form.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.PortTypeEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;

import java.net.InetAddress;

public class SRECPortInfo {
    private PositiveInt _storageNo;
    private PortID _portId;
    private PortTypeEnum _caType;
    private Wwn _wwn;
    private String _iscsiName;
    /**
     * The setter for this field is named setIscsiAddress, unlike its two getters.
     */
    private InetAddress _iscsiIPAddress;
    private String _chapUsername;
    private String _chapPassword;
    private String _aliasName;

    public PositiveInt getStorageNo() {
        return _storageNo;
    }

    public void setStorageNo(PositiveInt storageNo) {
        this._storageNo = storageNo;
    }

    public PortID getPortId() {
        return _portId;
    }

    public void setPortId(PortID portId) {
        this._portId = portId;
    }

    public PortTypeEnum getCaType() {
        return _caType;
    }

    public void setCaType(PortType caType) {
        if (caType == null) {
            _caType = null;
        } else {
            _caType = caType.getEnum();
        }
    }

    public void setCaType(PortTypeEnum caType) {
        this._caType = caType;
    }

    public Wwn getWwn() {
        return _wwn;
    }

    public void setWwn(Wwn wwn) {
        this._wwn = wwn;
    }

    public String getIscsiName() {
        return _iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this._iscsiName = iscsiName;
    }

    public InetAddress getIscsiIPAddress() {
        return _iscsiIPAddress;
    }

    /**
     * Returns null when no address is set instead of throwing. Otherwise it returns the literal IP
     * text from InetAddress.getHostAddress, with no host name lookup.
     */
    public String getIscsiHostAddress() {
        if (_iscsiIPAddress == null) {
            return null;
        }
        return _iscsiIPAddress.getHostAddress();
    }

    public void setIscsiAddress(InetAddress iscsiIPAddress) {
        this._iscsiIPAddress = iscsiIPAddress;
    }

    public String getChapUsername() {
        return _chapUsername;
    }

    public void setChapUsername(String chapUsername) {
        this._chapUsername = chapUsername;
    }

    public String getChapPassword() {
        return _chapPassword;
    }

    public void setChapPassword(String chapPassword) {
        this._chapPassword = chapPassword;
    }

    public String getAliasName() {
        return _aliasName;
    }

    public void setAliasName(String aliasName) {
        this._aliasName = aliasName;
    }
}
