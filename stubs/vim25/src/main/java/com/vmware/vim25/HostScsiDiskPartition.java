/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostScsiDiskPartition (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostScsiDiskPartition extends DynamicData {
    protected String diskName;

    public String getDiskName() {
        return diskName;
    }

    public void setDiskName(String value) {
        this.diskName = value;
    }

    protected int partition;

    public int getPartition() {
        return partition;
    }

    public void setPartition(int value) {
        this.partition = value;
    }
}
