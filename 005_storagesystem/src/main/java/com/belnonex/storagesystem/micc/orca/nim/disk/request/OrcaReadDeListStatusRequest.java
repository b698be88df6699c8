/*
 * Builds the extended parameters of command 0x4013 from a DeListStatus: a suppress-mode byte (1 or
 * 0), three reserved bytes, a 4-byte DE count, then one byte per DE id. The paired
 * OrcaReadDeListStatusResponse decodes the reply.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x4013, response = OrcaReadDeListStatusResponse.class)
public class OrcaReadDeListStatusRequest extends NIMBaseRequest {


    private int SUPPRESS_MODE_OFF = 0;
    private int SUPPRESS_MODE_ON = 1;
    private DeListStatus _deListStatus;

    public OrcaReadDeListStatusRequest(int subcommand, DeListStatus deListStatus) {
        super(subcommand);

        _deListStatus = deListStatus;
    }

    @Override
    public int getCommandCode() {
        return 0x4013;
    }

    @Override
    public byte[] getExtendedParameters() {

        ByteArrayBuilder baBuilder = new ByteArrayBuilder();

        if(_deListStatus.isSuppressMode()) {
            baBuilder.appendByte(SUPPRESS_MODE_ON);
        } else {
            baBuilder.appendByte(SUPPRESS_MODE_OFF);
        }
        baBuilder.appendReserved(3);
        // The count written is getDeCount, while the bytes that follow come from the id array's
        // length. With suppress on, count 2 and ids {1, 3}, the result is 1 + 3 + 4 + 2 = 10
        // bytes.
        baBuilder.appendInt(_deListStatus.getDeCount());

        int[] deIds = _deListStatus.getDeId();
        for(int i = 0; i < deIds.length; ++i) {
            baBuilder.appendByte(deIds[i]);
        }

        return baBuilder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaReadDeListStatusResponse();
    }
}
