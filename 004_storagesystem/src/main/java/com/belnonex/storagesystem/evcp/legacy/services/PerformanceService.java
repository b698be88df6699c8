package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.Performance;

import java.util.List;

/**
 * Lists performance entries for one resource, looked up through the server at the given IP
 * address.
 */
public interface PerformanceService {
    /**
     * get Performance List.
     * 
     * @param ipAddress
     *            ip address.
     * @param resourceType
     *            resource type.
     * @param resourceValue
     *            resource value.
     * @return performance list.
     */
    public List<Performance> getPerformanceList(String ipAddress, String resourceType, String resourceValue);
}
