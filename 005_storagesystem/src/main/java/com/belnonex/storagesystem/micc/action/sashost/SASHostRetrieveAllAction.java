package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.RetrieveSAS;

import java.util.List;

/**
 * Retrieves the host WWNs of all SAS ports. <br>
 */
public interface SASHostRetrieveAllAction extends Action {

    /**
     * One entry per SAS port, each carrying its host WWN list.
     */
    List<RetrieveSAS> retrieveAll() throws ETLException;
}
