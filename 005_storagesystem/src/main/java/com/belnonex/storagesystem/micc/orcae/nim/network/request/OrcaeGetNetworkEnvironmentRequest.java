/*
 * Get-network-environment command 16496, carrying nothing but the module id. It supplies the
 * response object that decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
        code = 16496,
        response = OrcaeGetNetworkEnvironmentResponse.class
)
public class OrcaeGetNetworkEnvironmentRequest extends NIMBaseRequest {

    public OrcaeGetNetworkEnvironmentRequest(int moduleId) {
        super(moduleId);
    }

    @Override
    public int getCommandCode() {
        // This must equal both the annotation code and
        // OrcaeGetNetworkEnvironmentResponse.getCommandCode.
        return 16496;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeGetNetworkEnvironmentResponse();
    }

}
