/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.RetrieveOptions (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class RetrieveOptions extends DynamicData {
    protected Integer maxObjects;

    public Integer getMaxObjects() {
        return maxObjects;
    }

    public void setMaxObjects(Integer value) {
        this.maxObjects = value;
    }
}
