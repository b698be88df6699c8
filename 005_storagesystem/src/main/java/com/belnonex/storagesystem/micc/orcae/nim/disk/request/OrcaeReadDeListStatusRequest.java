/*
 * Builds the request for command 16403. It turns a DeListStatus into the extended parameter bytes
 * and returns a new OrcaeReadDeListStatusResponse to decode the reply. The annotation code,
 * getCommandCode and the response class all use 16403, so they must be changed together.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 16403, response = OrcaeReadDeListStatusResponse.class)
public class OrcaeReadDeListStatusRequest extends NIMBaseRequest {

    private DeListStatus _deListStatus;
    private int SUPPRESS_MODE_OFF = 0b0;
    private int SUPPRESS_MODE_ON = 0b1;
    
    public OrcaeReadDeListStatusRequest(int transactionId, DeListStatus deListStatus) {
        super(transactionId);
        this._deListStatus = deListStatus;
    }

    @Override
    public int getCommandCode() {
        return 16403;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // The suppress flag takes one leading byte, 1 when on and 0 when off. Three reserved bytes
        // follow, so the count starts at offset 4.
        if (this._deListStatus.isSuppressMode()) {
            builder.appendByte(SUPPRESS_MODE_ON);
        } else {
            builder.appendByte(SUPPRESS_MODE_OFF);
        }
        builder.appendReserved(3);
        builder.appendInt(this._deListStatus.getDeCount());
        int[] ids = this._deListStatus.getDeId();
        // One byte is written per ID. The loop follows the array length, not the count written
        // just above.
        for (int index = 0; index < ids.length; index++) {
            builder.appendByte(ids[index]);
        }
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeReadDeListStatusResponse();
    }
}
