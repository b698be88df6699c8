/*
 * Builds request 0x00F0, which copies the fields of a RECConsistencyBuffer into a 32-byte extended
 * parameter block for a logical device; the reply is handled by NIMDefaultResponse.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x00F0)
public class SetRECConsistencyBufferRequest extends NIMBaseRequest {
    /**
     * Read only when getExtendedParameters runs, so it must be non-null by then.
     */
    private RECConsistencyBuffer _buffer;

    public SetRECConsistencyBufferRequest(int logicalDeviceNumber, RECConsistencyBuffer buffer) {
        super(logicalDeviceNumber);
        _buffer = buffer;
    }

    @Override
    public int getCommandCode() {
        return 0x00F0;
    }

    @Override
    public byte[] getExtendedParameters() {
        // Bytes 0-3 hold group id, box id index and 2 reserved bytes; bytes 4-7 hold copy type,
        // halt time and 2 reserved bytes; bytes 8-11 hold usage, size, interval and monitor time;
        // bytes 12-31 are reserved.
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.appendByte(_buffer.getGroupId());
        builder.appendByte(_buffer.getBoxIdIndex());
        builder.appendReserved(2);
        builder.appendByte(_buffer.getCopyType());
        builder.appendByte(_buffer.getHaltTime());
        builder.appendReserved(2);
        builder.appendByte(_buffer.getUsage());
        builder.appendByte(_buffer.getSize());
        builder.appendByte(_buffer.getInterval());
        builder.appendByte(_buffer.getMonitorTime());
        builder.appendReserved(20);
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
