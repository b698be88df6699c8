/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostMultipathInfoLogicalUnit (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostMultipathInfoLogicalUnit extends DynamicData {
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    protected String lun;

    public String getLun() {
        return lun;
    }

    public void setLun(String value) {
        this.lun = value;
    }

    protected List<HostMultipathInfoPath> path;

    public List<HostMultipathInfoPath> getPath() {
        if (path == null) {
            path = new ArrayList<>();
        }
        return path;
    }

    protected HostMultipathInfoLogicalUnitPolicy policy;

    public HostMultipathInfoLogicalUnitPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(HostMultipathInfoLogicalUnitPolicy value) {
        this.policy = value;
    }
}
