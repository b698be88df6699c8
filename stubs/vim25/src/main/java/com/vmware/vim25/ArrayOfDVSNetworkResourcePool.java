/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfDVSNetworkResourcePool (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfDVSNetworkResourcePool extends DynamicData {
    protected List<DVSNetworkResourcePool> dVSNetworkResourcePool;

    public List<DVSNetworkResourcePool> getDVSNetworkResourcePool() {
        if (dVSNetworkResourcePool == null) {
            dVSNetworkResourcePool = new ArrayList<>();
        }
        return dVSNetworkResourcePool;
    }
}
