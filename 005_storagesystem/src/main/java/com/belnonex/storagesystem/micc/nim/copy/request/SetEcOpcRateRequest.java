/*
 * Builds request 0x0067, which sends the rate given to the constructor for a logical device in a
 * four-byte extended parameter block; the reply is handled by NIMDefaultResponse.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x0067)
public class SetEcOpcRateRequest extends NIMBaseRequest {
    private int _ecOpcRate;

    public SetEcOpcRateRequest(int logicalDeviceNumber, int ecOpcRate) {
        super(logicalDeviceNumber);
        _ecOpcRate = ecOpcRate;
    }

    @Override
    public int getCommandCode() {
        return 0x0067;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // The rate takes one byte, followed by three reserved bytes, four bytes in all.
        builder.appendByte(_ecOpcRate);
        builder.appendReserved(3);
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
