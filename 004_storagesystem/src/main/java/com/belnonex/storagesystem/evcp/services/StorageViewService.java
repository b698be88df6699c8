package com.belnonex.storagesystem.evcp.services;

/**
 * Interface for storage view functions
 *
 */
public interface StorageViewService {

    /***
     * Interface method for Get message to make DB
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @param hsType
     */
    String getCreateDbMessage(String ipAddress, String resourceType, String resourceValue, String hsType);

    /***
     * Interface method for Get list of disk volume
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @param searchKey
     * @param hsType
     */
    String getDiskList(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType);

    /***
     * Interface method for Get detail information of selected disk volume
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @param searchKey
     * @param hsType
     * @param diskKey
     */
    String getDiskAll(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType, String diskKey);

    /***
     * Interface method for Get Lun Detailed information of having disk volume
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @param searchKey
     * @param hsType
     * @param diskKey
     */
    String getLunInformation(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType, String diskKey);

    /***
     * Interface method for Get Performance Graph
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @param searchKey
     * @param hsType
     * @param diskKey
     */
    String getPerformance(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType, String diskKey);

    /***
     * Interface method for Get Storage Overview
     */
    String getStorageSystemView();

    /***
     * Interface method for Get VvolDatastore Information
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @param searchKey
     */
    String getVvolDsInformation(String ipAddress, String resourceType, String resourceValue, String searchKey);

    String getNasVolumeInformationNoPerf(String ipAddress, String resourceType, String resourceValue, String searchKey);

    String getNasVolumeInformation(String ipAddress, String resourceType, String resourceValue, String searchKey);
    
}
