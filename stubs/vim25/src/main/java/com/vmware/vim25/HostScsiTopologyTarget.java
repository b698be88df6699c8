/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostScsiTopologyTarget (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostScsiTopologyTarget extends DynamicData {
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected int target;

    public int getTarget() {
        return target;
    }

    public void setTarget(int value) {
        this.target = value;
    }

    protected List<HostScsiTopologyLun> lun;

    public List<HostScsiTopologyLun> getLun() {
        if (lun == null) {
            lun = new ArrayList<>();
        }
        return lun;
    }

    protected HostTargetTransport transport;

    public HostTargetTransport getTransport() {
        return transport;
    }

    public void setTransport(HostTargetTransport value) {
        this.transport = value;
    }
}
