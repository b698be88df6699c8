/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.TaskReasonUser (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class TaskReasonUser extends TaskReason {
    protected String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }
}
