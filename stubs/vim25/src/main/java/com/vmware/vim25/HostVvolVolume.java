/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostVvolVolume (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostVvolVolume extends DynamicData {
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    protected String scId;

    public String getScId() {
        return scId;
    }

    public void setScId(String value) {
        this.scId = value;
    }

    protected List<VASAStorageArray> storageArray;

    public List<VASAStorageArray> getStorageArray() {
        if (storageArray == null) {
            storageArray = new ArrayList<>();
        }
        return storageArray;
    }
}
