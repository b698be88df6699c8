/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.FileFaultFaultMsg (no registry serves it):
 * a fault the stand-in vCenter answers with, a checked exception as in the generated client.
 */
package com.vmware.vim25;

public class FileFaultFaultMsg extends Exception {

    public FileFaultFaultMsg(String message) {
        super(message);
    }
}
