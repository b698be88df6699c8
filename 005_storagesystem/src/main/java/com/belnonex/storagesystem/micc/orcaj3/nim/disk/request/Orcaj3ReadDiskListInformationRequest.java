/*
 * Builds the 0x4019 disk list request, 8 bytes in total: a suppress-mode byte (1 when on, 0 when
 * off), 3 reserved bytes and the 4-byte DE item ID. It pairs the request with
 * Orcaj3ReadDiskListInformationResponse.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class Orcaj3ReadDiskListInformationRequest extends NIMBaseRequest {
    /**
     * Written unchanged as the DE item ID; this class gives 0 no special handling.
     */
    public static final int ALL_DE = 0;

    private boolean _suppressMode;
    private int _deItemId;

    public Orcaj3ReadDiskListInformationRequest(final int instanceId, final boolean suppressMode, final int deItemId){
        super(instanceId);
        _suppressMode = suppressMode;
        _deItemId = deItemId;
    }

    @Override
    public int getCommandCode() {
        return 0x4019;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder data = new ByteArrayBuilder();

        data.appendByte(_suppressMode ? 1 : 0);
        data.appendReserved(3);

        data.appendInt(_deItemId);

        return data.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new Orcaj3ReadDiskListInformationResponse();
    }
}
