/*
 * Builds the request that writes aliases. getTransferData emits an 8-byte header and then each
 * name from the ReadName in a fixed-width field. The header holds the mode byte, one reserved
 * byte, the count and write number as shorts, and two reserved bytes.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * エイリアスを設定。
 */
@NIMCommndRequest(code = 0x81A1)
public class OrcajWriteAliasRequest extends NIMBaseRequest {

    private ReadName _alias;

    public OrcajWriteAliasRequest(int moduleId, ReadName alias) {
        super(moduleId);
        _alias = alias;
    }

    @Override
    public int getCommandCode() {
        return 0x81A1;
    }

    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        builder.appendByte(_alias.getMode());
        builder.appendReserved(1);
        builder.appendShort(_alias.getCount());
        builder.appendShort(_alias.getWriteNo());
        builder.appendReserved(2);
        // Each name takes exactly 16 bytes, so three names give 8 + 48 = 56 bytes. The loop writes
        // every name in the list whatever getCount returns.
        for (String name : _alias.getNameAsList()) {
            builder.appendString(name, 16);
        }

        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
