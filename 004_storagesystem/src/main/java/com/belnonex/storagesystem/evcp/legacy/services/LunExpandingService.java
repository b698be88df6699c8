package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.ExpandDatastoreInfo;
import com.belnonex.storagesystem.evcp.data.ExpandLunParameter;
import com.belnonex.storagesystem.evcp.data.ExpandLunResult;

/**
 * Legacy service for expanding LUN capacities.
 */
public interface LunExpandingService {

    /**
     * Get and organize necessary data to expand LUN capacities.
     *
     * @param ipAddress
     * @param resourceType
     * @param resourceValue
     * @return ExpandDatastoreInfo
     */
    public ExpandDatastoreInfo getExpandDatastoreInfo(String ipAddress, String resourceType, String resourceValue);

    /**
     * Expands LUN capacities.
     *
     * @param reqObj
     * @return expandLunResult
     */
    public ExpandLunResult execExpandLun(ExpandLunParameter reqObj);

}
