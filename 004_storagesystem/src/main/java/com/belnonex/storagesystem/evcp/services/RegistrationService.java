package com.belnonex.storagesystem.evcp.services;

/**
 * Storage registration operations. Each returns the web service reply as a String, which the
 * implementation passes through unchanged.
 */
public interface RegistrationService {

    /**
     * This method returns registered storage list.
     *
     * @return String
     */
    String getDeviceInfo();

    /**
     * This method adds registered storage information.
     *
     * @param userName     Username of storage
     * @param password     Password of storage
     * @param ipaddr       Management IP of storage which you want to add
     * @param sshPort      Port number of storage connection
     * @return String
     */
    String addDeviceInfo(final String userName, final String password, final String ipaddr, final String sshPort);

    /**
     * This method deletes registered storage information.
     *
     * @param storageArray String
     * @return String
     */
    String deleteDeviceInfo(final String[] storageArray);
}
