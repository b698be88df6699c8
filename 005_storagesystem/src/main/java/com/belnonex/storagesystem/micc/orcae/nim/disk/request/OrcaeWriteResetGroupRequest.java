/*
 * Sends a reset group bitmap as the transfer data of the write command with code 0x8041, and
 * answers with a NIMDefaultResponse for the same code.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.ResetGroup;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

public class OrcaeWriteResetGroupRequest extends NIMBaseRequest {
    private ResetGroup _resetGroup;

    public OrcaeWriteResetGroupRequest(int moduleNo, ResetGroup resetGroup) {
        super(moduleNo);
        _resetGroup = resetGroup;
    }

    @Override
    public int getCommandCode() {
        return 0x8041;
    }

    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        // The bitmap bytes are appended as they are, so the bitmap's length alone sets the
        // transfer size; nothing here checks that length.
        builder.appendByteArray(_resetGroup.getResetGroupBitmap());
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }

}
