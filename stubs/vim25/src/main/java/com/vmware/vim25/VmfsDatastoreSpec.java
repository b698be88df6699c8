/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VmfsDatastoreSpec (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class VmfsDatastoreSpec extends DynamicData {
    protected String diskUuid;

    public String getDiskUuid() {
        return diskUuid;
    }

    public void setDiskUuid(String value) {
        this.diskUuid = value;
    }
}
