/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostInternetScsiHba (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostInternetScsiHba extends HostHostBusAdapter {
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
}
