package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.WWNHost;

import java.util.List;

/**
 * Action for hostwwn/visible.
 */
public interface HostWWNVisibleAction extends Action {

    //
    // ********************************
    // *** ETL I/F ***
    // ********************************
    //
    /**
     * @return list of visible WWN hosts
     *
     * @throws ETLException
     */
    public List<WWNHost> getList() throws ETLException;

}
