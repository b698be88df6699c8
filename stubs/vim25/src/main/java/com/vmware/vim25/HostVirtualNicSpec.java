/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostVirtualNicSpec (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostVirtualNicSpec extends DynamicData {
    protected HostIpConfig ip;

    public HostIpConfig getIp() {
        return ip;
    }

    public void setIp(HostIpConfig value) {
        this.ip = value;
    }

    protected String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String value) {
        this.mac = value;
    }
}
