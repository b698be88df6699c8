/*
 * Groups an IPv6 address setting: a link-local address as a plain InetAddress, and a connect
 * address and gateway as InternetAddress values. All three start null and the setters accept null.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;

public class IPv6Address {
    /**
     * Only this field uses the JDK type; the other two use InternetAddress, so their accessors are
     * not interchangeable with this one.
     */
    private InetAddress _linkLocalIp;
    private InternetAddress _connectIp;
    private InternetAddress _v6gateway;

    /**
     * The printed labels LinkLocalIpAddress, ConnectIpAddress and V6GateWay differ from the field
     * names, so logs should be searched by these labels.
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(IPv6Address.class.getSimpleName());
        sb.append("LinkLocalIpAddress", _linkLocalIp);
        sb.append("ConnectIpAddress", _connectIp);
        sb.append("V6GateWay", _v6gateway);
        sb.appendEnd();
        return sb.toString();
    }

    public InetAddress getLinkLocalIpAddress() {
        return _linkLocalIp;
    }

    public void setLinkLocalIpAddress(InetAddress linkLocalIp) {
        _linkLocalIp = linkLocalIp;
    }

    public InternetAddress getConnectIpAddress() {
        return _connectIp;
    }

    public void setConnectIpAddress(InternetAddress connectIp) {
        _connectIp = connectIp;
    }

    public InternetAddress getV6Gateway() {
        return _v6gateway;
    }

    public void setV6Gateway(InternetAddress v6gateway) {
        _v6gateway = v6gateway;
    }

}
