/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VirtualDevice (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class VirtualDevice extends DynamicData {
    protected int key;

    public int getKey() {
        return key;
    }

    public void setKey(int value) {
        this.key = value;
    }

    protected Description deviceInfo;

    public Description getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(Description value) {
        this.deviceInfo = value;
    }

    protected VirtualDeviceBackingInfo backing;

    public VirtualDeviceBackingInfo getBacking() {
        return backing;
    }

    public void setBacking(VirtualDeviceBackingInfo value) {
        this.backing = value;
    }

    protected Integer controllerKey;

    public Integer getControllerKey() {
        return controllerKey;
    }

    public void setControllerKey(Integer value) {
        this.controllerKey = value;
    }

    protected Integer unitNumber;

    public Integer getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(Integer value) {
        this.unitNumber = value;
    }
}
