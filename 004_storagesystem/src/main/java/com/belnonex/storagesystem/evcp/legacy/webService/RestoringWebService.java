package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.ExecRestoreDsParameter;
import com.belnonex.storagesystem.evcp.data.ExecRestoreVmParameter;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.vmware.vim25.ManagedObjectReference;

/**
 * Every method returns JSON text. Host and datastore references are vSphere ManagedObjectReference
 * values, passed unchanged to the restoring service. The directory lookup takes both the datastore
 * reference and its name.
 */
public interface RestoringWebService {

    /**
     * get selected datastore restore information.
     */
    String getSelectedDsInfo(String ipAddress, String resourceType, String resourceValue);

    /**
     * get selected VM restore information.
     */
    String getSelectedVmInfo(String ipAddress, String resourceType, String resourceValue, boolean isSir);

    /**
     * exec selected datastore restore.
     */
    String execRestoreDs(ExecRestoreDsParameter params);

    /**
     * exec selected VM restore.
     */
    String execRestoreVm(ExecRestoreVmParameter params, String rawData);

    /**
     * it obtains the name and moref of the ESX host which is the restore destination candidate.
     */
    String getTargetHostList(String ipAddress);

    /**
     * it obtains the name of the datastore which is the restore destination candidate.
     */
    String getTargetDataStoreList(String ipAddress, ManagedObjectReference hostSystem, StorageInformation storage);

    /**
     * this method is obtains the datastore's subdirectory
     */
    String getDatastoreDirList(String ipAddress, ManagedObjectReference nfsDsMor, String nfsDsName);

}
