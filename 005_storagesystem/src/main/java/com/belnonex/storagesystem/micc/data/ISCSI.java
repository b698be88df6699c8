package com.belnonex.storagesystem.micc.data;

import java.net.InetAddress;

/**
 * iSCSI name and address of a host. The two address setters keep the plain and the extended
 * address consistent.
 */
public class ISCSI {
    private String _iscsiName = null;
    private InetAddress _ipAddress = null;
    private InternetAddressEx _internetAddressEx = null;

    public ISCSI() {
        // nothing to do.
    }

    public String getISCSIName() {
        return _iscsiName;
    }

    public void setISCSIName(String name) {
        _iscsiName = name;
    }

    public InetAddress getIpAddress() {
        return _ipAddress;
    }

    /** Sets the plain address and clears the extended address. */
    public void setIpAddress(InetAddress address) {
        _ipAddress = address;
        _internetAddressEx = null;
    }

    public InternetAddressEx getInternetAddressEx() {
        return _internetAddressEx;
    }

    /** Sets the extended address and takes the plain address from it. */
    public void setInternetAddressEx(InternetAddressEx address) {
        // The address must not be null: a null throws NullPointerException here, leaving
        // _internetAddressEx null and _ipAddress unchanged.
        _internetAddressEx = address;
        _ipAddress = address.getAddress();
    }

    @Override
    public String toString() {
        return "iSCSIName=" + _iscsiName + ", IPAddress=" + _ipAddress + ", InternetAddressEx=" + _internetAddressEx;
    }
}
