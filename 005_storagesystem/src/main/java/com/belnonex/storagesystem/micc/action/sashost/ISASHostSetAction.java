package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SASHost;

import java.util.List;

/**
 * This interface is the API interface of SASHostSet. <br/>
 *
 */
public interface ISASHostSetAction extends Action {

    /**
     * Set SASHost. <br/>
     *
     * @param sashosts
     *            Host definition after updating
     * @throws ETLException
     *             Exception occurred in Web API
     */
    void setHost(List<SASHost> sashosts) throws ETLException;

}
