/*
 * Holds the settings of one RFCF connection map entry: CA type, WWN, iSCSI name, IP address with
 * TCP port, user name, password, alias name and a path info number. It is a plain mutable holder
 * with no checks. Each setter stores the value or reference exactly as passed, and each getter
 * returns it unchanged. Until they are set, int fields read 0 and object fields read null.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.data.Wwn;

import java.net.InetAddress;

/**
 * REC Path Information対応 RFCF接続マップ情報
 *
 */
public class RFCFConnectionMapInformation {

    private int _caType;
    /**
     * Stored by reference; the setter neither copies nor validates the Wwn, so null is accepted
     * and returned as is.
     */
    private Wwn _wwn;
    private String _iscsiName;
    private InetAddress _ipAddress;
    /**
     * Kept as a plain int with no range check, so a value outside 0..65535 is stored unchanged.
     */
    private int _tcpPort;
    private String _userName;
    private String _password;
    private String _aliasName;
    /**
     * Not linked to any list in this class; it is only stored and returned.
     */
    private int _rfcfPathInfoNumber;

    public int getCaType() {
        return _caType;
    }

    public void setCaType(int caType) {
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

    public InetAddress getIpAddress() {
        return _ipAddress;
    }

    public void setIpAddress(InetAddress ipAddress) {
        this._ipAddress = ipAddress;
    }

    public int getTcpPort() {
        return _tcpPort;
    }

    public void setTcpPort(int tcpPort) {
        this._tcpPort = tcpPort;
    }

    public String getUserName() {
        return _userName;
    }

    public void setUserName(String userName) {
        this._userName = userName;
    }

    public String getPassword() {
        return _password;
    }

    public void setPassword(String password) {
        this._password = password;
    }

    public String getAliasName() {
        return _aliasName;
    }

    public void setAliasName(String aliasName) {
        this._aliasName = aliasName;
    }

    public int getRfcfPathInfoNumber() {
        return _rfcfPathInfoNumber;
    }

    public void setRfcfPathInfoNumber(int rfcfPathInfoNumber) {
        this._rfcfPathInfoNumber = rfcfPathInfoNumber;
    }
}
