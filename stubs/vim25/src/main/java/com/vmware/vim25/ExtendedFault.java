/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ExtendedFault (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class ExtendedFault extends MethodFault {
    protected String faultTypeId;

    public String getFaultTypeId() {
        return faultTypeId;
    }

    public void setFaultTypeId(String value) {
        this.faultTypeId = value;
    }

    protected List<KeyValue> data;

    public List<KeyValue> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
