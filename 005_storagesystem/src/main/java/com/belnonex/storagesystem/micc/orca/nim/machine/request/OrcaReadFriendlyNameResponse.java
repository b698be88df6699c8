/*
 * Decodes the reply to the read friendly name command into a ReadName holding the mode and one
 * string per record, reading from the transfer data rather than the extended parameters.
 */
package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * This class represent a response for execution of ReadFriendlyName.
 *
 */
@NIMCommandResponse(code = 0x41A0)
public class OrcaReadFriendlyNameResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x41A0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        ReadName readFriendlyNameResp = new ReadName();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        readFriendlyNameResp.setMode(parser.readByte());
        parser.skip(1);
        // The header is the mode byte at offset 0, one skipped byte, the record count at offsets
        // 2–3, then four skipped bytes, so records start at offset 8.
        int recordNum = parser.readShort();
        parser.skip(4);
        int arraySize = 12;
        int skipSize = 4;

        /* each record */
        String[] names = new String[recordNum];
        // Each record is 16 bytes: a 12-byte name followed by 4 skipped bytes. With 3 records,
        // names start at offsets 8, 24 and 40 and the data ends at 56. A count of zero gives an
        // empty array.
        for (int i = 0; i < recordNum; i++) {
            /* get name record data */
            names[i] = parser.readString(arraySize);
            parser.skip(skipSize);
        }
        readFriendlyNameResp.setName(names);

        return (T) readFriendlyNameResp;
    }

}
