/*
 * Holds one iSCSI host's settings as plain mutable fields: host number, IP address, names, CHAP
 * user and password, host response number and an IPv6 flag. Callers fill it through setters and
 * read it back through getters. Nothing is checked here; unset references stay null and the IPv6
 * flag starts false.
 */
package com.belnonex.storagesystem.micc.ssh.host.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;

public class SIscsiHost {

    private PositiveInt _hostNo;
    private InetAddress _ipAddress;
    private String _hostName;
    private String _iscsiName;
    private String _iscsiAliasName;
    private String _chapUsername;
    private String _chapPassword;
    private PositiveInt _hostResponseNo;
    private boolean _v6Enable;

    public PositiveInt getHostNo() {
        return _hostNo;
    }

    /**
     * A host number of -1 sets the field to null, so getHostNo then reports no number. Any other
     * value goes through PositiveInt.valueOf; for example, 3 is stored as the PositiveInt for 3.
     */
    public void setHostNo(int hostNo) {
        if(hostNo == -1) {
            _hostNo = null;
        }
        else {
            _hostNo = PositiveInt.valueOf(hostNo);
        }
    }

    public void setHostNo(PositiveInt hostNo) {
        _hostNo = hostNo;
    }

    public InetAddress getIpAddress() {
        return _ipAddress;
    }
    /**
     * Returns the textual form of the stored address, or null when no address was set, so callers
     * need not check getIpAddress first.
     */
    public String getHostAddress() {
    	if (_ipAddress==null){
    		return null;
    	}
		return _ipAddress.getHostAddress();
	}

    public void setIpAddress(InetAddress ipAddress) {
        _ipAddress = ipAddress;
    }

    /**
     * Writes the same field that getHostName returns; there is no separate nickname field.
     */
    public void setNickName(String hostName) {
        _hostName = hostName;
    }

    public String getHostName() {
        return _hostName;
    }

    public String getISCSIName() {
        return _iscsiName;
    }

    public void setISCSIName(String iscsiName) {
        _iscsiName = iscsiName;
    }

    public String getIscsiAliasName() {
        return _iscsiAliasName;
    }

    public void setIscsiAliasName(String iscsiAliasName) {
        _iscsiAliasName = iscsiAliasName;
    }

    public void clearIscsiAliasName() {
        _iscsiAliasName = null;
    }

    public void clearChapUsername() {
        _chapUsername = null;
    }

    public String getChapUsername() {
        return _chapUsername;
    }

    public void setChapUsername(String chapUsername) {
        _chapUsername = chapUsername;
    }

    public String getChapPassword() {
        return _chapPassword;
    }

    public void setChapPassword(String chapPassword) {
        _chapPassword = chapPassword;
    }

    public PositiveInt getHostResponseNo() {
        return _hostResponseNo;
    }

    public void setHostResponseNo(PositiveInt hostResponseNo) {
        _hostResponseNo = hostResponseNo;
    }

    public boolean getV6Enable() {
        return _v6Enable;
    }

    public void setV6Enable(boolean v6Enable) {
        this._v6Enable = v6Enable;
    }
}
