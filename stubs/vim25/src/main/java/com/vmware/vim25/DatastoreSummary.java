/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.DatastoreSummary (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class DatastoreSummary extends DynamicData {
    protected ManagedObjectReference datastore;

    public ManagedObjectReference getDatastore() {
        return datastore;
    }

    public void setDatastore(ManagedObjectReference value) {
        this.datastore = value;
    }

    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    protected String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    protected long capacity;

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long value) {
        this.capacity = value;
    }

    protected long freeSpace;

    public long getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(long value) {
        this.freeSpace = value;
    }

    protected boolean accessible;

    public boolean isAccessible() {
        return accessible;
    }

    public void setAccessible(boolean value) {
        this.accessible = value;
    }

    protected String type;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }
}
