/*
 * Sends command 0x81b5 with the pool numbers to remove in its transfer data; the result comes back
 * through the default response for the same code.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * 指定したThinProvisioningPoolを除去する
 *
 */
public class OrcaeDeleteTPPoolRequest extends NIMBaseRequest {
    /**
     * Its size is written just before its elements in the same call, so the header count matches
     * the entries that follow.
     */
    private List<PositiveInt> _poolNoList;

    /**
     * コンストラクタ。
     * @param commandId
     * @param poolNolist 除去するThinProvisioningPoolのpoolNo
     */
    public OrcaeDeleteTPPoolRequest(int commandId, List<PositiveInt> poolNolist) {
        super(commandId);
        _poolNoList = poolNolist;
    }

    @Override
    public int getCommandCode() {
        return 0x81b5;
    }

    @Override
    public byte[] getTransferData() {
        // An 8-byte header (count, then 6 reserved) is followed by 2 bytes per pool number, so n
        // pools take 8 + 2n bytes; an empty list sends only the header.
        ByteArrayBuilder b = new ByteArrayBuilder();
        b.appendShort(_poolNoList.size());
        b.appendReserved(2);
        b.appendReserved(4);
        for (PositiveInt number : _poolNoList) {
            b.appendShort(number.intValue());
        }
        return b.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
