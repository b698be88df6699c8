package com.belnonex.storagesystem.micc.nim.sas;

import com.belnonex.storagesystem.micc.nim.NIMInfoAccess;
import com.belnonex.storagesystem.micc.nim.sas.data.PortSASName;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * NIM access for SAS port names. Get instances through SasInfoAccessFactory, which rejects some
 * device types.
 */
public interface SasInfoAccess extends NIMInfoAccess {

    /**
     * <p>
     * Retrieves the SAS Name(s) of the ports of the specified CA module.</p>
     *
     * @param sas a placeholder for the SAS Name(s).
     * @return SAS Name(s)
     * @throws NIMException
     */
    public abstract PortSASName retrievePortSASName(PortSASName sas) throws NIMException;

}
