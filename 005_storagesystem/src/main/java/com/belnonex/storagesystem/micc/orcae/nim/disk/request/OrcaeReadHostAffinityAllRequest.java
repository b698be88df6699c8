/*
 * Defines command 16462, which reads all host affinity settings, and adds no extended parameters
 * of its own. The annotation, getCommandCode and getNIMResponse tie it to
 * OrcaeReadHostAffinityAllResponse.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 16462, response = OrcaeReadHostAffinityAllResponse.class)
public class OrcaeReadHostAffinityAllRequest extends NIMBaseRequest {

    public OrcaeReadHostAffinityAllRequest(int transactionId) {
        super(transactionId);
    }

    @Override
    public int getCommandCode() {
        return 16462;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeReadHostAffinityAllResponse();
    }

}
