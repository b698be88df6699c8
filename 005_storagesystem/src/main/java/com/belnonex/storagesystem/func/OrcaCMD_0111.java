/*
 * Sends command 0111 with no payload on construction, then decodes three one-byte fields from the
 * parameter bytes: mode at byte 0, watch time at byte 1 and limit at byte 2. That order matches
 * the first three bytes OrcaCMD_0110 writes. Each getter calls getParamBytes afresh and decodes
 * through Endian with a length of 1, so the getters can be called in any order after construction.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcaEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

public class OrcaCMD_0111 extends CMCommand implements OrcaEcologyModeDefines {
    private static final String CMD_CODE = "0111";

    /**
     * These fields sit at consecutive offsets and are one byte each. Reading more than one byte at
     * an offset would pull in the next field.
     */
    private static final int OFFSET_MODE       = 0;   // 0 - 1 bytes
    private static final int OFFSET_WATCH_TIME = 1;   // 1 - 1 bytes
    private static final int OFFSET_LIMT       = 2;   // 2 - 1 bytes


    public OrcaCMD_0111(InetAddress ip)
        throws ETLException
    {
        super(ip, Integer.parseInt(CMD_CODE, 16));

        String METHOD_NAME = "OrcaCMD_0111";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{ip},
                                       TraceTool.TRACE_LEVEL_COMMON);

        // The command runs inside the constructor so the getters are usable as soon as new
        // returns.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD_NAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);
    }

    public int getMode()
        throws ETLException
    {
        String METHOD_NAME = "getMode";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
                                       TraceTool.TRACE_LEVEL_COMMON);

        // With a length of 1, byte order has no effect and the value comes from that single byte
        // alone.
        int mode = Endian.convertLittleEndianToInt(super.getParamBytes(),
                                                   OFFSET_MODE,
                                                   1);

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{new Integer(mode)},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return mode;
    }

    public int getWatchTime()
        throws ETLException
    {
        String METHOD_NAME = "getWatchTime";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
                                       TraceTool.TRACE_LEVEL_COMMON);

        // This uses the same one-byte decode, taken from offset 1.
        int watchTime = Endian.convertLittleEndianToInt(super.getParamBytes(),
                                                        OFFSET_WATCH_TIME,
                                                        1);

        TraceTool.addMethodExitLog(this, METHOD_NAME,
                                   new Object[]{new Integer(watchTime)},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return watchTime;
    }

    public int getLimit()
        throws ETLException
    {
        String METHOD_NAME = "getLimit";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
                                       TraceTool.TRACE_LEVEL_COMMON);

        // This uses the same one-byte decode, taken from offset 2.
        int limit = Endian.convertLittleEndianToInt(super.getParamBytes(),
                                                    OFFSET_LIMT,
                                                    1);

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{new Integer(limit)},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return limit;
    }
}
