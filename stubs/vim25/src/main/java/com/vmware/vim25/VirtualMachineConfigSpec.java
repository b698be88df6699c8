/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VirtualMachineConfigSpec (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class VirtualMachineConfigSpec extends DynamicData {
    protected List<VirtualDeviceConfigSpec> deviceChange;

    public List<VirtualDeviceConfigSpec> getDeviceChange() {
        if (deviceChange == null) {
            deviceChange = new ArrayList<>();
        }
        return deviceChange;
    }
}
