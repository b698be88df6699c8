/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VirtualDeviceConfigSpecFileOperation (no registry serves it):
 * an enumeration with the values the stand-in vCenter uses.
 */
package com.vmware.vim25;

public enum VirtualDeviceConfigSpecFileOperation {
    CREATE, DESTROY, REPLACE;
}
