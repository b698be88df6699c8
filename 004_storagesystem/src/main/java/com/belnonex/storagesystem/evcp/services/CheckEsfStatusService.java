package com.belnonex.storagesystem.evcp.services;

/**
 * This is an interface to check the ESF connection status.
 *
 */
public interface CheckEsfStatusService
{
    /**
     * This is a checkEsfConnectionStatus() method.
     *
     * @return ESF connection status.
     */
    public String checkEsfConnectionStatus();
}
