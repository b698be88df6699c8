/*
 * Sends command 00AE with no parameter payload as soon as it is constructed. It declares no
 * accessors, so any results are read through methods inherited from CMCommand.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public class OrcaCMD_00AE extends CMCommand
{
    private static final String CMD_CODE = "00AE";

    public OrcaCMD_00AE(InetAddress ip)
        throws ETLException
    {
        super(ip, Integer.parseInt(CMD_CODE, 16));

        String METHOD_NAME = "OrcaCMD_00AE";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{ip},
                                       TraceTool.TRACE_LEVEL_COMMON);

        // Executing here means the command has already run by the time the constructor returns.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD_NAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);
    }
}
