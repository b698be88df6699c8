/*
 * Builds the request for command 0x4019, which asks for the disk list of one DE or of all DEs. It
 * encodes the suppress flag and DE item id as extended parameters and names
 * OrcajReadDiskListInformationResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * ディスク一覧情報を導出するリクエスト.
 *
 */
public class OrcajReadDiskListInformationRequest extends NIMBaseRequest {

    /** 全DE指定時に設定する値. */
    public static final int ALL_DE = 0;
    /** 抑制モード. */
    private boolean _suppressMode;
    /** DEのアイテムID. */
    private int _deItemId;

    /**
     * Creates the instance of {@code OrcajReadDiskListInformationRequest}.
     *
     * @param deviceId デバイスID
     * @param suppressMode 抑制モード(true:抑制有り)
     * @param deItemId DEのアイテムID
     */
    public OrcajReadDiskListInformationRequest(final int deviceId, final boolean suppressMode, final int deItemId) {
        super(deviceId);
        this._suppressMode = suppressMode;
        this._deItemId = deItemId;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public int getCommandCode() {
        return 0x4019;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // Suppress mode goes out as one byte, 0x01 when true and 0x00 otherwise, and three
        // reserved bytes follow it before the DE item id.
        builder.appendByte((_suppressMode) ? 0x01 : 0x00);
        builder.appendReserved(3);
        // Passing ALL_DE sends 0 here in place of a specific DE item id.
        builder.appendInt(_deItemId);
        return builder.toArray();
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public NIMResponse getNIMResponse() {
        // A new response object is returned on each call, so decoded state is never shared between
        // requests.
        return new OrcajReadDiskListInformationResponse();
    }

}
