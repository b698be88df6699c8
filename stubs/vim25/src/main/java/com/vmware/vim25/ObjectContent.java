/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ObjectContent (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ObjectContent extends DynamicData {
    protected ManagedObjectReference obj;

    public ManagedObjectReference getObj() {
        return obj;
    }

    public void setObj(ManagedObjectReference value) {
        this.obj = value;
    }

    protected List<DynamicProperty> propSet;

    public List<DynamicProperty> getPropSet() {
        if (propSet == null) {
            propSet = new ArrayList<>();
        }
        return propSet;
    }
}
