/*
 * Service for storage device registration that forwards listing, adding and deleting to
 * RegistrationWebService. Each method logs a start entry, calls the web service once, logs the end
 * and returns the web service's string without change.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.legacy.webService.RegistrationWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegistrationServiceImpl implements RegistrationService {

    /**
     * Injected by Spring; every method relies on it.
     */
    @Autowired
    private RegistrationWebService webService;

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String getDeviceInfo() {
        // Start log
        MethodName methodName = new MethodName(getClass(), "getDeviceInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // Get Info
        String reDeviceInfo = webService.getDeviceInfo();

        // End log
        serviceLog.end(methodName);
        return reDeviceInfo;
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String addDeviceInfo(String userName, String password, String ipaddr, String sshPort) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "addDeviceInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // The start entry records userName, ipaddr and sshPort, while password goes only to the
        // web service and never into this log entry.
        serviceLog.start(methodName, "userName = " + userName,
                "ipaddr = " + ipaddr, "sshPort = " + sshPort);

        // Add Info
        String result = webService.addDeviceInfo(userName, password, ipaddr, sshPort);

        // End log
        serviceLog.end(methodName);
        return result;
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String deleteDeviceInfo(String[] storageArray) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "deleteDeviceInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // storageArray is passed as received, so a null or empty array reaches the web service;
        // its entries are not logged.
        serviceLog.start(methodName);

        // Delete Info
        String result = webService.deleteDeviceInfo(storageArray);

        // End log
        serviceLog.end(methodName);
        // If the web service throws, no end entry is written for this call.
        return result;
    }

}
