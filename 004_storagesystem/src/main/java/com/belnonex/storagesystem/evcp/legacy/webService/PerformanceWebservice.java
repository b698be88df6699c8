/*
 * Declares a performance-list lookup whose answer is a JSON string.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

public interface PerformanceWebservice {
    String getPerformanceList(String ipAddr, String resourceType, String resourceValue);
}
