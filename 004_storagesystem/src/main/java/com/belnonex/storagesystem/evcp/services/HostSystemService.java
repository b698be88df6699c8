package com.belnonex.storagesystem.evcp.services;

/**
 * This is an interface to get assigned disk information of a host system.
 */
public interface HostSystemService{
    
    /**
    * This method is used for displaying assigned disk Information.
    *
    * @param ipAddress
    * @param resourceType
    * @param resourceValue
    * @param hsType hostsystem type.
    * @return assigned disk list.
    */
    public String getAssignedDiskList(String ipAddress, String resourceType, String resourceValue, String hsType);
}
