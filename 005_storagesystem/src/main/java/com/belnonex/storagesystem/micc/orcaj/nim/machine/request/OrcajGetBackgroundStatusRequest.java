/*
 * Requests the background status; the command carries only the module id and names
 * OrcajGetBackgroundStatusResponse as its decoder.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
        code = 0x000C,
        response = OrcajGetBackgroundStatusResponse.class)
public class OrcajGetBackgroundStatusRequest extends NIMBaseRequest {

    /**
     * Does not override getExtendedParameters, so its parameters are whatever NIMBaseRequest
     * supplies.
     */
    public OrcajGetBackgroundStatusRequest(int moduleId) {
        super(moduleId);
    }

    @Override
    public int getCommandCode() {
        return 0x000C;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcajGetBackgroundStatusResponse();
    }

}
