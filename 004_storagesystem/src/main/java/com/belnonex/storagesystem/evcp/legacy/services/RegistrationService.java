package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.RegisteredStorage;

import java.util.List;

/**
 * 
 * This RegistrationService is service for add/modify/delete a device.
 * 
 */
public interface RegistrationService {

    /**
     * 
     * This interface get the list of registered device.
     * 
     */
    public RegisteredStorage getDeviceInfo();

    /**
     * 
     * This interface add the list of registered device.
     * 
     * @param userName
     *            add a device USER NAME.
     * @param password
     *            add a device PASSWORD.
     * @param ipaddr
     *            add a device IP address.
     * @param sshPort
     *            add a device SSH port.
     */
    public RegisteredStorage addDeviceInfo(String userName, String password, String ipaddr, String sshPort);

    /**
     * 
     * This interface delete the list of registered device.
     * 
     * @param delTargets
     *            a device which will be deleted.
     */
    public RegisteredStorage deleteDeviceInfo(List<String> delTargets);

}
