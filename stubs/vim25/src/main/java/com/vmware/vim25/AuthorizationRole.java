/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.AuthorizationRole (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationRole extends DynamicData {
    protected int roleId;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int value) {
        this.roleId = value;
    }

    protected boolean system;

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean value) {
        this.system = value;
    }

    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    protected Description info;

    public Description getInfo() {
        return info;
    }

    public void setInfo(Description value) {
        this.info = value;
    }

    protected List<String> privilege;

    public List<String> getPrivilege() {
        if (privilege == null) {
            privilege = new ArrayList<>();
        }
        return privilege;
    }
}
