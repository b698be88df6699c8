/*
 * Contract for packaging the server logs and returning the archive name.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

public interface LogDownloadService {
    public String getServerLogFile();
}
