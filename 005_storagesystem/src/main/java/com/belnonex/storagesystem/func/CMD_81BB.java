/*
 * Runs command 0x81BB. The constructor encodes the demander's entries into parameter bytes and
 * hands them, with the numeric code and an empty byte array, to CMCommand. It then calls
 * executeCMD, so construction issues the command.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public abstract class CMD_81BB extends CMCommand {

    /** CMD Code of this command */
    private static final String CMD_CODE = "81BB";

    public CMD_81BB(InetAddress address, CMD_81BBDemander demander) throws ETLException {
        super(address, Integer.parseInt(CMD_CODE, 16), new byte[0], demander.toRequestParamByte());
        TraceTool.addMethodEntranceLog(this,"CMD_81BB", new Object[] {address, demander}, TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this,"CMD_81BB", null, TraceTool.TRACE_LEVEL_COMMON);
    }
}
