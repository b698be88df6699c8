package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.legacy.webService.AdapterWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This is an Implementation to Processing your requests for Adapters Screens.
 */
@Service
public class AdapterServiceImpl implements AdapterService
{
    /**
     * This is a service of adapter.
     */
    @Autowired
    private AdapterWebService webService;

    /**
     * This is a getServerAdapterList method. This method is to Edit adapter setting screen.
     * @return server adapter list returned by the web service.
     */
    
    @Override
    public String getServerAdapterList(String ipAddress, String resourceType, String resourceValue)
    {
        MethodName name = new MethodName(getClass(), "getServerAdapterList");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        // Start and end bracket only the web service call, so the logged span covers the remote
        // request and nothing else.
        slManager.start(name);
        // The result string is returned unchanged, so a null or empty answer from the web service
        // reaches the caller as is.
        String serverAdapterListInfo = this.webService.getServerAdapterList(ipAddress, resourceType, resourceValue);
        // End is reached only when the call returns normally; an exception from the web service
        // propagates without it.
        slManager.end(name);
        
        return serverAdapterListInfo;
    }

    /**
     * This is a getStorageTargetList method. This method is to Storage Target setting screen.
     * @return storage target list returned by the web service.
     */

    @Override
    public String getStorageTargetList(String ipAddress, String resourceType, String resourceValue,
            String searchKey)
    {
        MethodName name = new MethodName(getClass(), "getStorageTargetList");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        // searchKey is forwarded as is; this layer neither checks nor trims it.
        String storageTargetListInfo = this.webService.getStorageTargetList(ipAddress, resourceType, resourceValue, searchKey);
        slManager.end(name);
        
        return storageTargetListInfo;
    }

    /**
     * This is a getStorageLunList method. This method is to LUN setting screen.
     * @return storage LUN list returned by the web service.
     */
    @Override
    public String getStorageLUNList(String ipAddress, String resourceType, String resourceValue,
            String searchKey, String diskKey)
    {
        MethodName name = new MethodName(getClass(), "getStorageLUNList");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        // Arguments keep the interface order, with ipAddress, resourceType and resourceValue
        // first, as in every method here.
        String storageLUNListInfo = this.webService.getStorageLUNList(ipAddress, resourceType, resourceValue, searchKey, diskKey);
        slManager.end(name);
        
        return storageLUNListInfo;
    }
    
}
