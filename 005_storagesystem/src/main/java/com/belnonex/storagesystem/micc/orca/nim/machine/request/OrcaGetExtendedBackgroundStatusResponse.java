/*
 * Parses the reply to the 64-bit background status command into the same BackgroundStatus type the
 * 32-bit reply uses, which lets checkConfigurationChange return either one.
 */
package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * This class represent a response for execution of Get Extended Background Status.
 *
 */
@NIMCommandResponse(code = 0x000F)
public class OrcaGetExtendedBackgroundStatusResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x000F;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        BackgroundStatus backgroundStatus = new BackgroundStatus();
        ByteArrayParser byteArrayParser = new ByteArrayParser(getExtendedParameters());

        // The leading extended-parameter bytes are read as an unsigned long and converted with
        // longValue() to the long that the setter takes.
        backgroundStatus.setBackgroundStatus(byteArrayParser.readUnsignedLong().longValue());

        return (T) backgroundStatus;
    }

}
