/*
 * Builds command 0x8033 to delete the given LU numbers, sending a count and then each number in
 * list order, with the reply read by NIMDefaultResponse.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * 
 * To delete the specified LU numbers from the logical unit configuration.
 *
 */
@NIMCommndRequest(code = 0x8033)
public class DeleteLURequest extends NIMBaseRequest {
    private List<PositiveInt> _luList;
    
    public DeleteLURequest(int id, List<PositiveInt> luList) {
        super(id);
        this._luList = luList;
    }

    @Override
    public int getCommandCode() {
        return 0x8033;
    }

    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        
        // Counting the list directly keeps the header in step with the entries. An empty list
        // sends only a zero count.
        builder.appendInt(_luList.size());
        
        for (PositiveInt luNo : _luList) {
            // The reserved run of 2 after each number gives every entry the same width.
            // DeleteHsRequest packs its numbers without it, so the two layouts are not
            // interchangeable.
            builder.appendShort(luNo.intValue());
            builder.appendReserved(2);
        }
        
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
