/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.WaitOptions (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class WaitOptions extends DynamicData {
    protected Integer maxWaitSeconds;

    public Integer getMaxWaitSeconds() {
        return maxWaitSeconds;
    }

    public void setMaxWaitSeconds(Integer value) {
        this.maxWaitSeconds = value;
    }

    protected Integer maxObjectUpdates;

    public Integer getMaxObjectUpdates() {
        return maxObjectUpdates;
    }

    public void setMaxObjectUpdates(Integer value) {
        this.maxObjectUpdates = value;
    }
}
