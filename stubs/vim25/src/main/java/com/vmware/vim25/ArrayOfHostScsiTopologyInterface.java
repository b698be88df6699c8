/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfHostScsiTopologyInterface (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfHostScsiTopologyInterface extends DynamicData {
    protected List<HostScsiTopologyInterface> hostScsiTopologyInterface;

    public List<HostScsiTopologyInterface> getHostScsiTopologyInterface() {
        if (hostScsiTopologyInterface == null) {
            hostScsiTopologyInterface = new ArrayList<>();
        }
        return hostScsiTopologyInterface;
    }
}
