/*
 * Request for command code 0x4001 that adds no parameters of its own. Its annotation registers the
 * code together with Orcaj3ReadMachineIdResponse, and getNIMResponse builds that response to
 * decode the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = Orcaj3ReadMachineIdRequest.CODE, response = Orcaj3ReadMachineIdResponse.class)
public class Orcaj3ReadMachineIdRequest extends NIMBaseRequest {
    /**
     * Orcaj3ReadMachineIdResponse returns this same constant and is registered under it.
     */
    public static final int CODE = 0x4001;

    public Orcaj3ReadMachineIdRequest(int commandId) {
        super(commandId);
    }

    @Override
    public int getCommandCode() {
        return CODE;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new Orcaj3ReadMachineIdResponse();
    }
}
