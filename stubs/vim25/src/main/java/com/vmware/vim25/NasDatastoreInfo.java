/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.NasDatastoreInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class NasDatastoreInfo extends DatastoreInfo {
    protected HostNasVolume nas;

    public HostNasVolume getNas() {
        return nas;
    }

    public void setNas(HostNasVolume value) {
        this.nas = value;
    }
}
