/*
 * Request for command code 0x416A whose extended parameters are a fixed 16-byte block: the byte
 * 0xF0 followed by 15 reserved bytes. Orcaj3ReadSensorInformationResponse decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class Orcaj3ReadSensorInformationRequest extends NIMBaseRequest {
    public Orcaj3ReadSensorInformationRequest(int commandId) {
        super(commandId);
    }

    @Override
    public int getCommandCode() {
        return 0x416A;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // 3 + 4 + 4 + 4 reserved bytes follow this first byte, padding the block to 16 bytes.
        builder.appendByte(0xF0);
        builder.appendReserved(3);
        builder.appendReserved(4);
        builder.appendReserved(4);
        builder.appendReserved(4);
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new Orcaj3ReadSensorInformationResponse();
    }
}
