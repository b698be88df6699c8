/*
 * Turns a 0x000C reply into a BackgroundStatus that holds one value.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=0xC)
public class Orcaj3GetBackgroundStatusResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() {
        return 0x000C;
    }

    @Override
    public <T> T getData() {
        BackgroundStatus rel = new BackgroundStatus();
        // Only the first unsigned long of the payload is read, and its longValue() is stored; any
        // bytes after it are ignored.
        rel.setBackgroundStatus(new ByteArrayParser(getExtendedParameters()).readUnsignedLong().longValue());
        return (T)rel;
    }
}
