/*
 * Mutable record of one iSCSI host with a fuller set of details. Besides the number, nickname,
 * iSCSI name, address and host response number and name, it carries the iSCSI alias and the CHAP
 * user name. Unlike SIscsiHost, it has no password field and no methods for clearing fields.
 */
package com.belnonex.storagesystem.micc.ssh.host.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;

public class TIScsiHostDetail {

    private PositiveInt _hostNo;
    private String _nickname;
    private String _iscsiName;
    private String _iscsiAlias;
    private InetAddress _address;
    private String _chapUsername;
    private PositiveInt _hostRespNo;
    private String _hostRespName;

    public PositiveInt getHostNo() {
        return _hostNo;
    }

    /**
     * Wraps the int in a new PositiveInt; getHostNo returns null until this setter runs.
     */
    public void setHostNo(int hostNo) {
        this._hostNo = new PositiveInt(hostNo);
    }

    public String getNickname() {
        return _nickname;
    }

    public void setNickname(String nickname) {
        this._nickname = nickname;
    }

    public String getIscsiName() {
        return _iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this._iscsiName = iscsiName;
    }

    public String getIscsiAlias() {
        return _iscsiAlias;
    }

    public void setIscsiAlias(String iscsiAlias) {
        this._iscsiAlias = iscsiAlias;
    }

    public InetAddress getAddress() {
        return _address;
    }

    public void setAddress(InetAddress address) {
        this._address = address;
    }

    public String getChapUsername() {
        return _chapUsername;
    }

    /**
     * Stored as given; null leaves the record without a CHAP user name.
     */
    public void setChapUsername(String chapUsername) {
        this._chapUsername = chapUsername;
    }

    public PositiveInt getHostRespNo() {
        return _hostRespNo;
    }

    /**
     * Wrapped the same way as the host number; getHostRespNo returns null until this setter runs.
     */
    public void setHostRespNo(int hostRespNo) {
        this._hostRespNo = new PositiveInt(hostRespNo);
    }

    public String getHostRespName() {
        return _hostRespName;
    }

    public void setHostRespName(String hostRespName) {
        this._hostRespName = hostRespName;
    }
}
