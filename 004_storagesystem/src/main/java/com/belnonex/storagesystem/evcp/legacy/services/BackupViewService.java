package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.NasBackupInformation;
import com.belnonex.storagesystem.evcp.data.ScheduleInformation;
import com.belnonex.storagesystem.evcp.data.SnapshotInformation;

/**
 * Service for getting information about Backup Composite View on VSC front end
 *
 */
public interface BackupViewService {

    /**
     * get information about Policy Backup configured
     *
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @return ScheduleInformation object with the backup schedule information
     */
    ScheduleInformation getScheduleInformation(String ipAddress, String resourceType, String resourceValue);

    /**
     * get information about Snapshot Volume Backup
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @return SnapshotInformation object with the snapshot volume information
     */
    SnapshotInformation getSnapshotVolumeInformation(String ipAddress, String resourceType, String resourceValue);

    /**
     * get information about NAS Backup
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @return NasBackupInformation object with the NAS backup information
     */
    NasBackupInformation getNasBackupInformation(String ipAddress, String resourceType, String resourceValue);
}
