/*
 * Serves resource registration requests by forwarding each call to a RegistrationResourceService
 * and returning its result as a Gson JSON string. Every method except deleteResource passes its
 * arguments through untouched. deleteResource first copies the incoming array into a list, because
 * the service takes a List. No state is shared between calls besides the one service instance.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.RaidTPPinfoForCreate;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.evcp.legacy.services.RegistrationResourceService;
import com.belnonex.storagesystem.evcp.legacy.services.RegistrationResourceServiceImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class RegistrationResourceWebServiceImpl implements RegistrationResourceWebService {
    /**
     * Created directly at construction, not injected; it is the only field and every method uses
     * it.
     */
    private RegistrationResourceService registrationResourceService = new RegistrationResourceServiceImpl();

    @Override
    public String getResource() {
        Gson gson = new Gson();
        return gson.toJson(registrationResourceService.getResource());
    }

    @Override
    public String getRaidTppResource(String ipAddr) {
        Gson gson = new Gson();
        return gson.toJson(registrationResourceService.getRaidTppResource(ipAddr));
    }

    @Override
    public String getDriveInfo(String ipAddr) {
        Gson gson = new Gson();
        return gson.toJson(registrationResourceService.getDriveInfo(ipAddr));
    }

    @Override
    public String getSupportInfo(String ipAddr) {
        Gson gson = new Gson();
        return gson.toJson(registrationResourceService.getSupportInfo(ipAddr));
    }

    @Override
    public String createResource(RaidTPPinfoForCreate raidTPPCreate) {
        Gson gson = new Gson();
        return gson.toJson(registrationResourceService.createResource(raidTPPCreate));
    }

    @Override
    public String addResource(String ipaddr, String type, String name) {
        Gson gson = new Gson();
        return gson.toJson(registrationResourceService.addResource(ipaddr, type, name));
    }

    @Override
    public String deleteResource(ResourceInformation[] resourceArray) {
        // The array must be non-null, because Collections.addAll reads its length and throws
        // NullPointerException on null. An empty array yields an empty list. A two-element array
        // [a, b] becomes the list [a, b] in the same order, in a new ArrayList the caller's array
        // does not share.
        List<ResourceInformation> resourceList = new ArrayList<>();
        Collections.addAll(resourceList, resourceArray);
        Gson gson = new Gson();
        return gson.toJson(registrationResourceService.deleteResource(resourceList));

    }

}
