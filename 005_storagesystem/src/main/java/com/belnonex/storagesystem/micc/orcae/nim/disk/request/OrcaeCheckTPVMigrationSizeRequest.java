/*
 * Sends command 0x01c3 with a source OLU number and a destination pool number taken from a
 * TPVMigrationSize. It pairs the request with OrcaeCheckTPVMigrationSizeResponse, which parses the
 * reply into a new TPVMigrationSize. The code in the annotation and the one in getCommandCode are
 * the same value and must stay equal.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.TPVMigrationSize;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * TPV マイグレーションのサイズを確認する。
 *
 */
@NIMCommndRequest(code = 0x1c3, response=OrcaeCheckTPVMigrationSizeResponse.class)
public class OrcaeCheckTPVMigrationSizeRequest extends NIMBaseRequest {

    private TPVMigrationSize _size;

    /**
     * コンストラクタ。
     * @param commandId
     * @param size
     */
    public OrcaeCheckTPVMigrationSizeRequest(int commandId, TPVMigrationSize size) {
        super(commandId);
        _size = size;
    }

    @Override
    public int getCommandCode() { return 0x01c3; }

    @Override
    public byte[] getExtendedParameters() {
        // Eight bytes: source OLU (2), destination pool (2), reserved (4).
        ByteArrayBuilder b = new ByteArrayBuilder();
        b.appendShort(_size.getSourceOLUNumber());
        b.appendShort(_size.getDestinationPoolNumber());
        b.appendReserved(4);
        return b.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeCheckTPVMigrationSizeResponse();
    }
}
