/*
 * Collects an iSCSI host's number, iSCSI name, address, alias, name, user credentials and host
 * response number. It then builds an ISCSIHost with nested ISCSI, FriendlyName, User and
 * HostResponse objects. The address has three states: a resolved address, an explicitly omitted
 * one, and none at all.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.data.FriendlyName;
import com.belnonex.storagesystem.micc.data.HostResponse;
import com.belnonex.storagesystem.micc.data.ISCSI;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.InternetAddressEx;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.User;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ISCSIHostBuilder {
    /**
     * -1 marks a host number that was never set; it is passed to the ISCSIHost as is.
     */
    private int _hostNo = -1;

    private String _iscsiName;

    private InternetAddressEx _address;

    private String _aliasName;

    private String _name;

    private String _user;

    private String _password;

    private PositiveInt _hostResponseNo;

    public void setHostNo(int hostNo) {
        _hostNo = hostNo;
    }

    public void setISCSIName(String iscsiName) {
        _iscsiName = iscsiName;
    }

    /**
     * An unresolvable name is rethrown as an IllegalArgumentException carrying the address string,
     * so callers need not handle UnknownHostException; the original exception is not attached.
     */
    public void setIPAddress(String address) {
        try {
            _address = InternetAddressEx.getByName(address);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(address);
        }
    }

    public void setIPAddress(InetAddress address) {
        _address = InternetAddressEx.newInstance(address);
    }

    /**
     * Stores an InternetAddressEx built from null. This differs from clearIPAddress: an omitted
     * address is still set on the ISCSI at build time, while a cleared one is left out.
     */
    public void setOmitIPAddress() {
        _address = InternetAddressEx.newInstance(null);
    }

    public void clearIPAddress() {
        _address = null;
    }

    public void setAliasName(String aliasName) {
        _aliasName = aliasName;
    }

    public void setName(String name) {
        _name = name;
    }

    public void setUser(String user) {
        _user = user;
    }

    public void setPassword(String password) {
        _password = password;
    }

    public void setHostResponseNo(PositiveInt hostResponseNo) {
        _hostResponseNo = hostResponseNo;
    }

    public ISCSIHost buildISCSIHost() {
        ISCSIHost result;
        ISCSI iscsi;
        FriendlyName friendlyName;
        User user;
        HostResponse hostResponse;

        result = new ISCSIHost();
        result.setHostNo(_hostNo);
        iscsi = new ISCSI();
        iscsi.setISCSIName(_iscsiName);
        // A cleared or never-set address is skipped, so the ISCSI keeps its own default.
        if (_address != null) {
            iscsi.setInternetAddressEx(_address);
        }
        result.setISCSI(iscsi);
        friendlyName = new FriendlyName();
        friendlyName.setAlias(_aliasName);
        friendlyName.setName(_name);
        result.setFriendlyName(friendlyName);
        user = new User();
        user.setUserName(_user);
        user.setPassword(_password);
        result.setUser(user);
        hostResponse = new HostResponse();
        hostResponse.setHostResponseNo(_hostResponseNo);
        result.setHostResponse(hostResponse);

        return result;
    }
}
