package com.belnonex.storagesystem.evcp.data.relation;

import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.List;

/**
 * DatastoreAndScsiLuns for Datastore Id and ScsiLuns Id of the Datastore.
 *
 */
public class DatastoreAndScsiLuns {

    private ManagedObjectReference datastore;
    /**
     * Starts empty so the add methods work without setScsiLunList being called first.
     */
    private List<ScsiLunWrapper> scsiLunList = new ArrayList<ScsiLunWrapper>();
    private String vmName;
    private String dsName;

    /**
     * @return ManagedObjectReference value.
     */
    public ManagedObjectReference getDatastore() {
        return datastore;
    }

    public void setDatastore(ManagedObjectReference datastore) {
        this.datastore = datastore;
    }

    /**
     * @return List ScsiLunWrapper value.
     */
    public List<ScsiLunWrapper> getScsiLunList() {
        return scsiLunList;
    }

    public void setScsiLunList(List<ScsiLunWrapper> scsiLunList) {
        this.scsiLunList = scsiLunList;
    }

    /**
     * @param scsiLunList
     *            collection of ScsiLunWrapper.
     */
    public void addAllScsiLunList(List<ScsiLunWrapper> scsiLunList) {
        // Appends to the current list, which after setScsiLunList is the caller's list itself.
        // Duplicates are kept.
        this.scsiLunList.addAll(scsiLunList);
    }

    /**
     * @param scsiLun
     *            the ScsiLunWrapper value.
     */
    public void addScsiLunList(ScsiLunWrapper scsiLun) {
        this.scsiLunList.add(scsiLun);
    }

    /**
     *
     * @param datastore
     *            the ManagedObjectReference.
     * @return boolean value.
     */
    public boolean isSameDatastore(ManagedObjectReference datastore) {
        // A missing reference on either side never counts as the same datastore.
        if (this.datastore == null || datastore == null) {
            return false;
        }

        // Only the managed object value is compared. The reference type is ignored.
        if (datastore.getValue().equals(this.datastore.getValue())) {
            return true;
        }

        return false;
    }

    /**
     * @return the vmName
     */
    public String getVmName() {
        return vmName;
    }

    /**
     * @param vmName
     *            the vmName to set
     */
    public void setVmName(String vmName) {
        this.vmName = vmName;
    }

    /**
     * @return the dsName
     */
    public String getDsName() {
        return dsName;
    }

    /**
     * @param dsName
     *            the dsName to set
     */
    public void setDsName(String dsName) {
        this.dsName = dsName;
    }
}
