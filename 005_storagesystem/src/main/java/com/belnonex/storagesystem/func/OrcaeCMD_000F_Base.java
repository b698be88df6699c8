/*
 * Sends command 0x000F with no parameter bytes as soon as the object is constructed.
 * getBackGroundStatus then reads the first eight parameter bytes as one 64-bit background status
 * value.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

public abstract class OrcaeCMD_000F_Base extends CMCommand {

    private static final String CMD_CODE = "000F";

    private static final int LENGTH_BACK_GROUND_STATUS = 8;

    private static final int OFFSET_BACK_GROUND_STATUS = 0;

    public OrcaeCMD_000F_Base(InetAddress destIPAddr) throws ETLException {
        super(destIPAddr, Integer.parseInt(CMD_CODE, 16));
        TraceTool.addMethodEntranceLog(this, "OrcaeCMD_000F_Base", new Object[] {
                (destIPAddr)},
                TraceTool.TRACE_LEVEL_COMMON);
        // Execution happens inside the constructor, so any ETLException from executeCMD leaves the
        // constructor and there is no separate execute step.
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, "OrcaeCMD_000F_Base", null,
                TraceTool.TRACE_LEVEL_COMMON);
    }

    public long getBackGroundStatus() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getBackGroundStatus", null,
                TraceTool.TRACE_LEVEL_COMMON);
        // Bytes 0 to 7 are read least significant first, so 01 00 00 00 00 00 00 80 becomes
        // 0x8000000000000001.
        long retVal = Endian.convertLittleEndianToLong(super.getParamBytes(),
                OFFSET_BACK_GROUND_STATUS, LENGTH_BACK_GROUND_STATUS);
        // The 16-digit upper-case hex string is only for the exit trace; the caller receives the
        // raw long.
        String format = String.format("%016X", retVal);
        TraceTool.addMethodExitLog(this, "getBackGroundStatus", new Object[] {
                (format)}, TraceTool.TRACE_LEVEL_COMMON);
        return retVal;
    }
}
