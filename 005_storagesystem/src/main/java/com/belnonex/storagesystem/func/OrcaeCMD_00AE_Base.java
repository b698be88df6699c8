/*
 * Sends command 0x00AE with no parameter bytes as a side effect of construction and adds no
 * accessors of its own. Any ETLException from executeCMD therefore comes out of the constructor.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public abstract class OrcaeCMD_00AE_Base extends CMCommand {

    private static final String CMD_CODE = "00AE";

    public OrcaeCMD_00AE_Base(InetAddress destIPAddr) throws ETLException{
        super(destIPAddr, Integer.parseInt(CMD_CODE, 16));
        TraceTool.addMethodEntranceLog(this, "OrcaeCMD_00AE_Base", new Object[] {
                (destIPAddr)},
                    TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, "OrcaeCMD_00AE_Base", null,
                               TraceTool.TRACE_LEVEL_COMMON);
    }

}
