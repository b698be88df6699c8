/*
 * Serializes a ReadName into the write-friendly-name command and expects a default response with
 * the same code. The payload is an 8-byte header of mode, count and write number, followed by one
 * 16-byte slot for each name in the list.
 */
package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * WriteFriendlyNameのリクエストです.
 */
@NIMCommndRequest(code = 33185)
public class OrcaWriteFriendlyNameRequest extends NIMBaseRequest {
    /** 書き込み対象のaliasデータ*/
    private ReadName _alias;

    /**
     * 書き込み対象のaliasデータを引数に取ります.
     *
     * @param microcodeId microcodeId
     * @param alias 書き込み対象のaliasデータ
     */
    public OrcaWriteFriendlyNameRequest(int microcodeId, ReadName alias) {
        super(microcodeId);
        _alias = alias;
    }

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        return 33185;
    }

    /**
     * リクエストに設定する内容を追加する.
     */
    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        builder.appendByte(_alias.getMode());
        builder.appendReserved(1);
        // The count comes from getCount, not from the size of the name list, so the two values are
        // written independently.
        builder.appendShort(_alias.getCount());
        builder.appendShort(_alias.getWriteNo());
        builder.appendReserved(2);
        // Each name gets a 12-byte field plus 4 reserved bytes; for three names the payload is 8 +
        // 3 × 16 = 56 bytes.
        for (String name : _alias.getNameAsList()) {
            builder.appendString(name, 12);
            builder.appendReserved(4);
        }

        return builder.toArray();
    }

    /** {@inheritDoc} */
    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
