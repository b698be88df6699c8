/*
 * Pairs one AllInformationOfDatastore with a vSphere ManagedObjectReference for a host system,
 * each replaceable through its setter and returned as stored.
 */
package com.belnonex.storagesystem.evcp.data.relation;

import com.belnonex.storagesystem.evcp.data.AllInformationOfDatastore;
import com.vmware.vim25.ManagedObjectReference;

/**
 * AllInformationOfDatastoreAndHs for saving information of Datastore and HostSystem.
 *
 */
public class AllInformationOfDatastoreAndHs {

    private AllInformationOfDatastore allInfoOfDs;
    private ManagedObjectReference hostSystem;

    /**
     * Both references start null, so callers must set them before reading; otherwise the getters
     * return null.
     */
    public AllInformationOfDatastoreAndHs() {
        allInfoOfDs = null;
        hostSystem = null;
    }

    public void setAllInfoOfDs(AllInformationOfDatastore allInfoOfDs) {
        this.allInfoOfDs = allInfoOfDs;
    }

    /**
     * @return AllInformationOfDatastore value.
     */
    public AllInformationOfDatastore getAllInfoOfDs() {
        return allInfoOfDs;
    }

    /**
     * The reference is stored as given, without copying, so it stays the same object the caller
     * holds.
     */
    public void setHostSystem(ManagedObjectReference hostSys) {
        this.hostSystem = hostSys;
    }

    /**
     * @return ManagedObjectReference value.
     */
    public ManagedObjectReference getHostSystem() {
        return hostSystem;
    }
}
