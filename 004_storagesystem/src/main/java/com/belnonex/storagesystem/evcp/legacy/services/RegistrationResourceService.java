package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.RaidTPPinfoForCreate;
import com.belnonex.storagesystem.evcp.data.file.DriveInfoResult;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.evcp.data.file.ResourceResult;

import java.util.List;
import java.util.Map;

/**
 * 
 * This RegistrationResourceService is service for add/delete/list resource.
 * 
 */
public interface RegistrationResourceService {

    /**
     * 
     * This interface get the list of resources.
     * 
     * @return resource information.
     */
    public ResourceResult getResource();

    /**
     * 
     * This interface get the list of Raid-TPP resource.
     * 
     * @param ipAddress
     *            IP Address of the required storage.
     * @return resource information.
     */
    public ResourceResult getRaidTppResource(String ipAddress);

    /**
     * 
     * This interface Get Driver Info.
     * 
     * @param ipAddress
     *            IP Address of the required storage.
     * @return Driver information for Sort Drives dialog.
     */
    public DriveInfoResult getDriveInfo(String ipAddress);
    
    /**
     * Returns support information for the storage at the given IP address, as string keys mapped
     * to string values. The keys and their meaning are set by the implementation.
     */
    public Map<String, String> getSupportInfo(String ipAddress);

    /**
     * 
     * This interface Create volume or pool for add resource.
     * 
     * @param raidInfo
     *            Information of choice.
     * @return Result after create.
     */
    public ResourceResult createResource(RaidTPPinfoForCreate raidInfo);

    /**
     * 
     * This interface Add resource which are created.
     * 
     * @param ipAddress
     *            IP Address of the required storage.
     * @param volName
     *            Volume Name.
     * @param lunID
     *            LUN ID.
     * @return Result after add.
     */
    public ResourceResult addResource(String ipAddress, String volName, String lunID);

    /**
     * 
     * This interface Delete resource.
     * 
     * @param resourceList
     *            Resource information.
     * @return Delete result.
     */
    public ResourceResult deleteResource(List<ResourceInformation> resourceList);

}
