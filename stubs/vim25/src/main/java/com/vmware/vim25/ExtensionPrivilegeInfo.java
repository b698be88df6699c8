/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ExtensionPrivilegeInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class ExtensionPrivilegeInfo extends DynamicData {
    protected String privID;

    public String getPrivID() {
        return privID;
    }

    public void setPrivID(String value) {
        this.privID = value;
    }

    protected String privGroupName;

    public String getPrivGroupName() {
        return privGroupName;
    }

    public void setPrivGroupName(String value) {
        this.privGroupName = value;
    }
}
