package com.belnonex.storagesystem.evcp.legacy.webService;

/**
 * fromIndex and toIndex are taken as strings, not numbers.
 */
public interface VirtualMachineWebService {

    /**
     * Get the virtual disk list.
     * return:       String
     */
    String getVirtualDiskList(String storageIpAddress, String fromIndex, String toIndex);
}
