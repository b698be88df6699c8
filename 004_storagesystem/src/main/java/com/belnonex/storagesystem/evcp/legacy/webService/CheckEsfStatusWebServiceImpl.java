/*
 * Reports ESF connection status as a Gson JSON string, taken from a CheckEsfStatusServiceImpl that
 * the constructor creates.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.legacy.services.CheckEsfStatusService;
import com.belnonex.storagesystem.evcp.legacy.services.CheckEsfStatusServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

/**
 * Service class.
 */
@Service
public class CheckEsfStatusWebServiceImpl implements CheckEsfStatusWebService {
    private CheckEsfStatusService service;
    
    /**
     * Constructor of CheckEsfStatusWebServiceImpl class.
     */
    public CheckEsfStatusWebServiceImpl() {
        super();
        this.service = new CheckEsfStatusServiceImpl();
    }
    
    @Override
    public String checkEsfConnectionStatus() {
        Gson gson = new Gson();
        // A new Gson instance per call serializes whatever status object the service returns.
        return gson.toJson(this.service.checkEsfConnectionStatus());
    }
    
}
