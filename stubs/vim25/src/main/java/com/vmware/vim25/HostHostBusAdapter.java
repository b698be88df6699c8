/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostHostBusAdapter (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostHostBusAdapter extends DynamicData {
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected String device;

    public String getDevice() {
        return device;
    }

    public void setDevice(String value) {
        this.device = value;
    }

    protected String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    protected String model;

    public String getModel() {
        return model;
    }

    public void setModel(String value) {
        this.model = value;
    }

    protected String driver;

    public String getDriver() {
        return driver;
    }

    public void setDriver(String value) {
        this.driver = value;
    }
}
