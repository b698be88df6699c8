package com.belnonex.storagesystem.evcp.data.relation;

import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.ManagedObjectReference;

/**
 * DatastoreInformation for Datastore list.
 *
 */
public class DatastoreInformation {

    private ManagedObjectReference datastore;
    private DatastoreInfo datastoreInfo;
    private EsxHostSystemInfo hostSystem;

    /**
     * @return ManagedObjectReference.
     */
    public ManagedObjectReference getDatastore() {
        return datastore;
    }

    /**
     * @param datastore
     *            ManagedObjectReference for the datastore.
     */
    public void setDatastore(ManagedObjectReference datastore) {
        this.datastore = datastore;
    }

    /**
     * @return DatastoreInfo.
     */
    public DatastoreInfo getDatastoreInfo() {
        return datastoreInfo;
    }

    /**
     * @param datastoreInfo
     *            DatastoreInfo of the datastore.
     */
    public void setDatastoreInfo(DatastoreInfo datastoreInfo) {
        this.datastoreInfo = datastoreInfo;
    }

    /**
     * @return EsxHostSystem value.
     */
    public EsxHostSystemInfo getHostSystem() {
        return hostSystem;
    }

    /**
     * @param hostSystem
     *            EsxHostSystem value that using the Datastore.
     */
    public void setHostSystem(EsxHostSystemInfo hostSystem) {
        this.hostSystem = hostSystem;
    }

    /**
     *
     * @param obj
     *            the other DatastoreInformation.
     * @return boolean.
     */
    @Override
    public boolean equals(Object obj) {

        boolean rtnVal = false;

        // Two entries are equal when their datastore values match. datastoreInfo and hostSystem
        // are ignored.
        if (obj instanceof DatastoreInformation) {
            DatastoreInformation info = (DatastoreInformation) obj;
            // Both objects must have datastore set, since its value is read without a null check.
            if (datastore.getValue().equals(info.datastore.getValue())) {
                rtnVal = true;
            }
        } else {
            // For any other type, including null, this falls back to Object identity, which gives
            // false.
            rtnVal = super.equals(obj);
        }
        return rtnVal;
    }
}
