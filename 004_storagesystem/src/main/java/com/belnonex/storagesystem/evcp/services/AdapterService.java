package com.belnonex.storagesystem.evcp.services;

/**
 * This is an interface to Processing your requests for Adapter Screens.
 */
public interface AdapterService
{
    /**
     * Edit Adapter settings Screen.
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @return serverAdapterListInfo
     */
    public String getServerAdapterList(String ipAddress, String resourceType, String resourceValue);

    /**
     * Storage Target Settings Screen
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @param searchKey
     * @return storageTargetListInfo
     */
    public String  getStorageTargetList(String ipAddress, String resourceType, String resourceValue, String searchKey);

    /**
     * LUN Settings Screen
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @param searchKey
     * @param diskKey
     * @return storageLUNListInfo
     */
    public String  getStorageLUNList(String ipAddress, String resourceType, String resourceValue, String searchKey, String diskKey);
    
}
