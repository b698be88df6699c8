/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostScsiTopologyInterface (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostScsiTopologyInterface extends DynamicData {
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected String adapter;

    public String getAdapter() {
        return adapter;
    }

    public void setAdapter(String value) {
        this.adapter = value;
    }

    protected List<HostScsiTopologyTarget> target;

    public List<HostScsiTopologyTarget> getTarget() {
        if (target == null) {
            target = new ArrayList<>();
        }
        return target;
    }
}
