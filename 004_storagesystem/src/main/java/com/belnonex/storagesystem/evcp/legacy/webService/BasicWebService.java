package com.belnonex.storagesystem.evcp.legacy.webService;

import com.vmware.vim25.ManagedObjectReference;

/**
 * Service class.
 */
public interface BasicWebService {

    /**
     * Get error message.
     *
     * @param messageCode message code
     * @return error message data.
     */
    public String getErrorMessage(int messageCode);
    
    /**
     * Refresh DB.
     * @return String.
     */
    public String refreshDb();
    
    /**
     * Check ESF file.
     * @return file status
     */
    public String checkEsfFile();
    
    /**
    *
    * @param dsMor Datastore reference.
    * @param ipAddr IP address.
    * @return NFS Datastore / Non-NFS Datastore.
    */
   public String isNfsDatastore(ManagedObjectReference dsMor, String ipAddr);
}
