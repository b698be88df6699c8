/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostMultipathInfoLogicalUnitPolicy (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostMultipathInfoLogicalUnitPolicy extends DynamicData {
    protected String policy;

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String value) {
        this.policy = value;
    }
}
