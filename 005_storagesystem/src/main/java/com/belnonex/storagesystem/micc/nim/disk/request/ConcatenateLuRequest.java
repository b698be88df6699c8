/*
 * Serialises a ConcatenateLu into the transfer data of command 0x804d. A header names the
 * concatenated and temporary OLU numbers, the LU type and an SLU count, followed by one
 * fixed-layout record per ConcatenateInfo. Success or failure comes back through the generic
 * NIMDefaultResponse.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.ConcatenateInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.ConcatenateLu;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * 
 * To concatenate one or more LUs into a single OLU
 *
 */
@NIMCommndRequest(code = 0x804d)
public class ConcatenateLuRequest extends NIMBaseRequest {
    private ConcatenateLu _concatenateLu;
    
    public ConcatenateLuRequest(int id, ConcatenateLu concatenateLu) {
        super(id);
        this._concatenateLu = concatenateLu;
    }

    @Override
    public int getCommandCode() {
        return 0x804d;
    }

    /**
     * Reserved runs of 2, 2 and 3 follow the two OLU numbers and the LU type so that each field
     * sits where the receiver expects it. Removing one shifts everything after it.
     */
    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        
        builder.appendShort(this._concatenateLu.getConcatenateOluNo());
        
        builder.appendReserved(2);
        
        builder.appendShort(this._concatenateLu.getTempOluNo());
        
        builder.appendReserved(2);
        
        builder.appendByte(this._concatenateLu.getLuType());
        
        builder.appendReserved(3);
        
        // The count is taken from getSluCount, not from the list size, so the caller must keep it
        // equal to the number of records written below.
        builder.appendInt(this._concatenateLu.getSluCount());
        
        List<ConcatenateInfo> concatenateInfoList = this._concatenateLu.getConcatenateInfoList();
        // Records are written in list order, and an empty list leaves only the header.
        for (ConcatenateInfo concatenateInfo : concatenateInfoList) {
            setConcatenateInfo(concatenateInfo, builder);
        }
        
        return builder.toArray();
    }

    /**
     * Each record holds the concatenate index, the SLU number, the RLU number and a reserved run
     * of 2, then the start RLBA, LBA count and virtual LBA count as unsigned longs.
     */
    private void setConcatenateInfo(ConcatenateInfo concatenateInfo, ByteArrayBuilder builder) {
        builder.appendShort(concatenateInfo.getConcatenateIndex());
        
        builder.appendShort(concatenateInfo.getSluNo());
        
        builder.appendShort(concatenateInfo.getRluNo());
        
        builder.appendReserved(2);
        
        builder.appendUnsignedLong(concatenateInfo.getStartRlba());
        
        builder.appendUnsignedLong(concatenateInfo.getLbaCount());
        
        builder.appendUnsignedLong(concatenateInfo.getVirtualLbaCount());
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
