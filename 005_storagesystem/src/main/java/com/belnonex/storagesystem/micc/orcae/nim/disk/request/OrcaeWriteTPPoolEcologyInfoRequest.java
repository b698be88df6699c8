/*
 * Writes a list of pool ecology entries as the transfer data of command 0x8118. The data is a
 * header holding the entry count, followed by one fixed-size record per entry in list order. The
 * reply is a NIMDefaultResponse for the same code.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolEcologyInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

public class OrcaeWriteTPPoolEcologyInfoRequest extends NIMBaseRequest {
    private List<TPPoolEcologyInfo> _poolEcoInfoList;

    public OrcaeWriteTPPoolEcologyInfoRequest(int moduleNo, List<TPPoolEcologyInfo> poolEcoInfoList) {
        super(moduleNo);
        _poolEcoInfoList = poolEcoInfoList;
    }

    @Override
    public int getCommandCode() {
        return 0x8118;
    }

    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        // The count is taken from the list size. An empty list therefore sends only the header,
        // with a count of zero and six reserved bytes.
        builder.appendShort(_poolEcoInfoList.size());
        builder.appendReserved(2);
        builder.appendReserved(4);
        for (TPPoolEcologyInfo item : _poolEcoInfoList) {
            builder.appendShort(item.getPoolNo());
            builder.appendByte(item.getFlag());
            builder.appendByte(item.getScheduleNo());
            // Four reserved bytes pad each record after the pool number, flag and schedule number.
            builder.appendReserved(4);
        }
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
