/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostMultipathInfoPath (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostMultipathInfoPath extends DynamicData {
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    protected String pathState;

    public String getPathState() {
        return pathState;
    }

    public void setPathState(String value) {
        this.pathState = value;
    }

    protected String adapter;

    public String getAdapter() {
        return adapter;
    }

    public void setAdapter(String value) {
        this.adapter = value;
    }

    protected String lun;

    public String getLun() {
        return lun;
    }

    public void setLun(String value) {
        this.lun = value;
    }
}
