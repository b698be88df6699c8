/*
 * Sends command 0x0111 with no parameter bytes at construction and decodes the first three
 * parameter bytes. Mode is at byte 0, watch time at byte 1 and limit at byte 2, and each is read
 * through Endian.convertLittleEndianToInt with a length of one. These offsets and widths match the
 * layout that OrcaeCMD_0110_Base writes.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

public abstract class OrcaeCMD_0111_Base
        extends CMCommand implements OrcaeEcologyModeDefines {

    private static final String CMD_CODE = "0111";

    /**
     * Offsets of one-byte fields. Each getter re-reads getParamBytes on every call, so this class
     * caches nothing.
     */
    private static final int OFFSET_MODE = 0;

    private static final int OFFSET_WATCH_TIME = 1;

    private static final int OFFSET_LIMT = 2;

    public OrcaeCMD_0111_Base(InetAddress destIPAddr) throws ETLException {
        super(destIPAddr, Integer.parseInt(CMD_CODE, 16));
        TraceTool.addMethodEntranceLog(this, "OrcaeCMD_0111_Base",
                new Object[] { destIPAddr },
                TraceTool.TRACE_LEVEL_COMMON);
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, "OrcaeCMD_0111_Base", null,
                TraceTool.TRACE_LEVEL_COMMON);
    }

    public int getMode() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getMode", null,
        TraceTool.TRACE_LEVEL_COMMON);
        // With a length of 1, byte order cannot change the result; the single byte at the offset
        // is the whole value.
        int ret = Endian.convertLittleEndianToInt(super.getParamBytes(),
        OFFSET_MODE, 1);
        TraceTool.addMethodExitLog(this, "getMode", new Object[] {
                new Integer(ret)}, TraceTool.TRACE_LEVEL_COMMON);
        return ret;
    }

    public int getWatchTime() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getWatchTime", null,
        TraceTool.TRACE_LEVEL_COMMON);
        int ret = Endian.convertLittleEndianToInt(super.getParamBytes(),
        OFFSET_WATCH_TIME, 1);
        TraceTool.addMethodExitLog(this, "getWatchTime", new Object[] {
                new Integer(ret)}, TraceTool.TRACE_LEVEL_COMMON);
        return ret;
    }

    public int getLimit() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getLimit", null,
        TraceTool.TRACE_LEVEL_COMMON);
        int ret = Endian.convertLittleEndianToInt(super.getParamBytes(),
                OFFSET_LIMT, 1);
        TraceTool.addMethodExitLog(this, "getLimit", new Object[] {
                new Integer(ret)}, TraceTool.TRACE_LEVEL_COMMON);
        return ret;
    }

}
