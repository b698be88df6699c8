/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostIpConfig (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostIpConfig extends DynamicData {
    protected boolean dhcp;

    public boolean isDhcp() {
        return dhcp;
    }

    public void setDhcp(boolean value) {
        this.dhcp = value;
    }

    protected String ipAddress;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    protected String subnetMask;

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String value) {
        this.subnetMask = value;
    }
}
