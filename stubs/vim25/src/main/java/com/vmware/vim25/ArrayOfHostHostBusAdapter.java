/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfHostHostBusAdapter (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfHostHostBusAdapter extends DynamicData {
    protected List<HostHostBusAdapter> hostHostBusAdapter;

    public List<HostHostBusAdapter> getHostHostBusAdapter() {
        if (hostHostBusAdapter == null) {
            hostHostBusAdapter = new ArrayList<>();
        }
        return hostHostBusAdapter;
    }
}
