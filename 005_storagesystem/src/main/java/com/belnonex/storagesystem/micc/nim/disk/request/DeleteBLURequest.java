/*
 * Builds command 0x8107 to delete BLUs, sending a count taken from the DeleteLUInfo list and then
 * one entry per BLU holding its LU number and deletion mode.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.DeleteBLU;
import com.belnonex.storagesystem.micc.nim.disk.data.DeleteLUInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 *
 * To delete a list of BLUs from the logical unit configuration.
 *
 */
@NIMCommndRequest(code = 0x8107)
public class DeleteBLURequest extends NIMBaseRequest {
    private DeleteBLU _bluList;

    public DeleteBLURequest(int id, DeleteBLU bluList) {
        super(id);
        this._bluList = bluList;
    }

    @Override
    public int getCommandCode() {
        return 0x8107;
    }

    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        // The count is the list size, so it always matches the entries written. An empty list
        // sends only a zero count.
        List<DeleteLUInfo> deleteLuInfo = this._bluList.getDeleteLuInfo();
        builder.appendInt(deleteLuInfo.size());

        // Each entry is an LU number, a mode byte and one filler unit from appendInalidValue
        // rather than appendReserved. Dropping the filler shortens every entry and misaligns the
        // next one.
        for (DeleteLUInfo deleteLu : deleteLuInfo) {
            builder.appendShort(deleteLu.getLuNo());
            builder.appendByte(deleteLu.getMode());

            // dummy data
            builder.appendInalidValue(1);
        }

        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(this.getCommandCode());
    }
}
