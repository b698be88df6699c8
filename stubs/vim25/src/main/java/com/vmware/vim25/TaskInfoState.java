/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.TaskInfoState (no registry serves it):
 * an enumeration with the values the stand-in vCenter uses.
 */
package com.vmware.vim25;

public enum TaskInfoState {
    QUEUED, RUNNING, SUCCESS, ERROR;
}
