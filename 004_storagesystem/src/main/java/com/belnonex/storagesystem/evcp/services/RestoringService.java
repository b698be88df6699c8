package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ExecRestoreDsParameter;
import com.belnonex.storagesystem.evcp.data.ExecRestoreVmParameter;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.vmware.vim25.ManagedObjectReference;

/**
 * Restore operations for datastores and VMs. Each returns the web service reply as a String, which
 * the implementation passes through unchanged. Resource type and value, host and datastore
 * references are forwarded as given.
 */
public interface RestoringService {
    /**
     * This method returns the selected DS backup service list.
     *
     * @return String
     */
    String getSelectedDsInfo(String ipAddress, String resourceType, String resourceValue);

    /**
     * This method returns the selected VM backup service list.
     *
     * @return String
     */
    String getSelectedVmInfo(String ipAddress, String resourceType, String resourceValue, boolean isSir);

    /**
     * This method returns the restore result for selected restore DS.
     *
     * @return String
     */
    String execRestoreDs(final ExecRestoreDsParameter param);

    /**
     * This method returns the restore result for selected restore VM.
     *
     * @return String
     */
    String execRestoreVm(final ExecRestoreVmParameter param, String rawData);

    /**
     * This method returns target host list.
     *
     * @return String
     */
    String getTargetHostList(String ipAddress);

    /**
     * This method returns target data store list.
     *
     * @return String
     */
    String getTargetDataStoreList(String ipAddress, ManagedObjectReference hostSystem, StorageInformation storage);

    /**
     * This method returns datastore directory list.
     *
     * @return String
     */
    String getDatastoreDirList(String ipAddress, ManagedObjectReference nfsDsMor, String nfsDsName);
}
