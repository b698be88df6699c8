/*
 * Reports the ESF connection status by asking the injected web service and returning its string
 * unchanged, logging a start and an end entry around the call.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.legacy.webService.CheckEsfStatusWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This is an Implementation to check the ESF connection status.
 *
 */
@Service
public class CheckEsfStatusServiceImpl implements CheckEsfStatusService
{
    /**
     * Spring sets this by injection; an instance built with new keeps it null, and the call below
     * would then fail.
     */
    @Autowired
    private CheckEsfStatusWebService webService;

    /**
     * This is a checkEsfConnectionStatus method.
     */
    @Override
    public String checkEsfConnectionStatus()
    {
        MethodName name = new MethodName(getClass(), "checkEsfConnectionStatus");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        String reCheckEsfConnectionStatus = this.webService.checkEsfConnectionStatus();
        // end is reached only if the web-service call returns normally.
        slManager.end(name);
        
        return reCheckEsfConnectionStatus;
    }
}
