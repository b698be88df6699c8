/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.DynamicProperty (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class DynamicProperty extends DynamicData {
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    protected Object val;

    public Object getVal() {
        return val;
    }

    public void setVal(Object value) {
        this.val = value;
    }
}
