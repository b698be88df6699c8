package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * This interface is the API interface of SASHostDelete. <br/>
 *
 */
public interface ISASHostDeleteAction extends Action {

    /**
     * Delete SASHost. <br/>
     *
     * @param hostNos
     *            Host number list
     * @throws ETLException
     *             Exception occurred in Web API
     */
    void deleteHost(List<PositiveInt> hostNos) throws ETLException;

}
