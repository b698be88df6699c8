/*
 * Decodes the reply to command 0x01c3 into a new TPVMigrationSize, reading the extended parameters
 * rather than the transfer data.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.TPVMigrationSize;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x01c3)
public class OrcaeCheckTPVMigrationSizeResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() { return 0x01c3; }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        TPVMigrationSize size = new TPVMigrationSize();
        // Expects 8 bytes in this order: source OLU (2), destination pool (2), info (1), padding
        // (3); printEnd is told whether the parser ended exactly after them.
        ByteArrayParser p = new ByteArrayParser(getExtendedParameters());
        size.setSourceOLUNumber(p.readShort());

        size.setDestinationPoolNumber(p.readShort());
        size.setInfo(p.readByte());
        p.skip(3);

        printEnd(p.isEOF());
        return (T) size;
    }
}
