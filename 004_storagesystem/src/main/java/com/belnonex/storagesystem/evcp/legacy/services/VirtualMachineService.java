package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.VirtualDisk;

import java.util.List;

/**
 * Service class.
 */
public interface VirtualMachineService {

    /**
     * Get virtual disk list.<br>
     * @param ipAddress IP address.
     * @param resourceType Resource type.
     * @param resourceValue Resource value.
     * @return List of virtual disks.
     */
    List<VirtualDisk> getVirtualDiskList(String ipAddress, String resourceType, String resourceValue);

}
