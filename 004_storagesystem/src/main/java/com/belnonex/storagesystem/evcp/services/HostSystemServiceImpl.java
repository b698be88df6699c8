/*
 * Returns the assigned disk list for a host system by passing the address, resource and hsType
 * arguments to the injected web service and returning its string unchanged, with start and end
 * logged around the call; the class also inherits the storage view service's members.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.legacy.webService.HostSystemWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This is an Implementation to get assigned disk Information.
 */
@Service
public class HostSystemServiceImpl extends StorageViewServiceImpl implements HostSystemService
{
    /**
     * this.webService below refers to this field, which has the host-system web service type, not
     * to anything from the superclass.
     */
    @Autowired
    private HostSystemWebService webService;

    /**
    * getAssignedDiskList() gets the assigned disk list from the web service.
    */
    @Override
    public String getAssignedDiskList(String ipAddress, String resourceType, String resourceValue, String hsType)
    {
        MethodName name = new MethodName(getClass(), "getAssignedDiskList");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        String reAssignedDiskList = this.webService.getAssignedDiskList(ipAddress, resourceType, resourceValue, hsType);
        slManager.end(name);
        
        return reAssignedDiskList;
    }
}
