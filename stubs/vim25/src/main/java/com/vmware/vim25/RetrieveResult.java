/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.RetrieveResult (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class RetrieveResult extends DynamicData {
    protected String token;

    public String getToken() {
        return token;
    }

    public void setToken(String value) {
        this.token = value;
    }

    protected List<ObjectContent> objects;

    public List<ObjectContent> getObjects() {
        if (objects == null) {
            objects = new ArrayList<>();
        }
        return objects;
    }
}
