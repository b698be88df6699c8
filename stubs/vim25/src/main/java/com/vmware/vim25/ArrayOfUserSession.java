/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ArrayOfUserSession (no registry serves it):
 * the list wrapper that a property value of list type comes back in.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfUserSession extends DynamicData {
    protected List<UserSession> userSession;

    public List<UserSession> getUserSession() {
        if (userSession == null) {
            userSession = new ArrayList<>();
        }
        return userSession;
    }
}
