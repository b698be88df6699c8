/*
 * Sends command 0x81b6 with a format operation byte and a list of pool numbers in its transfer
 * data and expects the default response.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * 指定したThinProvisioningPoolをフォーマットする
 *
 */
public class OrcaeFormatTPPoolRequest extends NIMBaseRequest {
    /**
     * Format selector, passed through unchanged into the first byte of the transfer data.
     */
    private int _operation;
    private List<PositiveInt> _poolNoList;


    /**
     * コンストラクタ。
     * @param commandId
     * @param operation フォーマット指定。
     * @param poolNolist ThinProvisioningPoolのpoolNo
     */
    public OrcaeFormatTPPoolRequest(int commandId, int operation, List<PositiveInt> poolNolist) {
        super(commandId);
        _operation = operation;
        _poolNoList = poolNolist;
    }

    @Override
    public int getCommandCode() {
        return 0x81b6;
    }

    @Override
    public byte[] getTransferData() {
        // Two 8-byte headers come before the list: operation (1) plus 7 reserved, then count (2)
        // plus 6 reserved; with two pools the data is 8 + 8 + 4 = 20 bytes.
        ByteArrayBuilder b = new ByteArrayBuilder();
        b.appendByte(_operation);
        b.appendReserved(3);
        b.appendReserved(4);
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
