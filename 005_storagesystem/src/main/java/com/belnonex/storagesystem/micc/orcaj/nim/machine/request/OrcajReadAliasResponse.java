/*
 * Decodes the friendly-name reply from the transfer data into a ReadName holding the mode and an
 * array of names.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x41A0)
public class OrcajReadAliasResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x41A0;
    }

    @Override
    public <T> T getData() {
        ReadName readName = new ReadName();
        // Reads the transfer data, not the extended parameters as the other responses here do.
        ByteArrayParser reader = new ByteArrayParser(getTransferData());
        readName.setMode(reader.readByte());
        reader.skip(1);
        // The header is: mode (1 byte), 1 skipped byte, name count (short), then 4 skipped bytes.
        // The names follow as 16-byte strings, so a count of 3 spans 8 + 3×16 = 56 bytes. A count
        // of 0 gives an empty array.
        int size = reader.readShort();
        reader.skip(4);
        String[] names = new String[size];
        for (int index = 0; index < size; index++) {
            names[index] = reader.readString(16);
        }
        readName.setName(names);
        return (T) readName;
    }

}
