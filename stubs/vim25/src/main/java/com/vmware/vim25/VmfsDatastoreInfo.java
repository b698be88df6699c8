/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VmfsDatastoreInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class VmfsDatastoreInfo extends DatastoreInfo {
    protected HostVmfsVolume vmfs;

    public HostVmfsVolume getVmfs() {
        return vmfs;
    }

    public void setVmfs(HostVmfsVolume value) {
        this.vmfs = value;
    }
}
