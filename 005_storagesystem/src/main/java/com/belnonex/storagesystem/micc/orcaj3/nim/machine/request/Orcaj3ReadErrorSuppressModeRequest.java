/*
 * Request for command code 0x4082 that adds no parameters of its own.
 * Orcaj3ReadErrorSuppressModeResponse decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class Orcaj3ReadErrorSuppressModeRequest extends NIMBaseRequest {
    public Orcaj3ReadErrorSuppressModeRequest(int commandId) {
        super(commandId);
    }

    @Override
    public int getCommandCode() {
        return 0x4082;
    }

    /**
     * Each call builds a new response object.
     */
    @Override
    public NIMResponse getNIMResponse() {
        return new Orcaj3ReadErrorSuppressModeResponse();
    }
}
