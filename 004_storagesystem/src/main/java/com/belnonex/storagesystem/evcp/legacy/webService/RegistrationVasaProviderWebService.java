package com.belnonex.storagesystem.evcp.legacy.webService;

/**
 * All methods return JSON text. ipaddr and port arrive as strings and are forwarded without
 * parsing.
 */
public interface RegistrationVasaProviderWebService {

    /**
     * add register vasa provider
     */
    String addVasaProvider(String ipaddr, String port);

    /**
     * delete register vasa provider
     */
    String deleteVasaProvider(String ipaddr);

    /**
     * get vasa provider information
     */
    String getVasaProvider();

    /**
     * check vasa provider connection
     */
    String checkVasaConnectionStatus();

    /**
     * modify vasa server
     */
    String modifyVasaServer(String ipaddr, String port);
}
