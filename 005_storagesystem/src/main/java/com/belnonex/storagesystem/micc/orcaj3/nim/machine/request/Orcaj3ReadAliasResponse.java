/*
 * Decodes the reply to command code 0x41A0 into a ReadName. The reply holds a mode byte, a count,
 * and then that many fixed 16-byte name strings, read in order.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x41A0)
public class Orcaj3ReadAliasResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() {
        return 0x41A0;
    }

    @Override
    public <T> T getData() {
        ReadName data = new ReadName();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        data.setMode(parser.readByte());
        parser.skip(1);
        // This short sizes the name array, so the reply must carry 16 bytes per entry after the
        // four skipped bytes. A count of zero gives an empty array.
        int length = parser.readShort();
        parser.skip(4);
        String[] name = new String[length];
        for (int i = 0; i < name.length; i++) {
            name[i] = parser.readString(16);
        }
        data.setName(name);
        return (T) data;
    }
}
