/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.ScsiLun (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

/**
 * The vSphere client class extends HostDevice, which holds deviceName, and has more members such
 * as operationalState; this stub extends DynamicData directly, so a ScsiLun here is no HostDevice.
 */
public class ScsiLun extends DynamicData {
    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    protected String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }

    protected String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String value) {
        this.deviceName = value;
    }

    protected String canonicalName;

    public String getCanonicalName() {
        return canonicalName;
    }

    public void setCanonicalName(String value) {
        this.canonicalName = value;
    }

    protected String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    protected String lunType;

    public String getLunType() {
        return lunType;
    }

    public void setLunType(String value) {
        this.lunType = value;
    }

    protected String vendor;

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String value) {
        this.vendor = value;
    }

    protected String model;

    public String getModel() {
        return model;
    }

    public void setModel(String value) {
        this.model = value;
    }

    protected List<ScsiLunDurableName> alternateName;

    public List<ScsiLunDurableName> getAlternateName() {
        if (alternateName == null) {
            alternateName = new ArrayList<>();
        }
        return alternateName;
    }

    protected String vStorageSupport;

    public String getVStorageSupport() {
        return vStorageSupport;
    }

    public void setVStorageSupport(String value) {
        this.vStorageSupport = value;
    }
}
