package com.belnonex.storagesystem.evcp.legacy.webService;

/**
 * All methods return JSON text. addDeviceInfo takes the credentials and SSH port as plain strings.
 */
public interface RegistrationWebService {

    /**
     * get register storage device information
     */
    String getDeviceInfo();

    /**
     * add register storage device information
     */
    String addDeviceInfo(String userName, String password, String ipaddr, String sshPort);

    /**
     * delete register storage device information
     */
    String deleteDeviceInfo(String[] storageArray);

}
