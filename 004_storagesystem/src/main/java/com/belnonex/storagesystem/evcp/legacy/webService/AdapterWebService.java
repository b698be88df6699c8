package com.belnonex.storagesystem.evcp.legacy.webService;

/**
 * Web Service.
 */
public interface AdapterWebService {
    /**
     * Get server adapter list.
     *
     * @param ipAddress IP address
     * @param resourceType resource type
     * @param resourceValue resource value
     * @return list of server adapter list information data.
     */
    public String getServerAdapterList(String ipAddress, String resourceType, String resourceValue);

    /**
     * Get storage target list.
     * @param ipAddress IP address.
     * @param resourceType Resource type.
     * @param resourceValue Resource value.
     * @param searchKey Search key.
     * @return Storage target list.
     */
    public String getStorageTargetList(String ipAddress, String resourceType, String resourceValue, String searchKey);
    
    /**
     * Get storage lun list.
     * @param ipAddress IP address.
     * @param resourceType Resource type.
     * @param resourceValue Resource value.
     * @param searchKey Search key.
     * @param diskKey Disk key.
     * @return List.
     */
    public String getStorageLUNList(String ipAddress, String resourceType, String resourceValue, String searchKey,
            String diskKey);
}
