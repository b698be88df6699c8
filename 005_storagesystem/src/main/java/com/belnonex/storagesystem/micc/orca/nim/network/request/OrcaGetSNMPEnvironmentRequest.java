/*
 * Names the get-SNMP-environment command for the given microcode ID and carries no payload of its
 * own. It supplies an OrcaGetSNMPEnvironmentResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orca.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * GetSNMPEnvironmentのリクエスト発行クラス.
 */
@NIMCommndRequest(code = 16498,
    response = OrcaGetSNMPEnvironmentResponse.class)
public class OrcaGetSNMPEnvironmentRequest extends NIMBaseRequest {

    /**
     * Orcaのグループから呼び出したいmicrocodeIdを引数に取る.
     *
     * @param microcodeId Orcaグループに対応しているほかのmicrocodeId
     */
    public OrcaGetSNMPEnvironmentRequest(int microcodeId) {
        super(microcodeId);
    }

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        return 16498;
    }

    /** {@inheritDoc} */
    @Override
    public NIMResponse getNIMResponse() {
        // Returns a fresh response on each call, of the same class given in the annotation.
        return new OrcaGetSNMPEnvironmentResponse();
    }
}
