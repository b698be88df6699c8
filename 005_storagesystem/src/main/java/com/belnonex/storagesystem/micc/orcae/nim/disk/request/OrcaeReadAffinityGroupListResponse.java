/*
 * Decodes the transfer data of command 0x403c into a list of AffinityGroup entries, one for each
 * record counted in a leading header.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroup;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * アフィニティグループ一覧を取得する。
 *
 */
public class OrcaeReadAffinityGroupListResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() { return 0x403c; }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        List<AffinityGroup> list = new ArrayList<>();

        ByteArrayParser p = new ByteArrayParser(getTransferData());
        // The count drives the loop; a count of 0 gives an empty list.
        int listCount = p.readShort();
        p.skip(2); // Reserved

        for (int i = 0 ; i < listCount ; ++i) {
            // Each record is 20 bytes: group number (2), partition (1), padding (1), name (16);
            // two groups need 4 + 40 = 44 bytes.
            AffinityGroup r = new AffinityGroup();
            r.setAffinityGroupNo(p.readShort());
            r.setPartitionNo(p.readByte());
            p.skip(1);
            r.setAffinityGroupName(p.readString(16));
            list.add(r);
        }
        printEnd(p.isEOF());
        return (T) list;
    }
}
