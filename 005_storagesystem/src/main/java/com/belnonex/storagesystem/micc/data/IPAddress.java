/*
 * Groups one address setting: an address and subnet mask as plain InetAddress values plus a
 * gateway as an InternetAddress. All three start null and the setters accept null.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;

public class IPAddress {
    private InetAddress _ipAddress;
    private InetAddress _subnetMask;
    private InternetAddress _gateway;

    /**
     * Builds the text with ToStringBuilder and labels each field; null fields are passed as they
     * are, so how they print is up to the builder.
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(IPAddress.class.getSimpleName());
        sb.append("IPAddress", _ipAddress);
        sb.append("SubnetMask", _subnetMask);
        sb.append("GateWay", _gateway);
        sb.appendEnd();
        return sb.toString();
    }

    public InternetAddress getGateway() {
        return _gateway;
    }

    public void setGateway(InternetAddress gateway) {
        _gateway = gateway;
    }

    public InetAddress getIpAddress() {
        return _ipAddress;
    }

    public void setIpAddress(InetAddress ipAddress) {
        _ipAddress = ipAddress;
    }

    public InetAddress getSubnetMask() {
        return _subnetMask;
    }

    public void setSubnetMask(InetAddress subnetMask) {
        _subnetMask = subnetMask;
    }

}
