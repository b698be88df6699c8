/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfScsiLun (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfScsiLun extends DynamicData {
    protected List<ScsiLun> scsiLun;

    public List<ScsiLun> getScsiLun() {
        if (scsiLun == null) {
            scsiLun = new ArrayList<>();
        }
        return scsiLun;
    }
}
