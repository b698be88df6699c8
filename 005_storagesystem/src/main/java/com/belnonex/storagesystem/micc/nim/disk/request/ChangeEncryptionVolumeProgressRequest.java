/*
 * Builds the request for command 0x138, which asks for the encryption progress of one SLU, and
 * names ChangeEncryptionVolumeProgressResponse as the object that decodes the reply.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/* 
 * To retrieve the encryption progress for a specified SLU number
 *
 */
@NIMCommndRequest(code = 0x138)
public class ChangeEncryptionVolumeProgressRequest extends NIMBaseRequest {
    private PositiveInt _sluNo;

    public ChangeEncryptionVolumeProgressRequest(int id, PositiveInt sluNo) {
        super(id);
        this._sluNo = sluNo;
    }

    @Override
    public int getCommandCode() {
        return 0x138;
    }

    /**
     * The SLU number goes first, followed by reserved runs of 2 and 4. The reply parser skips the
     * same two runs, so the two layouts must change together.
     */
    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        builder.appendShort(this._sluNo.intValue());

        builder.appendReserved(2);

        builder.appendReserved(4);

        return builder.toArray();
    }

    /**
     * A fresh response is made on each call, so no decoded state is shared between requests.
     */
    @Override
    public NIMResponse getNIMResponse() {
        return new ChangeEncryptionVolumeProgressResponse();
    }
}
