/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VirtualMachineConnectionState (no registry serves it):
 * an enumeration with the values the stand-in vCenter uses.
 */
package com.vmware.vim25;

public enum VirtualMachineConnectionState {
    CONNECTED, DISCONNECTED, ORPHANED, INACCESSIBLE, INVALID;
}
