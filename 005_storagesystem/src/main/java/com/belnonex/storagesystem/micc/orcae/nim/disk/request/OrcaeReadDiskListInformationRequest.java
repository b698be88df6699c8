/*
 * Requests the disk list of one unit with command 16409. The extended parameters carry a suppress
 * flag and the item ID, and getNIMResponse supplies the OrcaeReadDiskListInformationResponse that
 * decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class OrcaeReadDiskListInformationRequest extends NIMBaseRequest {

    private boolean _suppressMode;
    private int _deItemId;

    public OrcaeReadDiskListInformationRequest(int transactionId, boolean suppressMode, int deItemId) {
        super(transactionId);
        this._suppressMode = suppressMode;
        this._deItemId = deItemId;
    }
    
    @Override
    public int getCommandCode() {
        return 16409;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // The boolean becomes one byte, 1 or 0. Three reserved bytes pad it, so the ID sits at
        // offset 4 and the whole block is 8 bytes.
        builder.appendByte(_suppressMode? 1: 0);
        builder.appendReserved(3);
        builder.appendInt(_deItemId);
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeReadDiskListInformationResponse();
    }

}
