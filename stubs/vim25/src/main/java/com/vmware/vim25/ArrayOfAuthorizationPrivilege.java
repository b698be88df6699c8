/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfAuthorizationPrivilege (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfAuthorizationPrivilege extends DynamicData {
    protected List<AuthorizationPrivilege> authorizationPrivilege;

    public List<AuthorizationPrivilege> getAuthorizationPrivilege() {
        if (authorizationPrivilege == null) {
            authorizationPrivilege = new ArrayList<>();
        }
        return authorizationPrivilege;
    }
}
