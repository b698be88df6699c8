/*
 * Runs command 0x000C with no request parameters during construction and exposes one 64-bit
 * background status value decoded from the parameter bytes.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

public abstract class Orcaj3CMD_000C_Base extends CMCommand {
    private static final String CMD_CODE = "000C";

    private static final int OFFSET_BACKGROUND_STATUS = 0;
    
    private static final int LENGTH_BACKGROUND_STATUS = 8;

    public Orcaj3CMD_000C_Base(InetAddress ia) throws ETLException {
        super(ia, Integer.parseInt(CMD_CODE, 16));
        String methodName = "Orcaj3CMD_000C_Base";

        TraceTool.addMethodEntranceLog(this, methodName,
            new Object[] { ia }, TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**
     * Decodes eight little-endian bytes from offset 0 into a long. The sixteen-digit hex string,
     * such as 0000000000000010 for 16, is built only for the exit trace.
     */
    public long getBackgroundStatus() throws ETLException
    {
        String methodName = "getBackgroundStatus";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        long result = Endian.convertLittleEndianToLong(super.getParamBytes(), OFFSET_BACKGROUND_STATUS, LENGTH_BACKGROUND_STATUS);
        
        String sResult = String.format("%016X", result);
    
        TraceTool.addMethodExitLog(this, methodName, new Object[] { sResult }, TraceTool.TRACE_LEVEL_COMMON);

        return result;
    }
}
