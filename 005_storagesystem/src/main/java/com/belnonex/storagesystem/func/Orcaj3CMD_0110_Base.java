/*
 * Packs a mode, a watch time and a skip limit into an 8-byte request for command 0x0110 and runs
 * it from the constructor. Implementing Orcaj3EcologyModeDefines puts that interface's constants
 * in scope here and in subclasses.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3EcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

public abstract class Orcaj3CMD_0110_Base extends CMCommand implements
    Orcaj3EcologyModeDefines
{

    private static final String CMD_CODE = "0110";

    public Orcaj3CMD_0110_Base(InetAddress ia, int mode, int watch_time, int skip_limit)
            throws ETLException
    {
        super(ia, Integer.parseInt(CMD_CODE, 16), toParamByte(mode,watch_time, skip_limit));
        String methodName = "Orcaj3CMD_0110_Base";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { ia,
                new Integer(mode), new Integer(watch_time),
                new Integer(skip_limit) }, TraceTool.TRACE_LEVEL_COMMON);
        this.executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    protected static byte[] toParamByte(int mode, int watch_time,
            int skip_limit)
    {
        String methodName = "toParamByte";
        TraceTool.addMethodEntranceLog(Orcaj3CMD_0110_Base.class, methodName,
            new Object[] {
                    new Integer(mode),
                    new Integer(watch_time),
                    new Integer(skip_limit) }, TraceTool.TRACE_LEVEL_COMMON);

    	// ByteArrayOutputStream.write(int) keeps only the low eight bits of each value, so bytes
    	// 0, 1 and 2 hold the mode, the watch time and the skip limit. A watch time of 300 goes
    	// out as 0x2C. This write form throws no IOException, so no try block is needed.
    	ByteArrayOutputStream result = new ByteArrayOutputStream();
        result.write(mode);
        result.write(watch_time);
        result.write(skip_limit);
        // Five zero bytes pad the request to eight bytes.
        for (int i = 0; i < 5; i++)
        {
            result.write(0x00);
        }

        TraceTool.addMethodExitLog(Orcaj3CMD_0110_Base.class, methodName,
            new Object[] { result.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);

        return result.toByteArray();
    }

}
