/*
 * Service for VASA Provider registration that passes listing, adding, deleting, modifying and
 * connection checks to RegistrationVasaProviderWebService. Each method creates a MethodName, logs
 * the start, makes one web service call, logs the end and returns the string result unchanged. No
 * arguments are logged or checked here.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.legacy.webService.RegistrationVasaProviderWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegistrationVasaProviderServiceImpl implements RegistrationVasaProviderService {

    /**
     * Set by Spring field injection; each of the five methods dereferences it.
     */
    @Autowired
    private RegistrationVasaProviderWebService webService;

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String getVasaProvider() {
        // Start log
        MethodName methodName = new MethodName(getClass(), "getVasaProvider");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // Get VASA Provider Info
        String reVasaProvider = webService.getVasaProvider();

        // End log
        serviceLog.end(methodName);
        // The provider list string is returned exactly as the web service produced it.
        return reVasaProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String addVasaProvider(String ipAddress, String port) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "addVasaProvider");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // ipAddress and port stay strings; the port is not parsed as a number here, so a bad value
        // is left to the web service.
        serviceLog.start(methodName);

        // Register
        String result = webService.addVasaProvider(ipAddress, port);

        // End log
        serviceLog.end(methodName);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String deleteVasaProvider(String ipaddr) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "deleteVasaProvider");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // Delete
        String result = webService.deleteVasaProvider(ipaddr);

        // End log
        serviceLog.end(methodName);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String modifyVasaServer(String ipAddress, String port) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "modifyVasaServer");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // Takes the same address and port pair as addVasaProvider and forwards both unchanged.
        serviceLog.start(methodName);

        // Modify
        String result = webService.modifyVasaServer(ipAddress, port);

        // End log
        serviceLog.end(methodName);
        return result;
    }

    @Override
    public String checkVasaConnectionStatus() {
        // Start log
        MethodName methodName = new MethodName(getClass(), "checkVasaConnectionStatus");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // Takes no arguments, so the web service alone decides which connection is checked and how
        // the status string is built.
        serviceLog.start(methodName);

        // Check connection status
        String result = webService.checkVasaConnectionStatus();

        // End log
        serviceLog.end(methodName);
        // An exception from the web service propagates before this end entry is written.
        return result;
    }
}
