package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.VasaServerInfoResult;

/**
 * The VASA provider registration service.
 */
public interface RegistrationVasaProviderService {
    /**
     * Gets the registered VASA provider information.
     *
     * @return VasaServerInfoResult object, VasaServerInfoResult
     */
    VasaServerInfoResult getVasaProvider();

    /**
     * Registers the VASA provider information.
     *
     * @param ipAddress the VASA server IP address
     * @param port the VASA connection port
     * @return VasaServerInfoResult VASA server registered information
     */
    VasaServerInfoResult addVasaProvider(String ipAddress, String port);

    /**
     * Deletes the VASA provider information.
     *
     * @param ipaddr the IP address of VASA server
     * @return VasaServerInfoResult
     */
    VasaServerInfoResult deleteVasaProvider(String ipaddr);

    /**
     * The status of VASA provider connection.
     *
     * @return vasaStatus the state of connection
     */
    String checkVasaConnectionStatus();

    /**
     * Modifies the VASA provider.
     *
     * @param ipAddress the IP address of VASA server
     * @param port the VASA connection port
     * @return VasaServerInfoResult object, VasaServerInfoResult
     */
    VasaServerInfoResult modifyVasaServer(String ipAddress, String port);
}
