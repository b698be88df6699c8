/*
 * Request for command code 0x41AE that adds no parameters of its own. Its annotation registers
 * Orcaj3ReadModelSupplementInformationResponse as the class that decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = Orcaj3ReadModelSupplementInformationRequest.CODE, response = Orcaj3ReadModelSupplementInformationResponse.class)
public class Orcaj3ReadModelSupplementInformationRequest extends NIMBaseRequest {
    public static final int CODE = 0x41AE;

    public Orcaj3ReadModelSupplementInformationRequest(int commandId) {
        super(commandId);
    }

    @Override
    public int getCommandCode() {
        return CODE;
    }

    /**
     * Each call builds a new response object.
     */
    @Override
    public NIMResponse getNIMResponse() {
        return new Orcaj3ReadModelSupplementInformationResponse();
    }
}
