package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.RegisteredStorageForPerfmon;
import com.belnonex.storagesystem.evcp.data.StorageInfoForPerfmon;

/**
 * Performance monitoring for storage devices. Start and stop take every setting as a string,
 * including the report delay and duration.
 */
public interface PerfmonService {

    public abstract RegisteredStorageForPerfmon getDeviceInfo();

    public abstract StorageInfoForPerfmon startPerformance(String storageType,
            String serialId, String ipAddress, String snmpCommunity,
            String snmpVersion, String firstReportDelay,
            String reporgDuration);

    public abstract StorageInfoForPerfmon stopPerformance(String storageType,
            String serialId, String reporgAction, String ipAddress,
            String snmpCommunity, String snmpVersion);

}
