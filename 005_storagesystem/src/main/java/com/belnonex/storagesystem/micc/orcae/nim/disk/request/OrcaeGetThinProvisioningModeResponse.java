/*
 * Reads the mode for command 0x01c1 from the extended parameters into a new ThinProMode.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.ThinProMode;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x01c1)
public class OrcaeGetThinProvisioningModeResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() { return 0x01c1; }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        ThinProMode mode = new ThinProMode();
        // Eight bytes are expected: the mode in the first byte, then 3 bytes of padding and 4
        // reserved; printEnd receives whether anything is left over.
        ByteArrayParser p = new ByteArrayParser(getExtendedParameters());
        mode.setMode(p.readByte());
        p.skip(3);
        p.skip(4); // Reserved
        printEnd(p.isEOF());
        return (T) mode;
    }
}
