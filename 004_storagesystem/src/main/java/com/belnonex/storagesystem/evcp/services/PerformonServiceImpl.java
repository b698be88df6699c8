/*
 * Performance service that forwards each call to the injected PerformonWebService and wraps it in
 * start and end entries in the service log. Each method builds a MethodName from its class and a
 * fixed method string, logs the start, delegates, logs the end and returns the web service's
 * string unchanged. No argument is checked or transformed here.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.legacy.webService.PerformonWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Performance-related service class implementation.
 *
 */

@Service
public class PerformonServiceImpl implements PerformonService {

    /**
     * Spring injects this when it creates the bean, and every method dereferences it, so an
     * instance made with new outside the container fails on its first call.
     */
    @Autowired
    private PerformonWebService webService;

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String getDeviceInfo() {
        // Start log
        MethodName methodName = new MethodName(getClass(), "getDeviceInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // Get Info
        String result = webService.getDeviceInfo();

        // End log
        serviceLog.end(methodName);
        return result;
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String startPerformance(String ipAddress, String sshPort, String userName, String password,
            String interval, String series, String serial) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "startPerformance");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // Only the method name goes into the start entry; the host, port, credentials, interval
        // and identifiers reach the web service alone.
        serviceLog.start(methodName);

        // Get Info
        String result = webService.startPerformance(
                ipAddress, sshPort, userName, password, interval, series, serial);

        // End log
        serviceLog.end(methodName);
        // If the web service throws, the exception leaves before end is called, so the log keeps a
        // start entry with no matching end.
        return result;
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String stopPerformance(String ipAddress, String sshPort, String userName, String password,
            String series, String serial) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "stopPerformance");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // Get Info
        String result = webService.stopPerformance(ipAddress, sshPort, userName, password, series, serial);

        // End log
        serviceLog.end(methodName);
        return result;
    }
}
