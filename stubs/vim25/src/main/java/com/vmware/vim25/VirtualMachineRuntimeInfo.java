/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VirtualMachineRuntimeInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class VirtualMachineRuntimeInfo extends DynamicData {
    protected ManagedObjectReference host;

    public ManagedObjectReference getHost() {
        return host;
    }

    public void setHost(ManagedObjectReference value) {
        this.host = value;
    }

    protected VirtualMachineConnectionState connectionState;

    public VirtualMachineConnectionState getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(VirtualMachineConnectionState value) {
        this.connectionState = value;
    }

    protected VirtualMachinePowerState powerState;

    public VirtualMachinePowerState getPowerState() {
        return powerState;
    }

    public void setPowerState(VirtualMachinePowerState value) {
        this.powerState = value;
    }
}
