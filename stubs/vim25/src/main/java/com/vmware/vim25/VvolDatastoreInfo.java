/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VvolDatastoreInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class VvolDatastoreInfo extends DatastoreInfo {
    protected HostVvolVolume vvolDS;

    public HostVvolVolume getVvolDS() {
        return vvolDS;
    }

    public void setVvolDS(HostVvolVolume value) {
        this.vvolDS = value;
    }
}
