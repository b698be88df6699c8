/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfPermission (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfPermission extends DynamicData {
    protected List<Permission> permission;

    public List<Permission> getPermission() {
        if (permission == null) {
            permission = new ArrayList<>();
        }
        return permission;
    }
}
