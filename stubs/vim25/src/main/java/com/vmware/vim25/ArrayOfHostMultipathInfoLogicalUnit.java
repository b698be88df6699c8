/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfHostMultipathInfoLogicalUnit (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfHostMultipathInfoLogicalUnit extends DynamicData {
    protected List<HostMultipathInfoLogicalUnit> hostMultipathInfoLogicalUnit;

    public List<HostMultipathInfoLogicalUnit> getHostMultipathInfoLogicalUnit() {
        if (hostMultipathInfoLogicalUnit == null) {
            hostMultipathInfoLogicalUnit = new ArrayList<>();
        }
        return hostMultipathInfoLogicalUnit;
    }
}
