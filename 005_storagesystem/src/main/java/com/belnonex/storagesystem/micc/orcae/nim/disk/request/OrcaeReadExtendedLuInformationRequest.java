/*
 * Builds command 16715, which reads extended LU information for the LUNs held in a LuInformation,
 * and pairs it with the response class that decodes the reply. The extended parameters are a
 * count, a type byte with three reserved bytes, and a fixed table of 28 LUN entries.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInformation;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 16715, response = OrcaeReadExtendedLuInformationResponse.class)
public class OrcaeReadExtendedLuInformationRequest extends NIMBaseRequest {

    private LuInformation _luInformation;

    public OrcaeReadExtendedLuInformationRequest(int transactionId, LuInformation luInformation) {
        super(transactionId);
        this._luInformation = luInformation;
    }

    @Override
    public int getCommandCode() {
        return 16715;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.appendInt(this._luInformation.getLuCount());
        builder.appendByte(this._luInformation.getLuType());
        builder.appendReserved(3);
        int[] lun = _luInformation.getLun();
        // Exactly 28 two-byte entries are written whatever the count, so the block is always
        // 4+1+3+56 = 64 bytes. getLun must return at least 28 elements, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int index = 0; index < 28; index++) {
            builder.appendShort(lun[index]);
        }
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeReadExtendedLuInformationResponse();
    }
}
