package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASHost;

import java.util.List;

/**
 * This interface is the API interface of SASHostAdd. <br/>
 *
 */
public interface ISASHostAddAction extends Action {

    /**
     * Add SASHost. <br/>
     *
     * @param sashosts
     *            New host definition
     * @return The list of assigned host NOs
     * @throws ETLException
     *             Exception occurred in Web API
     */
    List<PositiveInt> addHost(List<SASHost> sashosts) throws ETLException;

}
