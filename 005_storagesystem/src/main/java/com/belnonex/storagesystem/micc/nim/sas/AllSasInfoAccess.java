/*
 * Sends the port SAS name query for the module this access object is bound to and returns the
 * decoded reply.
 */
package com.belnonex.storagesystem.micc.nim.sas;

import com.belnonex.storagesystem.micc.nim.BaseNIMInfoAccess;
import com.belnonex.storagesystem.micc.nim.sas.data.PortSASName;
import com.belnonex.storagesystem.micc.nim.sas.request.RetrievePortSASNameRequest;
import com.belnonex.storagesystem.nim.NIMException;

public class AllSasInfoAccess extends BaseNIMInfoAccess implements SasInfoAccess {

    /**
     * The caller's PortSASName is used only as the source of the CA module ID in the request, and
     * any NIMException from send reaches the caller unchanged.
     */
    public PortSASName retrievePortSASName(PortSASName sas) throws NIMException {
        RetrievePortSASNameRequest request = new RetrievePortSASNameRequest(moduleId(), sas);
        return getNIMAccess().send(request);
    }

}
