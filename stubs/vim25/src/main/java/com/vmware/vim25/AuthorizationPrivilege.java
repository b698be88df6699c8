/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.AuthorizationPrivilege (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class AuthorizationPrivilege extends DynamicData {
    protected String privId;

    public String getPrivId() {
        return privId;
    }

    public void setPrivId(String value) {
        this.privId = value;
    }

    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    protected String privGroupName;

    public String getPrivGroupName() {
        return privGroupName;
    }

    public void setPrivGroupName(String value) {
        this.privGroupName = value;
    }
}
