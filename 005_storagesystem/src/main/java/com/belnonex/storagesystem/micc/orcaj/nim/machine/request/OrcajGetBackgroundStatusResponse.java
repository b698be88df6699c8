/*
 * Decodes the background-status reply: a single unsigned value read from the extended parameters
 * is stored in a new BackgroundStatus.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x000C)
public class OrcajGetBackgroundStatusResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x000C;
    }

    @Override
    public <T> T getData() {
        BackgroundStatus backgroundStatus = new BackgroundStatus();
        ByteArrayParser reader =
                new ByteArrayParser(getExtendedParameters());
        // The unsigned value from readUnsignedLong is narrowed with longValue(), so only what fits
        // a Java long is kept. Any bytes after this value are not read.
        backgroundStatus.setBackgroundStatus(reader.readUnsignedLong().longValue());
        return (T) backgroundStatus;
    }

}
