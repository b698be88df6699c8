/*
 * Holds the address and port of one VASA provider, both as Strings; the no-argument constructor
 * leaves both null, the two-argument one sets them together.
 */
package com.belnonex.storagesystem.evcp.data;

/**
 * Address and port of a registered VASA provider (evcp_vasaprovider.xml).
 */
public class VasaProviderInfo {

    private String ipaddr;
    /**
     * The port is text, so nothing here checks that it is a number or within range.
     */
    private String port;

    public VasaProviderInfo() {
    }

    public VasaProviderInfo(String ipaddr, String port) {
        this.ipaddr = ipaddr;
        this.port = port;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

}
