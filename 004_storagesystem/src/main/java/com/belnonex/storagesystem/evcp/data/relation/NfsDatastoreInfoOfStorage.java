/*
 * Groups the parts linked to one NFS datastore so they can be passed around as one object: the
 * storage information, the NAS volume and shared folder, the datastore itself and a Micc instance.
 * Every field starts null and is filled only through its own setter. The class checks nothing
 * about how these parts relate to each other.
 */
package com.belnonex.storagesystem.evcp.data.relation;

import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.micc.Micc;

/**
 * @see NasVolume
 * @see NfsDatastore
 */
public class NfsDatastoreInfoOfStorage {
    
    private StorageInformation storage = null;
    private NasVolume nasVolume = null;
    private SharedFolder sharedFolder = null;
    private NfsDatastore nfsDatastore = null;
    private Micc micc = null;

    
    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public NfsDatastoreInfoOfStorage() {
        super();
    }

    
    public StorageInformation getStorage() {
        return storage;
    }
    
    public void setStorage(StorageInformation storage) {
        this.storage = storage;
    }
    
    public NasVolume getNasVolume() {
        return nasVolume;
    }
    
    public void setNasVolume(NasVolume nasVolume) {
        this.nasVolume = nasVolume;
    }
    
    public SharedFolder getSharedFolder() {
        return sharedFolder;
    }
    
    public void setSharedFolder(SharedFolder sharedFolder) {
        this.sharedFolder = sharedFolder;
    }
    
    public NfsDatastore getNfsDatastore() {
        return nfsDatastore;
    }

    
    public void setNfsDatastore(NfsDatastore nfsDatastore) {
        this.nfsDatastore = nfsDatastore;
    }
    
    /**
     * The accessor name differs from the field name; this returns whatever setMiccInstance stored,
     * or null if it was never called.
     */
    public Micc getMiccInstance()
    {
        return micc;
    }

    
    public void setMiccInstance(Micc micc)
    {
        this.micc = micc;
    }
}
