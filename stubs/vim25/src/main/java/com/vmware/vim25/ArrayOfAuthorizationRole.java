/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfAuthorizationRole (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfAuthorizationRole extends DynamicData {
    protected List<AuthorizationRole> authorizationRole;

    public List<AuthorizationRole> getAuthorizationRole() {
        if (authorizationRole == null) {
            authorizationRole = new ArrayList<>();
        }
        return authorizationRole;
    }
}
