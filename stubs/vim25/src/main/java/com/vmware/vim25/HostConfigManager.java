/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostConfigManager (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostConfigManager extends DynamicData {
    protected ManagedObjectReference storageSystem;

    public ManagedObjectReference getStorageSystem() {
        return storageSystem;
    }

    public void setStorageSystem(ManagedObjectReference value) {
        this.storageSystem = value;
    }

    protected ManagedObjectReference datastoreSystem;

    public ManagedObjectReference getDatastoreSystem() {
        return datastoreSystem;
    }

    public void setDatastoreSystem(ManagedObjectReference value) {
        this.datastoreSystem = value;
    }

    protected ManagedObjectReference iscsiManager;

    public ManagedObjectReference getIscsiManager() {
        return iscsiManager;
    }

    public void setIscsiManager(ManagedObjectReference value) {
        this.iscsiManager = value;
    }
}
