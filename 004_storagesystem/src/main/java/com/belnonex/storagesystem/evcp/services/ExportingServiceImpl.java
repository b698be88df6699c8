package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ExecExportParameter;
import com.belnonex.storagesystem.evcp.legacy.webService.ExportingWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This is an Implementation to Processing your requests for Exports Screens.
 */
@Service
public class ExportingServiceImpl implements ExportingService
{
    /**
     * This is a service of exporting.
     */
    @Autowired
    private ExportingWebService webService;

    /**
     * This is a getExportsInfo method. This method is to Exports setting screen.
     * @return exports information returned by the web service.
     */
    
    @Override
    public String getExportsInfo(String ipAddress, String resourceType, String resourceValue)
    {
        // The name string must match the method so its start and end log entries pair up.
        MethodName name = new MethodName(getClass(), "getExportsInfo");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        // End is logged only when the web service returns normally; an exception skips it.
        slManager.start(name);
        String reExportsInfo = this.webService.getExportsInfo(ipAddress, resourceType, resourceValue);
        slManager.end(name);
        
        return reExportsInfo;
    }

    /**
     * This is a execModifyExports() method. This method is to Exports setting screen.
     * @return result returned by the web service.
     * @param params export parameters
     */

    @Override
    public String execModifyExports(ExecExportParameter params)
    {
        MethodName name = new MethodName(getClass(), "execModifyExports");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        // params is forwarded as is; this layer adds no checks before the modification.
        String reExecModifyExports = this.webService.execModifyExports(params);
        slManager.end(name);
        
        // The web service result is returned unchanged to the caller.
        return reExecModifyExports;
    }
}
