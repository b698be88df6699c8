/*
 * Holds an iSCSI name together with its IPAddress and IPv6Address settings.
 */
package com.belnonex.storagesystem.micc.data;

public class ISCSINetwork {
    private String _iscsiName;
    private IPAddress _iscsiIPAddress;
    private IPv6Address _iscsiIPv6Address;

    /**
     * Both address holders are created here, so their getters never return null and callers can
     * fill them in place.
     */
    public ISCSINetwork() {
        _iscsiIPAddress = new IPAddress();
        _iscsiIPv6Address = new IPv6Address();
    }

    public IPAddress getIPAddress() {
        return _iscsiIPAddress;
    }

    /**
     * Rejects null explicitly to keep that guarantee; the name, by contrast, may be null.
     */
    public void setIPAddress(IPAddress address) {
        if (address == null) {
            throw new NullPointerException();
        }
        _iscsiIPAddress = address;
    }

    public String getISCSIName() {
        return _iscsiName;
    }

    public void setISCSIName(String name) {
        _iscsiName = name;
    }

    public IPv6Address getIPv6Address() {
        return _iscsiIPv6Address;
    }

    public void setIPv6Address(IPv6Address address) {
        if (address == null) {
            throw new NullPointerException();
        }
        _iscsiIPv6Address = address;
    }

    @Override
    public String toString() {
        return "iSCSIName=" + _iscsiName + ", iSCSI IP AddressSetting=" + _iscsiIPAddress + ", iSCSI IPv6 AddressSetting=" + _iscsiIPv6Address;
    }
}
