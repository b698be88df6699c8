/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VirtualDisk (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class VirtualDisk extends VirtualDevice {
    protected long capacityInKB;

    public long getCapacityInKB() {
        return capacityInKB;
    }

    public void setCapacityInKB(long value) {
        this.capacityInKB = value;
    }

    protected ID vDiskId;

    public ID getVDiskId() {
        return vDiskId;
    }

    public void setVDiskId(ID value) {
        this.vDiskId = value;
    }
}
