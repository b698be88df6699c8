/*
 * Encodes a friendly-name read for a given mode, and names OrcajReadAliasResponse as the decoder.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
        code = 0x41A0,
        response = OrcajReadAliasResponse.class)
public class OrcajReadAliasRequest extends NIMBaseRequest {

    private int _mode;

    public OrcajReadAliasRequest(int moduleId, int mode) {
        super(moduleId);
        this._mode = mode;
    }

    @Override
    public int getCommandCode() {
        return 0x41A0;
    }

    @Override
    public byte[] getExtendedParameters() {
        // The parameters are 4 bytes: the mode in the first byte followed by 3 reserved bytes.
        ByteArrayBuilder ret = new ByteArrayBuilder();
        ret.appendByte(_mode);
        ret.appendReserved(3);
        return ret.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcajReadAliasResponse();
    }

}
