package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.Wwn;

import java.util.List;

/**
 * SASHostRetrieve class
 * 
 */
public interface ISASHostRetrieveAction extends Action {

    /**
     * Execute retrieve for change API
     * 
     * @param portID
     *            Port info
     * @return WWN strings
     * @throws ETLException
     *             if this method fails to connect with the CLI Server
     */
    List<Wwn> retrieve(PortID portID) throws ETLException;
}
