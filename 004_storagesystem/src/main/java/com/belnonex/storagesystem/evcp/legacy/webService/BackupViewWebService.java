package com.belnonex.storagesystem.evcp.legacy.webService;

/**
 * Web Service.
 */
public interface BackupViewWebService {

    /**
     * Get schedule information data.<br>
     * 
     * @param ipAddress IP address.
     * @param resourceType Resource type.
     * @param resourceValue Resource value.
     * @return Schedule Information
     */
    public String getScheduleInformation(String ipAddress, String resourceType, String resourceValue);
    
    /**
     * Get snapshot volume information.
     * 
     * @param ipAddress IP address.
     * @param resourceType Resource type.
     * @param resourceValue Resource value.
     * @return Snapshot Volume Information
     */
    public String getSnapshotVolumeInformation(String ipAddress, String resourceType, String resourceValue);

}
