/*
 * Service for ESF registration that hands each request to RegistrationEsfWebService unchanged and
 * returns its string result as is. Each method builds a MethodName, logs the start through
 * ServiceLogManager, delegates, logs the end and returns. State is kept only in the injected web
 * service field, and nothing is parsed or validated at this layer.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.EsfRegistrationParams;
import com.belnonex.storagesystem.evcp.legacy.webService.RegistrationEsfWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegistrationEsfServiceImpl implements RegistrationEsfService {

    /**
     * Filled by Spring field injection; all four methods depend on it being non-null.
     */
    @Autowired
    private RegistrationEsfWebService webService;

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String getEsfInformation(final boolean isModify) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "getEsfInformation");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // The isModify flag is not written to the start entry; it affects only what the web
        // service returns.
        serviceLog.start(methodName);

        // Get ESF Info
        String result = webService.getEsfInformation(isModify);

        // End log
        serviceLog.end(methodName);
        // Whatever the web service returns is passed back untouched, null included.
        return result;
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String addEsfServer(final EsfRegistrationParams params) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "addEsfServer");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // The same params object goes to the web service; this layer reads none of its fields, so
        // missing values are only caught downstream, if at all.
        serviceLog.start(methodName);

        // Register
        String result = webService.addEsfServer(params);

        // End log
        serviceLog.end(methodName);
        return result;
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String deleteEsfServer(final String ipaddr) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "deleteEsfServer");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // No check on ipaddr here; a null or empty address reaches the web service unchanged.
        serviceLog.start(methodName);

        // Delete
        String result = webService.deleteEsfServer(ipaddr);

        // End log
        serviceLog.end(methodName);
        return result;
    }

    /*--------------------------------------------------------------------------------------------*/

    @Override
    public String modifyEsfServer(final EsfRegistrationParams params) {
        // Start log
        MethodName methodName = new MethodName(getClass(), "modifyEsfServer");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // Modify
        String result = webService.modifyEsfServer(params);

        // End log
        serviceLog.end(methodName);
        // A thrown exception skips the end entry because the end call is not in a finally block.
        return result;
    }
}
