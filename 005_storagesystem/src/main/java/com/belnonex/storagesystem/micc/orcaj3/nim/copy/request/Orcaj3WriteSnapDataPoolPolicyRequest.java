/*
 * Encodes a list of snap data pool policy tables into the 64-slot payload of NIM command 0x810C.
 * Each slot is 32 bytes: 8 reserved bytes followed by three 8-byte level records. Tables beyond 64
 * are not sent and missing ones become blank slots, so the payload is 64 * 32 = 2048 bytes.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.copy.request;

import com.belnonex.storagesystem.micc.nim.copy.data.LevelInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.SdpTbl;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * Write SnapDataPoolPolicy
 * 
 * NIM CommandCode 0x810C
 * 
 */
public class Orcaj3WriteSnapDataPoolPolicyRequest extends NIMBaseRequest{

    private List<SdpTbl> _sdpTblList;

    public Orcaj3WriteSnapDataPoolPolicyRequest(final int nimId,final List<SdpTbl> sdpTblList) {
        super(nimId);
        this._sdpTblList = sdpTblList;
    }

    @Override
    public int getCommandCode() {
        return 0x810C;
    }

    @Override
    public byte[] getTransferData() {
        final ByteArrayBuilder builder = new ByteArrayBuilder();
        // Only the first 64 tables are encoded and later entries are dropped without notice; an
        // empty list yields 64 blank slots.
        int loop = _sdpTblList.size() > 64 ? 64 : _sdpTblList.size();
        for(int i = 0;i < loop;i++){
            SdpTbl sdpTbl = _sdpTblList.get(i);
            builder.appendReserved(8);
            buildLevelInfo(builder,sdpTbl.getLevelInfo0());
            buildLevelInfo(builder,sdpTbl.getLevelInfo1());
            buildLevelInfo(builder,sdpTbl.getLevelInfo2());
        }
        // Pads to 64 slots with 0x20 (32) reserved bytes each; for example, 10 tables leave 54
        // blank slots.
        for(int i = loop;i < 64;i++){
            builder.appendReserved(0x20);
        }
        return builder.toArray();
    }

    /**
     * One level record is a percent byte, 1 reserved, a 2-byte policy and 4 reserved, 8 bytes in
     * all; a null LevelInfo throws NullPointerException.
     */
    private void buildLevelInfo(final ByteArrayBuilder builder,final LevelInfo info){
        builder.appendByte(info.getPercent());
        builder.appendReserved(1);
        builder.appendShort(info.getPolicy());
        builder.appendReserved(4);
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }

}
