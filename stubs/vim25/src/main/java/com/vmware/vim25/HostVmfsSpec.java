/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostVmfsSpec (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostVmfsSpec extends DynamicData {
    protected String volumeName;

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String value) {
        this.volumeName = value;
    }

    protected HostScsiDiskPartition extent;

    public HostScsiDiskPartition getExtent() {
        return extent;
    }

    public void setExtent(HostScsiDiskPartition value) {
        this.extent = value;
    }
}
