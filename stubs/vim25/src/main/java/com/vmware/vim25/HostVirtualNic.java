/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostVirtualNic (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostVirtualNic extends DynamicData {
    protected String device;

    public String getDevice() {
        return device;
    }

    public void setDevice(String value) {
        this.device = value;
    }

    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected String portgroup;

    public String getPortgroup() {
        return portgroup;
    }

    public void setPortgroup(String value) {
        this.portgroup = value;
    }

    protected HostVirtualNicSpec spec;

    public HostVirtualNicSpec getSpec() {
        return spec;
    }

    public void setSpec(HostVirtualNicSpec value) {
        this.spec = value;
    }
}
