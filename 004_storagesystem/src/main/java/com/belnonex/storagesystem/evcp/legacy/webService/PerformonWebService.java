/*
 * Declares reading device info and starting or stopping performance collection on a host reached
 * by address, SSH port and credentials, each answered as a string. Stopping takes the same
 * connection values as starting, except the interval.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

public interface PerformonWebService {
    String getDeviceInfo();

    String startPerformance(String ipAddress, String sshPort, String userName,
                               String password, String interval, String promSeries,
                               String serial);

    String stopPerformance(String ipAddress, String sshPort, String userName,
                           String password, String promSeries, String serial);
}
