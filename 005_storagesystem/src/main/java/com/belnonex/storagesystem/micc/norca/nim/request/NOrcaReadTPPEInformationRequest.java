/*
 * Builds the NIM request that asks for one TPPE information block. The command code identifies the
 * operation, the extended parameters carry the type and storage number, and getNIMResponse
 * supplies the object that decodes the reply.
 */
package com.belnonex.storagesystem.micc.norca.nim.request;

import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * NIM request for read TPPE information of NOrca<br>
 * <br>
 *
 */

public class NOrcaReadTPPEInformationRequest extends NIMBaseRequest {
    private int _type;
    private int _offset;

    public NOrcaReadTPPEInformationRequest(int moduleId, int type, int offset)
    {
        super(moduleId);
        this._type = type;
        this._offset = offset;
    }

    @Override
    public int getCommandCode()
    {
        // Must equal the code returned by NOrcaReadTPPEInformationResponse.
        return 17679;
    }

    @Override
    public byte[] getExtendedParameters()
    {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        // TPPE Information Type 00
        builder.appendByte(_type);

        // TPPE information storage number 01
        builder.appendByte(_offset);

        // Reserved 02-03
        builder.appendReserved(2);
        // Reserved 00-27
        builder.appendReserved(28);
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse()
    {
        // A fresh response is made per call, so no decoded state is shared between requests.
        return new NOrcaReadTPPEInformationResponse();
    }
}
