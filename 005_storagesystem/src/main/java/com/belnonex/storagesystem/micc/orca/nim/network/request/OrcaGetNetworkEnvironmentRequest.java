/*
 * Carries no payload of its own. It names the get-network-environment command for the given
 * microcode ID and hands back an OrcaGetNetworkEnvironmentResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orca.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * GetNetworkEnvironmentのリクエストを発行するクラス.
 */
@NIMCommndRequest(code = 16496,
    response = OrcaGetNetworkEnvironmentResponse.class)
public class OrcaGetNetworkEnvironmentRequest extends NIMBaseRequest {

    /**
     * OrcaGetNetworkEnvironmentのリクエストを生成します
     *
     * @param microcodeId Orcaに設定されているmicrocodeId
     */
    public OrcaGetNetworkEnvironmentRequest(int microcodeId) {
       super(microcodeId);
    }

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        return 16496;
    }

    /** {@inheritDoc} */
    @Override
    public NIMResponse getNIMResponse() {
        // Returns a new response object on each call, matching the class named in the annotation.
        return new OrcaGetNetworkEnvironmentResponse();
    }
}
