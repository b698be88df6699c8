/*
 * Runs command 0x00AE with no request parameters inside the constructor, so executeCMD has already
 * been called once construction completes. It adds no accessors of its own.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public abstract class Orcaj3CMD_00AE_Base extends CMCommand {
    private static final String CMD_CODE = "00AE";


    public Orcaj3CMD_00AE_Base(InetAddress ia) throws ETLException
    {
        super(ia, Integer.parseInt(CMD_CODE, 16));
        String methodName = "Orcaj3CMD_00AE_Base";

        TraceTool.addMethodEntranceLog(this, methodName,
            new Object[] { ia }, TraceTool.TRACE_LEVEL_COMMON);
 
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

    }
}
