/*
 * Builds the 8-byte parameter block of command 0x4019: a suppress flag byte (0x01 or 0x00), three
 * reserved bytes and the 4-byte DE item id. The reply is decoded by
 * OrcaReadDiskListInformationResponse.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * リードドライブ一覧情報確認(0x4019)のリクエストクラス。
 *
 */
public class OrcaReadDiskListInformationRequest
        extends NIMBaseRequest {

    private boolean _suppressMode;

    /**
     * Sent as a 4-byte int after the reserved bytes, so it starts at offset 4 of the parameter
     * block.
     */
    private int _deItemId;

    public OrcaReadDiskListInformationRequest(int deviceId, boolean suppressMode, int deItemId) {
        super(deviceId);
        _suppressMode = suppressMode;
        _deItemId = deItemId;
    }

    @Override
    public int getCommandCode() {
        return 0x4019;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        builder.appendByte(_suppressMode ? 0x01 : 0x00);
        builder.appendReserved(3);
        builder.appendInt(_deItemId);

        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaReadDiskListInformationResponse();
    }
}
