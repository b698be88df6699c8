/*
 * Handles storage device registration as JSON: reads, additions and deletions go to a
 * RegistrationService, and Gson serializes the object it returns. User name, password, address and
 * SSH port are forwarded as strings in that order.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.legacy.services.RegistrationService;
import com.belnonex.storagesystem.evcp.legacy.services.RegistrationServiceImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class RegistrationWebServiceImpl implements RegistrationWebService {
    private RegistrationService registrationService = new RegistrationServiceImpl();

    @Override
    public String getDeviceInfo() {
        Gson gson = new Gson();
        return gson.toJson(registrationService.getDeviceInfo());
    }

    @Override
    public String addDeviceInfo(String userName, String password, String ipaddr, String sshPort) {
        Gson gson = new Gson();
        return gson.toJson(registrationService.addDeviceInfo(userName, password, ipaddr, sshPort));
    }

    @Override
    public String deleteDeviceInfo(String[] storageArray) {
        Gson gson = new Gson();
        // The service takes a List, so the array is copied into a new ArrayList in the same order.
        // A null array throws NullPointerException here, and an empty one gives an empty list.
        List<String> storageList = new ArrayList<>();
        Collections.addAll(storageList, storageArray);
        return gson.toJson(registrationService.deleteDeviceInfo(storageList));
    }

}
