/*
 * Sends command 0x004F at construction with a 4-byte parameter that carries a session ID. It then
 * reads two unsigned bytes of the parameter data: getProgress reads byte 0 and getProgressStatus
 * reads byte 1.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public abstract class OrcaeCMD_004F_Base extends CMCommand {
    /**
     * Time-out and interval bounds made available to subclasses; nothing in this class checks a
     * value against them.
     */
    protected static final long MIN_TIMEOUT = 180L;
    protected static final long MAX_TIMEOUT = 4800L;
    protected static final long MIN_INTERVAL = 1L;
    protected static final long MAX_INTERVAL = 600L;
    private static final String CMD_CODE = "004F";

    public OrcaeCMD_004F_Base(InetAddress destIPAddr, int preOpSessionID) throws ETLException {
        super(destIPAddr, Integer.parseInt(CMD_CODE, 16), toParamByte(preOpSessionID));
        TraceTool.addMethodEntranceLog(this, "OrcaeCMD_004F_Base", new Object[] {destIPAddr, new Integer(preOpSessionID) },
                TraceTool.TRACE_LEVEL_COMMON);
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, "OrcaeCMD_004F_Base", null, TraceTool.TRACE_LEVEL_COMMON);
    }

    public int getProgress() {
        TraceTool.addMethodEntranceLog(this, "getProgress", null, TraceTool.TRACE_LEVEL_COMMON);
        byte[] tmp = super.getParamBytes();
        TraceTool.addMethodExitLog(this, "getProgress", new Object[] {new Integer(tmp[0] & 0x000000ff) }, TraceTool.TRACE_LEVEL_COMMON);
        // Masking with 0xff yields 0..255, so a progress byte of 0xC8 reads as 200 rather than
        // -56.
        return (tmp[0] & 0x000000ff);
    }

    public int getProgressStatus() {
        TraceTool.addMethodEntranceLog(this, "getProgressStatus", null, TraceTool.TRACE_LEVEL_COMMON);
        byte[] tmp = super.getParamBytes();
        TraceTool.addMethodExitLog(this, "getProgressStatus", new Object[] {new Integer(tmp[1] & 0x000000ff) }, TraceTool.TRACE_LEVEL_COMMON);
        return (tmp[1] & 0x000000ff);
    }

    protected static byte[] toParamByte(int preOpSessionID) {
        byte[] byteBuffer = new byte[4];
        // Keeps only the low 16 bits, least significant first, and zeroes bytes 2 and 3. For
        // example, 0x1234 gives 34 12 00 00, and 0x12345 gives 45 23 00 00 because its top bit is
        // dropped.
        byteBuffer[0] = (byte) (preOpSessionID & 0x000000ff);
        byteBuffer[1] = (byte) ((preOpSessionID & 0x0000ff00) >>> 8);
        byteBuffer[2] = 0;
        byteBuffer[3] = 0;
        return byteBuffer;
    }
}
