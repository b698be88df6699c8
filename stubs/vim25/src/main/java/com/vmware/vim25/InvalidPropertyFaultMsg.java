/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.InvalidPropertyFaultMsg (no registry serves it):
 * a fault the stand-in vCenter answers with, a checked exception as in the generated client.
 */
package com.vmware.vim25;

public class InvalidPropertyFaultMsg extends Exception {

    public InvalidPropertyFaultMsg(String message) {
        super(message);
    }
}
