/*
 * Passes error message, database refresh, ESF file check and NFS datastore requests unchanged to
 * an EvcpServiceImpl created in the constructor. Each result is returned serialized to JSON by a
 * new Gson instance per call.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.legacy.services.EvcpService;
import com.belnonex.storagesystem.evcp.legacy.services.EvcpServiceImpl;
import com.google.gson.Gson;
import com.vmware.vim25.ManagedObjectReference;

import org.springframework.stereotype.Service;

/**
 * Service class.
 */
@Service
public class BasicWebServiceImpl implements BasicWebService {

    /** EVCP Service. */
    private EvcpService evcpService;

    /**
     * Constructor of BasicWebServiceImpl.
     */
    public BasicWebServiceImpl() {
        super();
        // Each instance builds its own EVCP service during construction.
        this.evcpService = new EvcpServiceImpl();
    }

    @Override
	public String getErrorMessage(int messageCode) {
        Gson gson = new Gson();
		return gson.toJson(evcpService.getErrorMessage(messageCode));
    }
    
    @Override
    public String refreshDb() {
        Gson gson = new Gson();
        return gson.toJson(evcpService.refreshDb());
    }
    
    @Override
    public String checkEsfFile() {
        Gson gson = new Gson();
        return gson.toJson(evcpService.checkEsfFile());
    }
    /**
    *
    * @param dsMor Datastore reference.
    * @param ipAddr IP address.
    * @return NFS Datastore / Non-NFS Datastore.
    */
   @Override
   public String isNfsDatastore(ManagedObjectReference dsMor, String ipAddr) {
       Gson gson = new Gson();
       // The datastore reference and IP address go straight to the EVCP service; only its answer
       // is turned into JSON.
       return gson.toJson(evcpService.isNfsDatastore(dsMor, ipAddr));
   }
}
