package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * This method deletes names from the name table.<br>
 */
public abstract class CMD_81A1 extends CMCommand {

    /** CMD Code */
    private static final String CMD_CODE = "81A1";

    /**
     * CMD_81A1 Constructor
     *
     * @param device Device IP address target
     * @param commandParamDemander Command parameter demander
     * @throws com.belnonex.storagesystem.common.ETLException Problem happened when executing the command
     */
    public CMD_81A1(InetAddress device, CMD_81A1Demander commandParamDemander) throws ETLException {
        // The parameter bytes are built while the super arguments are evaluated, so a demander
        // with names unset fails before logging. "81A1" is parsed as hex (0x81A1).
        super(device, Integer.parseInt(CMD_CODE, 16), new byte[0], commandParamDemander.toRequestParamByte());
        Object[] args = {device, commandParamDemander};
        TraceTool.addMethodEntranceLog(this, "CMD_81A1", args, TraceTool.TRACE_LEVEL_COMMON);

        // executeCMD runs inside the constructor, so any ETLException it throws propagates out of
        // the subclass constructor.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, "CMD_81A1", null, TraceTool.TRACE_LEVEL_COMMON);
    }
}
