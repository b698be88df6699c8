/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfVirtualDevice (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfVirtualDevice extends DynamicData {
    protected List<VirtualDevice> virtualDevice;

    public List<VirtualDevice> getVirtualDevice() {
        if (virtualDevice == null) {
            virtualDevice = new ArrayList<>();
        }
        return virtualDevice;
    }
}
