package com.belnonex.storagesystem.evcp.data;

import com.vmware.vim25.ManagedObjectReference;

/**
 * Every field starts null. Readers must handle any of them not being set.
 */
public class StopSingleItemRestoreInfo {
    private String name = null;
    
    private SingleItemRestore sirInfo = null;
    
    private ManagedObjectReference vmMor = null;
    
    private String message = null;

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name セットする name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return sirInfo
     */
    public SingleItemRestore getSirInfo() {
        return sirInfo;
    }

    /**
     * sirInfo Set
     * 
     * @param sirInfo sirInfo
     */
    public void setSirInfo(SingleItemRestore sirInfo) {
        this.sirInfo = sirInfo;
    }

    /**
     * @return vmMor
     */
    public ManagedObjectReference getVmMor() {
        // The vSphere reference to the target virtual machine. It stays null until set.
        return vmMor;
    }

    /**
     * @param vmMor セットする vmMor
     */
    public void setVmMor(ManagedObjectReference vmMor) {
        this.vmMor = vmMor;
    }

    /**
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message セットする message
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
