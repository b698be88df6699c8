/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostPlugStoreTopologyPath (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostPlugStoreTopologyPath extends DynamicData {
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    protected Integer channelNumber;

    public Integer getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(Integer value) {
        this.channelNumber = value;
    }

    protected Integer targetNumber;

    public Integer getTargetNumber() {
        return targetNumber;
    }

    public void setTargetNumber(Integer value) {
        this.targetNumber = value;
    }

    protected Integer lunNumber;

    public Integer getLunNumber() {
        return lunNumber;
    }

    public void setLunNumber(Integer value) {
        this.lunNumber = value;
    }

    protected String adapter;

    public String getAdapter() {
        return adapter;
    }

    public void setAdapter(String value) {
        this.adapter = value;
    }

    protected String device;

    public String getDevice() {
        return device;
    }

    public void setDevice(String value) {
        this.device = value;
    }
}
