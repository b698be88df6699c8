/*
 * Turns VASA provider registration calls into JSON strings. Each method hands its ipaddr and port
 * strings, or nothing, straight to a RegistrationVasaProviderService and serializes the result
 * with a Gson built for that call. No parsing or format check happens here, so the port stays a
 * string all the way to the service.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.legacy.services.RegistrationVasaProviderService;
import com.belnonex.storagesystem.evcp.legacy.services.RegistrationVasaProviderServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

@Service
public class RegistrationVasaProviderWebServiceImpl implements RegistrationVasaProviderWebService {
    /**
     * This bean builds its own instance when it is constructed, and all five methods share it.
     */
    private RegistrationVasaProviderService registrationVasaProviderService = new RegistrationVasaProviderServiceImpl();

    @Override
    public String addVasaProvider(String ipaddr, String port) {
        Gson gson = new Gson();
        return gson.toJson(registrationVasaProviderService.addVasaProvider(ipaddr, port));
    }

    @Override
    public String deleteVasaProvider(String ipaddr) {
        Gson gson = new Gson();
        return gson.toJson(registrationVasaProviderService.deleteVasaProvider(ipaddr));

    }

    @Override
    public String getVasaProvider() {
        Gson gson = new Gson();
        return gson.toJson(registrationVasaProviderService.getVasaProvider());
    }

    /**
     * Takes no arguments, so the status returned is whatever the service reports, serialized as
     * is.
     */
    @Override
    public String checkVasaConnectionStatus() {
        Gson gson = new Gson();
        return gson.toJson(registrationVasaProviderService.checkVasaConnectionStatus());
    }

    @Override
    public String modifyVasaServer(String ipaddr, String port) {
        Gson gson = new Gson();
        return gson.toJson(registrationVasaProviderService.modifyVasaServer(ipaddr, port));
    }

}
