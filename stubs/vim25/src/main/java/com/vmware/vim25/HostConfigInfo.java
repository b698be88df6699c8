/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostConfigInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostConfigInfo extends DynamicData {
    protected ManagedObjectReference host;

    public ManagedObjectReference getHost() {
        return host;
    }

    public void setHost(ManagedObjectReference value) {
        this.host = value;
    }

    protected HostStorageDeviceInfo storageDevice;

    public HostStorageDeviceInfo getStorageDevice() {
        return storageDevice;
    }

    public void setStorageDevice(HostStorageDeviceInfo value) {
        this.storageDevice = value;
    }
}
