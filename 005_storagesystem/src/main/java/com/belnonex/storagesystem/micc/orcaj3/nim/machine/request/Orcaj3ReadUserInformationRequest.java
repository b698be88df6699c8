/*
 * Request for command code 0x4003 that adds no parameters of its own. Its annotation ties the code
 * to Orcaj3ReadUserInformationResponse, and getNIMResponse builds that response for the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = Orcaj3ReadUserInformationRequest.CODE, response = Orcaj3ReadUserInformationResponse.class)
public class Orcaj3ReadUserInformationRequest extends NIMBaseRequest {
    /**
     * The response class returns this same constant and is registered under it.
     */
    public static final int CODE = 0x4003;

    public Orcaj3ReadUserInformationRequest(int commandId) {
        super(commandId);
    }

    @Override
    public int getCommandCode() {
        return CODE;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new Orcaj3ReadUserInformationResponse();
    }
}
