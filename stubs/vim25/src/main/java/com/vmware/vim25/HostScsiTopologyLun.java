/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostScsiTopologyLun (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostScsiTopologyLun extends DynamicData {
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected int lun;

    public int getLun() {
        return lun;
    }

    public void setLun(int value) {
        this.lun = value;
    }

    protected String scsiLun;

    public String getScsiLun() {
        return scsiLun;
    }

    public void setScsiLun(String value) {
        this.scsiLun = value;
    }
}
