package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.RegisteredStorageForPerfmon;
import com.belnonex.storagesystem.evcp.data.StorageInfoForPerfmon;

/**
 * Performance monitoring for storage devices. Start and stop take every setting as a string,
 * including the SSH port and the interval.
 */
public interface PerfmonService {

    public abstract RegisteredStorageForPerfmon getDeviceInfo();

    public abstract StorageInfoForPerfmon startPerformance(String ipAddress,
            String sshPort, String userName, String password,
            String interval, String series,
            String serial);

    public abstract StorageInfoForPerfmon stopPerformance(String ipAddress,
            String sshPort, String userName, String password,
            String series, String serial);

}
