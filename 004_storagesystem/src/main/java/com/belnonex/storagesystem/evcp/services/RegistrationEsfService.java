package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.EsfRegistrationParams;

/**
 * ESF registration operations. The implementation returns each web service reply as a String
 * without changing it.
 */
public interface RegistrationEsfService {
    /**
     * This method returns registered ESF information.
     *
     * @param isModify whether the information is requested for modification
     * @return String
     */
    String getEsfInformation(final boolean isModify);

    /**
     * This method registers ESF with vCenter.
     *
     * @param params EsfRegistrationParams
     * @return String
     */
    String addEsfServer(final EsfRegistrationParams params);

    /**
     * This method deletes ESF from vCenter.
     *
     * @param ipaddr ESF IP address
     * @return String
     */
    String deleteEsfServer(final String ipaddr);

    /**
     * This method modifies ESF registration information.
     *
     * @param params EsfRegistrationParams
     * @return String
     */
    String modifyEsfServer(final EsfRegistrationParams params);

}
