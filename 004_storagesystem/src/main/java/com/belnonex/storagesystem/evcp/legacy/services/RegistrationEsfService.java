package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.EsfRegistrationParams;
import com.belnonex.storagesystem.evcp.data.EsfServerInfoResult;

/**
 * 
 * This RegistrationEsfService is service for registration esf.
 * 
 */
public interface RegistrationEsfService {

    /**
     * 
     * This interface get the list of esf information.
     * 
     * @param isModify
     *            is modify or not.
     * @return esfServerInfo information for esf.
     */
    public abstract EsfServerInfoResult getEsfInformation(boolean isModify);

    /**
     * 
     * This interface Add esf server.
     * 
     * @param esfInfo
     *            esf information.
     * @return esfServerInfo information for esf.
     */
    public EsfServerInfoResult addEsfServer(EsfRegistrationParams esfInfo);

    /**
     * 
     * This interface Delete esf server.
     * 
     * @param ipaddr
     *            ip address of esf.
     * @return esfServerInfo information for esf.
     */
    public EsfServerInfoResult deleteEsfServer(String ipaddr);

    /**
     * 
     * This interface Modify esf server.
     * 
     * @param esfInfo
     *            esf information.
     * @return esfServerInfo information for esf.
     */
    public EsfServerInfoResult modifyEsfServer(EsfRegistrationParams esfInfo);

}
