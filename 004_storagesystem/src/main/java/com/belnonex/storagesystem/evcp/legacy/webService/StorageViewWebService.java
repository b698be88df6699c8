package com.belnonex.storagesystem.evcp.legacy.webService;

/**
 * Every method returns JSON text. Most methods share the string parameters ipAddress, resourceType
 * and resourceValue, and many add searchKey, hsType and diskKey. All of these are forwarded
 * unchanged to the storage view service. getDiskList returns disks sorted ascending by the
 * getDiskInfoFromESX.getName key. The NAS volume methods are serialized with fastjson and the
 * others with Gson, so property naming can differ between them.
 */
public interface StorageViewWebService {

    /**
     * get create db message.
     * return:       String
     */
    String getCreateDbMessage(String ipAddress, String resourceType, String resourceValue, String hsType);

    /**
     * get disk list.
     * return:       String
     */
    String getDiskList(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType);

    /**
     * get all disk information.
     * return:       String
     */
    String getDiskAll(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType, String diskKey);

    /**
     * get disk information.
     * return:       String
     */
    String getDisk(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType,
                   String diskKey);

    /**
     * get disk message.
     * return:       String
     */
    String getDiskMessage(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType,
                          String diskKey);

    /**
     * get lun information.
     * return:       String
     */
    String getLunInformation(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType,
                             String diskKey);

    /**
     * get storage overview.
     * return:       String
     */
    String getStorageOverview(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType,
                              String diskKey);

    /**
     * get storage system view.
     * return:       String
     */
    String getStorageSystemView();

    /**
     * get storage performance.
     * return:       String
     */
    String getPerformance(String ipAddress, String resourceType, String resourceValue, String searchKey,
                          String hsType, String diskKey);

    /**
     * get adapter list.
     * return:       String
     */
    String getAdapterList(String ipAddress, String resourceType, String resourceValue, String searchKey, String hsType,
                          String diskKey);

    /**
     * get nas volume information without performance.
     * return:       String
     */
    String getNasVolumeInformationNoPerf(String ipAddress, String resourceType, String resourceValue, String searchKey);

    /**
     * get nas information.
     * return:       String
     */
    String getNasVolumeInformation(String ipAddress, String resourceType, String resourceValue, String searchKey);

    /**
     * get vvol datastore information.
     * return:       String
     */
    String getVvolDsInformation(String ipAddress, String resourceType, String resourceValue, String searchKey);

}
