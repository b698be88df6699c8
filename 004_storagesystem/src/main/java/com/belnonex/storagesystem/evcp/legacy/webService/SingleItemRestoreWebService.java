package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.ExecSingleItemRestoreParameter;

/**
 * All methods return JSON text. getVmdkInfo and execStopSingleItemRestore take some object
 * arguments as JSON strings and parse them before calling the service.
 */
public interface SingleItemRestoreWebService {

    /**
     * obtains information of VMDK from the selected snapshot volume and the selected snapshot of the VM of the target of the single item restore.
     */
    String getVmdkInfo(String ipAddress, String snapshotVolume, String storage, String selectedVm);

    /**
     * exec single item restore.
     */
    String execSingleItemRestore(ExecSingleItemRestoreParameter esirParam, String rawData);

    /**
     * this method is to get the restore execute stop info
     */
    String getStopSingleItemRestoreInfo(String ipAddress, String resourceType, String resourceValue);

    /**
     * stop single item restore job
     */
    String execStopSingleItemRestore(String ipAddress, String vmUuid, String vmMor, String accountName, boolean isOnlyDeleteJob, boolean isRefresh);

}
