package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ExecSingleItemRestoreParameter;

/**
 * Interface for defining Single Item Restore Functions
 *
 */
public interface SingleItemRestoreService {

    /**
     * Interface method for get vmdk info
     * @param ipAddress
     * @param snapshotVolume
     * @param storage
     * @param selectedVm
     */
    String getVmdkInfo(String ipAddress, String snapshotVolume, String storage, String selectedVm);

    /***
     * Interface method for exec single item restore
     * @param params
     * @param rawData
     */
    String execSingleItemRestore(ExecSingleItemRestoreParameter params, String rawData);

    String getStopSingleItemRestoreInfo(String ipAddress, String resourceType, String resourceValue);

    String execStopSingleItemRestore(String ipAddress, String vmUuid, String vmMor, String accountName, boolean isOnlyDeleteJob, boolean isRefresh);
}
