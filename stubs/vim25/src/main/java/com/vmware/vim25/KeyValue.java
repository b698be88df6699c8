/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.KeyValue (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class KeyValue extends DynamicData {
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
