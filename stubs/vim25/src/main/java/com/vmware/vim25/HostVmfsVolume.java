/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostVmfsVolume (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostVmfsVolume extends DynamicData {
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    protected String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }

    protected List<HostScsiDiskPartition> extent;

    public List<HostScsiDiskPartition> getExtent() {
        if (extent == null) {
            extent = new ArrayList<>();
        }
        return extent;
    }
}
