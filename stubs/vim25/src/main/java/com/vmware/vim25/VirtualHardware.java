/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VirtualHardware (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class VirtualHardware extends DynamicData {
    protected List<VirtualDevice> device;

    public List<VirtualDevice> getDevice() {
        if (device == null) {
            device = new ArrayList<>();
        }
        return device;
    }
}
