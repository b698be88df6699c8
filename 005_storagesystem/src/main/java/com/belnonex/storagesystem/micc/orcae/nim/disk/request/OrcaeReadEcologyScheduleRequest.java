/*
 * Defines command 16661, which reads the ecology schedules. It adds no extended parameters of its
 * own, and getNIMResponse supplies the response class that decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class OrcaeReadEcologyScheduleRequest extends NIMBaseRequest {

    public OrcaeReadEcologyScheduleRequest(int transactionId) {
        super(transactionId);
    }

    @Override
    public int getCommandCode() {
        return 16661;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeReadEcologyScheduleResponse();
    }
}
