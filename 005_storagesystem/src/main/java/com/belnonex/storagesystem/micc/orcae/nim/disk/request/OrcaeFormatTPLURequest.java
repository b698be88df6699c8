/*
 * Sends command 0x81b9 to format the ThinProvisioning volumes named by a list of OLU numbers and
 * expects the default response; its transfer layout is the same as in the volume and pool delete
 * requests.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * ThinProvisioningボリュームをフォーマットする。
 */
public class OrcaeFormatTPLURequest extends NIMBaseRequest {
    private List<PositiveInt> _oluNoList;

    /**
     * コンストラクタ。
     * @param commandId
     * @param oluNoList オンライン論理ユニットの OLU 番号リスト
     */
    public OrcaeFormatTPLURequest(int commandId, List<PositiveInt> oluNoList) {
        super(commandId);
        _oluNoList = oluNoList;
    }

    @Override
    public int getCommandCode() {
        return 0x81b9;
    }

    @Override
    public byte[] getTransferData() {
        // Count (2) and 6 reserved bytes come first, then the OLU numbers at 2 bytes each; one
        // volume gives 10 bytes.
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
