/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostScsiDisk (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostScsiDisk extends ScsiLun {
    protected String devicePath;

    public String getDevicePath() {
        return devicePath;
    }

    public void setDevicePath(String value) {
        this.devicePath = value;
    }

    protected HostDiskDimensionsLba capacity;

    public HostDiskDimensionsLba getCapacity() {
        return capacity;
    }

    public void setCapacity(HostDiskDimensionsLba value) {
        this.capacity = value;
    }
}
