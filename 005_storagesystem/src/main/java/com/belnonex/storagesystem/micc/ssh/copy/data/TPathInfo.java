/*
 * Holds the settings and state of one remote-adapter path port: adapter kind, module and port
 * numbers, local port ID, path status, the remote port WWN, and iSCSI connection data with CHAP
 * user name, password, alias and bandwidth limit. The object is filled field by field through its
 * setters and read back through its getters. No method checks one field against another, so an FC
 * entry may still carry iSCSI values. isFCRA and isISCSIRA work out the adapter kind from _caType
 * alone.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;

import java.net.InetAddress;

public class TPathInfo {
    /**
     * Adapter kind code. Only 1 and 2 have meaning to the type checks below; any other value,
     * including the default 0 before setCaType runs, makes both isFCRA and isISCSIRA return false.
     */
    private int _caType;            // Adapter種別
    private int _moduleId;                  // FC RAモジュールのモジュール番号
    private PositiveInt _portNo;            // ポート番号
    private PortID _portId;                 // 自エントリのポートID
    private int _pathStatus;                // パス状態
    private Wwn _remotePortWwn;         // 対向装置のWWN
    private String _iscsiName;
    private InetAddress _iscsiIPAddress;
    private String _chapUsername;
    private String _chapPassword;
    private String _aliasName;
    private PositiveInt _bandwidthLimit;
    /**
     * Adapter種別を設定します。
     * @param caType Adapter種別。
     */
    public void setCaType(int caType) {
        _caType = caType;
    }
    /**
     * Adapter種別を取得します。
     * @return Adapter種別。
     */
    public int getCaType(){
        return _caType;
    }
    /**
     * True only when the adapter kind code is 1. For example, after setCaType(2) this returns
     * false and isISCSIRA returns true.
     */
    public boolean isFCRA(){
        return _caType == 1;
    }
    public boolean isISCSIRA(){
        return _caType == 2;
    }
    /**
     * FC RAモジュールのモジュール番号を設定します。
     * @param moduleId FC RAモジュールのモジュール番号。
     */
    public void setModuleId(int moduleId) {
        _moduleId = moduleId;
    }
    /**
     * FC RAモジュールのモジュール番号を取得します。
     * @return FC RAモジュールのモジュール番号。
     */
    public int getModuleId() {
        return _moduleId;
    }
    
    /**
     * Returns null until setPortNo has been called.
     */
    public PositiveInt getPortNo(){
        return _portNo;
    }
    /**
     * Takes a plain int and wraps it in a new PositiveInt, replacing any earlier port number.
     */
    public void setPortNo(int portNo ){
        _portNo = new PositiveInt(portNo);
    }
    /**
     * ポートID を取得します。
     * @return ポートID。
     */
    public PortID getLocalPortID() {
        return _portId;
    }
    /**
     * ポートID を設定します。
     * @param portId ポートID。
     */
    public void setLocalPortID(PortID portId) {
        _portId = portId;
    }
    /**
     * リモートパスWWNを設定します。
     * @param remotePortWwn リモートパスWWN。
     */
    public void setRemotePathWwn(Wwn remotePortWwn) {
        _remotePortWwn = remotePortWwn;
    }
    /**
     * リモートパスWWNを取得します。
     * @return リモートパスWWN。
     */
    public Wwn getRemotePathWwn() {
        return _remotePortWwn;
    }
    /**
     * パス状態を設定します。
     * @param pathStatus パス状態。
     */
    public void setPathStatus(int pathStatus) {
        this._pathStatus = pathStatus;
    }
    /**
     * Returns the raw status code as it was set, or 0 if setPathStatus was never called.
     */
    public int getPathStatus(){
        return _pathStatus;
    }
    /**
     * The iSCSI name, address, CHAP values and alias all stay null unless their setters are
     * called; nothing here fills them from the adapter kind.
     */
    public String getIscsiName() {
        return _iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this._iscsiName = iscsiName;
    }


    public InetAddress getIscsiIPAddress() {
        return _iscsiIPAddress;
    }


    public void setIscsiIPAddress(InetAddress iscsiIPAddress) {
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


    public PositiveInt getBandwidthLimit() {
        return _bandwidthLimit;
    }


    /**
     * Wraps the int with PositiveInt.valueOf rather than the constructor that setPortNo uses.
     * getBandwidthLimit returns null until this has been called.
     */
    public void setBandwidthLimit(int bandwidthLimit) {        
        this._bandwidthLimit = PositiveInt.valueOf(bandwidthLimit);
    }
}
