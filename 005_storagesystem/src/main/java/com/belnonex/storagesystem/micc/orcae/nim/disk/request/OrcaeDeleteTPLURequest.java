/*
 * Sends command 0x81b8 to delete the ThinProvisioning volumes whose OLU numbers it is given,
 * packed into the transfer data, and expects the default response.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * ThinProvisioningボリュームを削除する。
 */
public class OrcaeDeleteTPLURequest extends NIMBaseRequest {
    /**
     * Stored as given; a null list throws NullPointerException only when getTransferData calls
     * size.
     */
    private List<PositiveInt> _oluNoList;

    /**
     * コンストラクタ。
     * @param commandId
     * @param oluNumberList ThinProvisioningボリュームのOLU番号のリスト
     */
    public OrcaeDeleteTPLURequest(int commandId, List<PositiveInt> oluNumberList) {
        super(commandId);
        _oluNoList = oluNumberList;
    }

    @Override
    public int getCommandCode() {
        return 0x81b8;
    }

    @Override
    public byte[] getTransferData() {
        // Layout: count (2), reserved (2 + 4), then one 2-byte OLU number per entry in list order;
        // for the numbers 5 and 9 the result is 8 + 4 = 12 bytes.
        ByteArrayBuilder b = new ByteArrayBuilder();
        b.appendShort(_oluNoList.size());
        b.appendReserved(2);
        b.appendReserved(4);
        for (PositiveInt number : _oluNoList) {
            b.appendShort(number.intValue());
        }
        return b.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
