/*
 * Parses the reply to the 32-bit background status command into a BackgroundStatus.
 */
package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * This class represent a response for execution of Get Background Status.
 *
 */
@NIMCommandResponse(code = 0x000C)
public class OrcaGetBackgroundStatusResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x000C;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        BackgroundStatus backgroundStatus = new BackgroundStatus();
        ByteArrayParser byteArrayParser = new ByteArrayParser(getExtendedParameters());

        // The whole status is the first 4 bytes of the extended parameters, read as unsigned. The
        // same setter also receives the 64-bit value from the extended reply, so both forms share
        // one field.
        backgroundStatus.setBackgroundStatus(byteArrayParser.readUnsignedInt());

        return (T) backgroundStatus;
    }

}
