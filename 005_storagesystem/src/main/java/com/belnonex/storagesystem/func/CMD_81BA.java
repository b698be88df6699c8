/*
 * Runs command 0x81BA. The constructor turns the demander into parameter bytes and passes them,
 * with the numeric code and an empty byte array, to CMCommand. It then calls executeCMD, so
 * creating the object issues the command.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public abstract class CMD_81BA extends CMCommand {

    /** CMD Code of this command */
    private static final String CMD_CODE = "81BA";

    public CMD_81BA(InetAddress address, CMD_81BADemander demander) throws ETLException {
        super(address, Integer.parseInt(CMD_CODE, 16), new byte[0], demander.toRequestParamByte());
        TraceTool.addMethodEntranceLog(this,"CMD_81BA", new Object[] {address, demander}, TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this,"CMD_81BA", null, TraceTool.TRACE_LEVEL_COMMON);
    }

}
