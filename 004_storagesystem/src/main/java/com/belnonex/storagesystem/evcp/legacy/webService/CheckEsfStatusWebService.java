package com.belnonex.storagesystem.evcp.legacy.webService;

/**
 * Service class.
 */
public interface CheckEsfStatusWebService {

    /**
     * Check ESF connection status.
     * @return Status of ESF.
     */
    public String checkEsfConnectionStatus();
}
