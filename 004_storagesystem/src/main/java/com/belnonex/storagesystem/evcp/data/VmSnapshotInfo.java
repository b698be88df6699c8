package com.belnonex.storagesystem.evcp.data;

import com.vmware.vim25.ManagedObjectReference;

/**
 * Holds a managed object reference and a name. Both stay null until set, and nothing here checks
 * that they belong together.
 */
public class VmSnapshotInfo {

    private ManagedObjectReference mor = null;
    private String name = null;

    /**
     * get mor  getter
     *
     * @return the mor
     */
    public ManagedObjectReference getMor() {
        return mor;
    }
    /**
     * set mor setter
     *
     * @param mor the mor to set
     */
    public void setMor(ManagedObjectReference mor) {
        this.mor = mor;
    }
    /**
     * get name getter
     *
     * @return the name
     */
    public String getName() {
        return name;
    }
    /**
     * set name setter
     *
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

}
