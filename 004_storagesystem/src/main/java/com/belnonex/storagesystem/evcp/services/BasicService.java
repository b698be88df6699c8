package com.belnonex.storagesystem.evcp.services;

import com.vmware.vim25.ManagedObjectReference;

/**
 * This is an interface to get error messages, refresh the database, check the ESF file and check NFS datastores.
 */
public interface BasicService
{
    /**
     * This is a getErrorMessage() method.
     *
     * @param messageCode message code.
     * @return error message.
     */
    public String getErrorMessage(int messageCode);

    /**
     * Refreshes the database and returns the result as text.
     */
    public String refreshDb();

    /**
     * Checks the ESF setting file; the result is text.
     */
    public String checkEsfFile();

    /**
     * The result is a String, not a boolean.
     */
    public String isNfsDatastore(ManagedObjectReference dsMor, String ipAddr);
}
