/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VirtualMachineSummary (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class VirtualMachineSummary extends DynamicData {
    protected ManagedObjectReference vm;

    public ManagedObjectReference getVm() {
        return vm;
    }

    public void setVm(ManagedObjectReference value) {
        this.vm = value;
    }

    protected VirtualMachineRuntimeInfo runtime;

    public VirtualMachineRuntimeInfo getRuntime() {
        return runtime;
    }

    public void setRuntime(VirtualMachineRuntimeInfo value) {
        this.runtime = value;
    }

    protected VirtualMachineConfigSummary config;

    public VirtualMachineConfigSummary getConfig() {
        return config;
    }

    public void setConfig(VirtualMachineConfigSummary value) {
        this.config = value;
    }
}
