package com.belnonex.storagesystem.evcp.services;

/**
 * Service layer of virtual machine.
 * <p>
 * get virtual disk list<br>
 *
 */
public interface VirtualMachineService {

    /**
     * Get virtual disk list<br>
     *
     * @param ipAddress ip address
     * @param resourceType resource type
     * @param resourceValue resource value
     * @return Virtual disk list.
     */
    String getVirtualDiskList(String ipAddress, String resourceType, String resourceValue);
}
