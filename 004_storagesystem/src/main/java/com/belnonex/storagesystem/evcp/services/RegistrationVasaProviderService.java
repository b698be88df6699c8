package com.belnonex.storagesystem.evcp.services;

/**
 * VASA Provider registration operations. Every method returns the web service reply as a String
 * without changing it.
 */
public interface RegistrationVasaProviderService {
    /**
     * This method returns registered VASA providers list.
     *
     * @return String
     */
    String getVasaProvider();

    /**
     * This method registers VASA Provider with vCenter.
     *
     * @param ipAddress VASA Provider IP address
     * @param port      Port of VASA Provider
     * @return String
     */
    String addVasaProvider(final String ipAddress, final String port);

    /**
     * This method deletes VASA Provider from vCenter.
     *
     * @param ipaddr VASA Provider IP address
     * @return String
     */
    String deleteVasaProvider(final String ipaddr);

    /**
     * This method modifies VASA Provider registration information.
     *
     * @param ipAddress VASA Provider IP address
     * @param port      Port of VASA Provider
     * @return String
     */
    String modifyVasaServer(final String ipAddress, final String port);

    /**
     * This method check VASA connection status.
     *
     * @return String
     */
    String checkVasaConnectionStatus();

}
