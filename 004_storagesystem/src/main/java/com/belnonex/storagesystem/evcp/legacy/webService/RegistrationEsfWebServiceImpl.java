/*
 * Exposes ESF server registration as JSON strings: each method passes its arguments unchanged to a
 * RegistrationEsfService and serializes the result with a Gson built for that call. The only state
 * is that service, so calls need no order, and a null service result becomes the JSON text null.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.EsfRegistrationParams;
import com.belnonex.storagesystem.evcp.legacy.services.RegistrationEsfService;
import com.belnonex.storagesystem.evcp.legacy.services.RegistrationEsfServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

@Service
public class RegistrationEsfWebServiceImpl implements RegistrationEsfWebService {
    /**
     * Created by this class when the bean is constructed rather than injected by Spring, so each
     * instance of this bean has its own service.
     */
    private RegistrationEsfService service = new RegistrationEsfServiceImpl();

    @Override
    public String getEsfInformation(boolean isModify) {
        Gson gson = new Gson();
        return gson.toJson(service.getEsfInformation(isModify));
    }

    @Override
    public String addEsfServer(EsfRegistrationParams params) {
        Gson gson = new Gson();
        return gson.toJson(service.addEsfServer(params));
    }

    @Override
    public String deleteEsfServer(String ipaddr) {
        Gson gson = new Gson();
        return gson.toJson(service.deleteEsfServer(ipaddr));
    }

    @Override
    public String modifyEsfServer(EsfRegistrationParams params) {
        Gson gson = new Gson();
        return gson.toJson(service.modifyEsfServer(params));
    }

}
