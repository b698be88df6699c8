/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VirtualDiskFlatVer2BackingInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class VirtualDiskFlatVer2BackingInfo extends VirtualDeviceBackingInfo {
    protected String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        this.fileName = value;
    }

    protected ManagedObjectReference datastore;

    public ManagedObjectReference getDatastore() {
        return datastore;
    }

    public void setDatastore(ManagedObjectReference value) {
        this.datastore = value;
    }

    protected String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }

    protected VirtualDiskFlatVer2BackingInfo parent;

    public VirtualDiskFlatVer2BackingInfo getParent() {
        return parent;
    }

    public void setParent(VirtualDiskFlatVer2BackingInfo value) {
        this.parent = value;
    }

    protected String backingObjectId;

    public String getBackingObjectId() {
        return backingObjectId;
    }

    public void setBackingObjectId(String value) {
        this.backingObjectId = value;
    }

    protected String diskMode;

    public String getDiskMode() {
        return diskMode;
    }

    public void setDiskMode(String value) {
        this.diskMode = value;
    }
}
