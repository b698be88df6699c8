/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ScsiLunDurableName (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ScsiLunDurableName extends DynamicData {
    protected String namespace;

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String value) {
        this.namespace = value;
    }

    protected List<Byte> data;

    public List<Byte> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
