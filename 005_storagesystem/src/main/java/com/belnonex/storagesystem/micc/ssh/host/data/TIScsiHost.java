/*
 * Mutable record of one iSCSI host entry: host number and nickname, host response number and name,
 * IP address and iSCSI name.
 */
package com.belnonex.storagesystem.micc.ssh.host.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;

public class TIScsiHost {

    private PositiveInt _hostNo;
    private String _nickname;
    private PositiveInt _hostRespNo;
    private String _hostRespName;
    private InetAddress _address;
    private String _iscsiName;

    public PositiveInt getHostNo() {
        return _hostNo;
    }

    /**
     * The int is wrapped in a new PositiveInt, so getHostNo returns null until this setter runs.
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

    public PositiveInt getHostRespNo() {
        return _hostRespNo;
    }

    /**
     * Wraps the int the same way as setHostNo; getHostRespNo returns null until this setter runs.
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

    public InetAddress getAddress() {
        return _address;
    }

    /**
     * The address is stored as given, and null is accepted.
     */
    public void setAddress(InetAddress address) {
        this._address = address;
    }

    public String getIscsiName() {
        return _iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this._iscsiName = iscsiName;
    }
}
