/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostMultipathInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostMultipathInfo extends DynamicData {
    protected List<HostMultipathInfoLogicalUnit> lun;

    public List<HostMultipathInfoLogicalUnit> getLun() {
        if (lun == null) {
            lun = new ArrayList<>();
        }
        return lun;
    }
}
