/*
 * Builds command 0x8035, which releases the hot-spare settings for the PLU numbers held by a
 * HotSpare by sending a count followed by the numbers.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.HotSpare;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/** 
 * 
 * To release the setting of HSs
 *
 */
@NIMCommndRequest(code = 0x8035)
public class DeleteHsRequest extends NIMBaseRequest {
    private HotSpare _hotSpare;

    public DeleteHsRequest(int id, HotSpare hotSpare) {
        super(id);
        this._hotSpare = hotSpare;
    }

    @Override
    public int getCommandCode() {
        return 0x8035;
    }

    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        // The count comes from the list size, so it always equals the number of entries. An empty
        // list sends a lone zero.
        List<Integer> pluNoList = this._hotSpare.getPluNoList();
        builder.appendInt(pluNoList.size());

        // Unlike DeleteLURequest, no reserved run follows each number here, so the entries are
        // packed back to back.
        for (Integer pluNo : pluNoList) {
            builder.appendShort(pluNo);
        }

        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(this.getCommandCode());
    }
}
