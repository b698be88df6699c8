/*
 * Asks the service for the virtual disks matching a host address and a resource type and value,
 * orders them by name and returns them as a JSON string built by Gson.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.VirtualDisk;
import com.belnonex.storagesystem.evcp.legacy.services.VirtualMachineService;
import com.belnonex.storagesystem.evcp.legacy.services.VirtualMachineServiceImpl;
import com.belnonex.storagesystem.evcp.utils.SortListUtil;
import com.google.gson.Gson;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * The default implementation of {@link VirtualMachineWebService}.
 */
@Service
public class VirtualMachineWebServiceImpl implements VirtualMachineWebService {

    /**
     * Built with new when this bean is created, so this instance is not one supplied by Spring.
     */
    private VirtualMachineService virtualMachineService = new VirtualMachineServiceImpl();


    @Override
    public String getVirtualDiskList(String ipAddress, String resourceType,
        String resourceValue) {
        Gson gson = new Gson();
        List<VirtualDisk> reVirtualDiskList = virtualMachineService.getVirtualDiskList(ipAddress, resourceType,
            resourceValue);
        SortListUtil<VirtualDisk> sortList = new SortListUtil<VirtualDisk>();
        // The result of this call is not used, so the JSON order is whatever order
        // reVirtualDiskList holds afterwards; here that is by getName, ascending.
        sortList.sort(reVirtualDiskList, "getName", "asc");

        return gson.toJson(reVirtualDiskList);
    }

}
