/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.DatastoreHostMount (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class DatastoreHostMount extends DynamicData {
    protected ManagedObjectReference key;

    public ManagedObjectReference getKey() {
        return key;
    }

    public void setKey(ManagedObjectReference value) {
        this.key = value;
    }
}
