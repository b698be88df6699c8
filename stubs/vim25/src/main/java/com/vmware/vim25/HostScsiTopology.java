/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostScsiTopology (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostScsiTopology extends DynamicData {
    protected List<HostScsiTopologyInterface> adapter;

    public List<HostScsiTopologyInterface> getAdapter() {
        if (adapter == null) {
            adapter = new ArrayList<>();
        }
        return adapter;
    }
}
