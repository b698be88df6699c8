package com.belnonex.storagesystem.evcp.services;

/**
 * This interface is related to Backup.
 * There are some actions here such as: 
 * Show the information related to snapshot and schedule.
 */
public interface BackupViewService
{
    /**
     * This method is about Snapshot function.
     * There are actions here such as: 
     * List the existed snapshot information for user that they can view and choose the properly item to exec the operation.
     *
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @return snapshot volume information.
     */
    public String getSnapshotVolumeInformation(String ipAddress, String resourceType, String resourceValue);
    
    /**
     * This is a method about Getting Schedule Information.
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @return schedule information.
     */
    public String getScheduleInformation(String ipAddress, String resourceType, String resourceValue);
}
