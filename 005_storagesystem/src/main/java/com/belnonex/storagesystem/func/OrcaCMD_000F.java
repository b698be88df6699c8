/*
 * Sends command 000F on construction and reads an eight-byte little-endian background status from
 * the parameter bytes. checkConfigurationChange builds the command with an OK list of 0 and 228.
 * On status 228 it defers to OrcaCMD_000C's check; otherwise it uses the 64-bit value. Either way,
 * a nonzero result ends in ETLException 4000.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

public class OrcaCMD_000F extends CMCommand
{
    private static final String CMD_CODE = "000F";

    /**
     * Together with LENGTH_BACK_GROUND_STATUS, this makes the status span bytes 0 through 7.
     */
    private static final int OFFSET_BACK_GROUND_STATUS = 0;
    private static final int LENGTH_BACK_GROUND_STATUS = 8;

    /**
     * constructor
     */
    public OrcaCMD_000F(InetAddress ip)
        throws ETLException
    {
        super(ip, Integer.parseInt(CMD_CODE, 16));

        String METHOD_NAME = "OrcaCMD_000F";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{ip},
                                       TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD_NAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * constructor
     */
    public OrcaCMD_000F(InetAddress ip, int[] ok)
        throws ETLException
    {
        super(ip, Integer.parseInt(CMD_CODE, 16));
        // setOKList is called before executeCMD so the list applies to this send. The one-argument
        // constructor does not call it.
        setOKList(ok);

        String METHOD_NAME = "OrcaCMD_000F";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{ip},
                                       TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD_NAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Gets background status
     */
    public long getBackGroundStatus()
        throws ETLException
    {
        String METHOD_NAME = "getBackGroundStatus";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
                                       TraceTool.TRACE_LEVEL_COMMON);

        byte[] output = super.getParamBytes();
        // Endian decodes eight bytes from offset 0, so byte 7 ends up most significant in the
        // long.
        long backGroundStatus = Endian.convertLittleEndianToLong(
                                                    output,
                                                    OFFSET_BACK_GROUND_STATUS,
                                                    LENGTH_BACK_GROUND_STATUS);
        // The status is shown as sixteen hex digits for the trace.
        String backGroundStatusStr = String.format("%016X",
                                                   new Object[]{backGroundStatus});

        TraceTool.addMethodExitLog(this, METHOD_NAME,
                                   new Object[]{backGroundStatusStr},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return backGroundStatus;
    }

    /**
     * Checks configuration change
     */
    public static long checkConfigurationChange(InetAddress ip)
        throws ETLException
    {
        String METHOD_NAME = "checkConfigurationChange";
        TraceTool.addMethodEntranceLog(OrcaCMD_000F.class, METHOD_NAME,
                                       new Object[]{ip},
                                       TraceTool.TRACE_LEVEL_COMMON);

        // status 228: command not supported, fall back to 000C
        int[] ok = new int[]{
            0,
            228};
        OrcaCMD_000F cmd = new OrcaCMD_000F(ip, ok);

        long status = 0;
        // The int from the 000C check widens to long. That check already throws on nonzero, so
        // this path reaches the test below only with 0.
        if(cmd.getStatus() == 228){
            status =  OrcaCMD_000C.checkConfigurationChange(ip);

        } else {
            status = cmd.getBackGroundStatus();
        }

        String statusStr = String.format("%016X", new Object[]{status});
        // A nonzero status throws, so a successful return always gives 0.
        if(status != 0) {
            throw new ETLException(4000,
                                   new Object[]{statusStr});
        }

        TraceTool.addMethodExitLog(OrcaCMD_000F.class, METHOD_NAME,
                                   new Object[]{statusStr},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return status;
    }

}
