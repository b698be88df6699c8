package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.RetrieveWWN;

import java.util.List;

/**
 * Action for hostwwn/retrieveall.
 */
public interface HostWWNRetrieveAllAction extends Action {

    //
    // ********************************
    // *** ETL I/F ***
    // ********************************
    //

    /**
     * @return list of visible WWNs
     *
     * @throws ETLException
     */
    public List<RetrieveWWN> visibleRetrieveAll() throws ETLException;

    /**
     * @param target
     *            port type to retrieve
     *
     * @return list of visible WWNs
     *
     * @throws ETLException
     */
    public List<RetrieveWWN> visibleRetrieveAll(PortType target) throws ETLException;
}
