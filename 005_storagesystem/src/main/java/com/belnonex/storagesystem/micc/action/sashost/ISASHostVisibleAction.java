package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SASHost;

import java.util.List;

/**
 * This interface is the API interface of SASHostVisible. <br/>
 *
 */
public interface ISASHostVisibleAction extends Action {

    /**
     * Get SASHost visible list. <br/>
     *
     * @return Host definition list
     * @throws ETLException
     *             Exception occurred in Web API
     */
    List<SASHost> getHostList() throws ETLException;

}
