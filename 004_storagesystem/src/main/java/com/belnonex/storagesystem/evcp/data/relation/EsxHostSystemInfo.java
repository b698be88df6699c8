package com.belnonex.storagesystem.evcp.data.relation;

import com.vmware.vim25.ManagedObjectReference;

/**
 * EsxHostSystem for HostSystem.
 *
 */
public class EsxHostSystemInfo {
    /**
     * hostSystem stays null until set, while hostName starts as a non-null string.
     */
    private ManagedObjectReference hostSystem = null;
    private String hostName = "";

    /**
     * @param hostSystem
     *            Host system.
     */
    public void setHostSystem(ManagedObjectReference hostSystem) {
        this.hostSystem = hostSystem;
    }

    /**
     * @return Host system.
     */
    public ManagedObjectReference getHostSystem() {
        return hostSystem;
    }

    /**
     * @param hostName
     *            Host name.
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * @return Host name.
     */
    public String getHostName() {
        return hostName;
    }
}
