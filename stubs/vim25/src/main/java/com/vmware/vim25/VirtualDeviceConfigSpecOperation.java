/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VirtualDeviceConfigSpecOperation (no registry serves it):
 * an enumeration with the values the stand-in vCenter uses.
 */
package com.vmware.vim25;

public enum VirtualDeviceConfigSpecOperation {
    ADD, REMOVE, EDIT;
}
