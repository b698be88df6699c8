/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.Permission (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class Permission extends DynamicData {
    protected ManagedObjectReference entity;

    public ManagedObjectReference getEntity() {
        return entity;
    }

    public void setEntity(ManagedObjectReference value) {
        this.entity = value;
    }

    protected String principal;

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String value) {
        this.principal = value;
    }

    protected boolean group;

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean value) {
        this.group = value;
    }

    protected int roleId;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int value) {
        this.roleId = value;
    }

    protected boolean propagate;

    public boolean isPropagate() {
        return propagate;
    }

    public void setPropagate(boolean value) {
        this.propagate = value;
    }
}
