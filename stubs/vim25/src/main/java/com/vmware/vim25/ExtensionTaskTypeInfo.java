/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ExtensionTaskTypeInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class ExtensionTaskTypeInfo extends DynamicData {
    protected String taskID;

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String value) {
        this.taskID = value;
    }
}
