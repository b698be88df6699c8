package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.legacy.webService.VirtualMachineWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service layer of virtual machine.
 * <p>
 * gets virtual disk list.
 * <p>
 * Use
 * {@link com.belnonex.storagesystem.evcp.legacy.webService.VirtualMachineWebService
 * VirtualMachineWebService} class to invoke WebAPI.
 *
 */
@Service
public class VirtualMachineServiceImpl extends StorageViewServiceImpl implements VirtualMachineService {

    @Autowired
    private VirtualMachineWebService webService;

    @Override
    public String getVirtualDiskList(String ipAddress, String resourceType, String resourceValue) {
        // Logging the event
        MethodName methodName = new MethodName(this.getClass(), "getVirtualDiskList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        String reVirtualDiskArray = webService.getVirtualDiskList(ipAddress, resourceType, resourceValue);
        // Logging the event
        serviceLog.end(methodName);
        return reVirtualDiskArray;
    }
}
