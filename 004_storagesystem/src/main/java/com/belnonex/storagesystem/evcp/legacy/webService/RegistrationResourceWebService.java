package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.RaidTPPinfoForCreate;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;

/**
 * Every method returns JSON text. The implementation serializes the service result instead of
 * returning objects, so callers get strings, not typed data.
 */
public interface RegistrationResourceWebService {

    /**
     * get register resource
     */
    String getResource();

    /**
     * get RaidTPP resource
     */
    String getRaidTppResource(String ipAddr);

    /**
     * get Drive Information
     */
    String getDriveInfo(String ipAddr);

    /**
     * get Support Information
     */
    String getSupportInfo(String ipAddr);

    /**
     * create resource information
     */
    String createResource(RaidTPPinfoForCreate raidTPPCreate);

    /**
     * add resource information
     */
    String addResource(String ipaddr, String type, String name);

    /**
     * delete register resource
     */
    String deleteResource(ResourceInformation[] resourceArray);

}
