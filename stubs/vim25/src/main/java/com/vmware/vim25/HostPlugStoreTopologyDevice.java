/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostPlugStoreTopologyDevice (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostPlugStoreTopologyDevice extends DynamicData {
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected String lun;

    public String getLun() {
        return lun;
    }

    public void setLun(String value) {
        this.lun = value;
    }

    protected List<String> path;

    public List<String> getPath() {
        if (path == null) {
            path = new ArrayList<>();
        }
        return path;
    }
}
