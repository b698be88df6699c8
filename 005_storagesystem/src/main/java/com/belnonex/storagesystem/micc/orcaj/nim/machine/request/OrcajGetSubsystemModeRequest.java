/*
 * Requests the subsystem mode; only the module id is sent, and OrcajGetSubsystemModeResponse
 * decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
        code = 0x0062,
        response = OrcajGetSubsystemModeResponse.class)
public class OrcajGetSubsystemModeRequest extends NIMBaseRequest {

    /**
     * Adds no extended parameters of its own; the parameters come from NIMBaseRequest.
     */
    public OrcajGetSubsystemModeRequest(int moduleId) {
        super(moduleId);
    }

    @Override
    public int getCommandCode() {
        return 0x0062;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcajGetSubsystemModeResponse();
    }

}
