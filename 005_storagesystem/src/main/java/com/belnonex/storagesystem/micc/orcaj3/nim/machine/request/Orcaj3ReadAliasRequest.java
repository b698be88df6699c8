/*
 * Builds the 0x41A0 request that reads the alias for a given mode. The reply is decoded by
 * Orcaj3ReadAliasResponse.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x41A0, response=Orcaj3ReadAliasResponse.class)
public class Orcaj3ReadAliasRequest extends NIMBaseRequest {
    private int _mode;

    public Orcaj3ReadAliasRequest(int moduleId, int mode) {
        super(moduleId);
        _mode = mode;
    }

    @Override
    public int getCommandCode() {
        return 0x41A0;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // The payload is four bytes long: mode in the first byte, then three reserved bytes.
        builder.appendByte(_mode);
        builder.appendReserved(3);
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new Orcaj3ReadAliasResponse();
    }
}
