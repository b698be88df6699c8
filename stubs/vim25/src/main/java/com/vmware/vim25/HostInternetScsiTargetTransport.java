/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostInternetScsiTargetTransport (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostInternetScsiTargetTransport extends HostTargetTransport {
    protected String iScsiName;

    public String getIScsiName() {
        return iScsiName;
    }

    public void setIScsiName(String value) {
        this.iScsiName = value;
    }

    protected String iScsiAlias;

    public String getIScsiAlias() {
        return iScsiAlias;
    }

    public void setIScsiAlias(String value) {
        this.iScsiAlias = value;
    }

    protected List<String> address;

    public List<String> getAddress() {
        if (address == null) {
            address = new ArrayList<>();
        }
        return address;
    }
}
