/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.IscsiPortInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class IscsiPortInfo extends DynamicData {
    protected String vnicDevice;

    public String getVnicDevice() {
        return vnicDevice;
    }

    public void setVnicDevice(String value) {
        this.vnicDevice = value;
    }

    protected HostVirtualNic vnic;

    public HostVirtualNic getVnic() {
        return vnic;
    }

    public void setVnic(HostVirtualNic value) {
        this.vnic = value;
    }

    protected String pnicDevice;

    public String getPnicDevice() {
        return pnicDevice;
    }

    public void setPnicDevice(String value) {
        this.pnicDevice = value;
    }

    protected String switchName;

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String value) {
        this.switchName = value;
    }

    protected String portgroupName;

    public String getPortgroupName() {
        return portgroupName;
    }

    public void setPortgroupName(String value) {
        this.portgroupName = value;
    }

    protected String pathStatus;

    public String getPathStatus() {
        return pathStatus;
    }

    public void setPathStatus(String value) {
        this.pathStatus = value;
    }
}
