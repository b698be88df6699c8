/*
 * Defines command 16455, which reads the host response settings. It adds no extended parameters,
 * and getNIMResponse returns the OrcaeReadHostResponseResponse that decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class OrcaeReadHostResponseRequest extends NIMBaseRequest {

    public OrcaeReadHostResponseRequest(int transactionId) {
        super(transactionId);
    }

    @Override
    public int getCommandCode() {
        return 16455;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeReadHostResponseResponse();
    }

}
