/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VirtualMachinePowerState (no registry serves it):
 * an enumeration with the values the stand-in vCenter uses.
 */
package com.vmware.vim25;

public enum VirtualMachinePowerState {
    POWERED_OFF, POWERED_ON, SUSPENDED;
}
