/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.LocalizedMethodFault (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class LocalizedMethodFault extends DynamicData {
    protected MethodFault fault;

    public MethodFault getFault() {
        return fault;
    }

    public void setFault(MethodFault value) {
        this.fault = value;
    }

    protected String localizedMessage;

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    public void setLocalizedMessage(String value) {
        this.localizedMessage = value;
    }
}
