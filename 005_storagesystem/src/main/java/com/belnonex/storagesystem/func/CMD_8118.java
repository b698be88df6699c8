package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * This call is to set eco mode for thin provisioning pools.<br>
 */
public class CMD_8118 extends CMCommand {

    /** CMD Code */
    private static final String CMD_CODE = "8118";

    /**
     * CMD_8118 Constructor
     *
     * @param device Device IP address target
     * @param commandParamDemander Command parameter demander
     * @throws com.belnonex.storagesystem.common.ETLException Problem happened when executing the command
     */
    public CMD_8118(InetAddress device, CMD_8118Demander commandParamDemander) throws ETLException {
        // The parameter bytes are built while the super arguments are evaluated. A null demander
        // or a build failure therefore throws before the entrance log is written. "8118" is parsed
        // as hex (0x8118).
        super(device, Integer.parseInt(CMD_CODE, 16), new byte[0], commandParamDemander.toRequestParamByte());
        Object[] args = {device, commandParamDemander};
        TraceTool.addMethodEntranceLog(this, "CMD_8118", args, TraceTool.TRACE_LEVEL_COMMON);

        // executeCMD runs inside the constructor, so any ETLException it throws propagates out of
        // new CMD_8118(...).
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, "CMD_8118", null, TraceTool.TRACE_LEVEL_COMMON);
    }
}
