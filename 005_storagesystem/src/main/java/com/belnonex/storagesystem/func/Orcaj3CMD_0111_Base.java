/*
 * Runs the parameterless command 0x0111 during construction and decodes three one-byte fields from
 * the parameter bytes: the mode at offset 0, the watch time at 1 and the limit at 2. This is the
 * same order in which the 0x0110 request writes its first three bytes.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3EcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

public abstract class Orcaj3CMD_0111_Base extends CMCommand implements
    Orcaj3EcologyModeDefines
{

    private static final String CMD_CODE = "0111";

    private static final int OFFSET_MODE = 0;

    private static final int OFFSET_WATCH_TIME = 1;

    private static final int OFFSET_LIMT = 2;

    public Orcaj3CMD_0111_Base(InetAddress ia) throws ETLException
    {
        super(ia, Integer.parseInt(CMD_CODE, 16));
        String methodName = "Orcaj3CMD_0111_Base";
        TraceTool.addMethodEntranceLog(this, methodName,
            new Object[] { ia }, TraceTool.TRACE_LEVEL_COMMON);
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Each getter calls Endian.convertLittleEndianToInt with length 1, so every value comes from a
     * single byte and byte order plays no part.
     */
    public int getMode() throws ETLException
    {
        TraceTool.addMethodEntranceLog(this, "getMode", new Object[] { ia }, TraceTool.TRACE_LEVEL_COMMON);
        int result = Endian.convertLittleEndianToInt(super.getParamBytes(),
                OFFSET_MODE, 1);

        TraceTool.addMethodExitLog(this, "getMode", new Object[] { new Integer(
                result) }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

    /**
     * Reads offset 1, the position watch_time takes in the 0x0110 request.
     */
    public int getWatchTime() throws ETLException
    {
        String methodName = "getWatchTime";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        int result = Endian.convertLittleEndianToInt(super.getParamBytes(),
            OFFSET_WATCH_TIME,
            1);

        TraceTool.addMethodExitLog(this, methodName, new Object[] { new Integer(
                result) }, TraceTool.TRACE_LEVEL_COMMON);

        return result;
    }

    /**
     * Reads offset 2, the position skip_limit takes in the 0x0110 request.
     */
    public int getLimit() throws ETLException
    {
        String methodName = "getLimit";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        int result = Endian.convertLittleEndianToInt(super.getParamBytes(),
            OFFSET_LIMT,
            1);
        TraceTool.addMethodExitLog(this, methodName, new Object[] { new Integer(
                result) }, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

}
