/*
 * Sends command 000C as soon as an instance is constructed and decodes the first four parameter
 * bytes as a little-endian background status word. checkConfigurationChange wraps construction and
 * decoding, and throws ETLException 4000 when any status bit is set. The BG_STAT constants are
 * single-bit masks for testing that word.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public class OrcaCMD_000C extends CMCommand
{
    private static final String CMD_CODE = "000C";

    /**
     * Background status
     */
    protected static final int BG_STAT_Running_CFD             = 0x80000000;
    protected static final int BG_STAT_Running_CFL             = 0x40000000;
    protected static final int BG_STAT_Running_DISKFirm        = 0x20000000;
    protected static final int BG_STAT_Checking_RAID           = 0x10000000;
    protected static final int BG_STAT_Checking_DISK           = 0x08000000;
    protected static final int BG_STAT_Checking_CabutagaDisk   = 0x04000000;
    protected static final int BG_STAT_Running_DE_BuiltIn      = 0x02000000;
    protected static final int BG_STAT_Getting_QF_BitMap       = 0x01000000;
    protected static final int BG_STAT_Updating_CopyTableSize  = 0x00800000;
    protected static final int BG_STAT_Getting_RECBuffer       = 0x00400000;
    protected static final int BG_STAT_Checking_AutoDE         = 0x00200000;
    protected static final int BG_STAT_Building_AutoDE         = 0x00100000;
    protected static final int BG_STAT_Cancel_AutoDECheck      = 0x00080000;
    protected static final int BG_STAT_Changing_EC             = 0x00040000;
    protected static final int BG_STAT_Setup_BindInCache       = 0x00020000;
    protected static final int BG_STAT_Updating_RAID_ChargeCM  = 0x00010000;
    protected static final int BG_STAT_Init_SnapDataVolume     = 0x00008000;

    /**
     * constructor
     */
    public OrcaCMD_000C(InetAddress ip)
        throws ETLException
    {
        // No parameter payload is passed, so construction alone defines and sends the request.
        super(ip, Integer.parseInt(CMD_CODE, 16));

        String METHOD_NAME = "OrcaCMD_000C";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{ip},
                                       TraceTool.TRACE_LEVEL_COMMON);

        // Executing inside the constructor means getBackgroundStatus can be called right after
        // new.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD_NAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Gets background status
     */
    public int getBackgroundStatus()
        throws ETLException
    {
        String METHOD_NAME = "getBackgroundStatus";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
                                       TraceTool.TRACE_LEVEL_COMMON);

        byte[] output = super.getParamBytes();

        // Byte 3 becomes the most significant byte, so bytes 00 80 00 00 give 0x00008000. If bit
        // 31 is set, the int is negative.
        int bgStatus = ((output[3] & 0xFF) << 24)
                     | ((output[2] & 0xFF) << 16)
                     | ((output[1] & 0xFF) <<  8)
                     | ((output[0] & 0xFF) <<  0);
        // The eight uppercase hex digits are for the trace only. The Object[] is passed as the
        // varargs array.
        String bgStatusStr = String.format("%08X", new Object[]{bgStatus});

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{bgStatusStr},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return bgStatus;
    }

    /**
     * Checks configuration change
     */
    public static int checkConfigurationChange(InetAddress ip)
        throws ETLException
    {
        String METHOD_NAME = "checkConfigurationChange";
        TraceTool.addMethodEntranceLog(OrcaCMD_000C.class, METHOD_NAME, null,
                                       TraceTool.TRACE_LEVEL_COMMON);

        OrcaCMD_000C cmd = new OrcaCMD_000C(ip);
        int status = cmd.getBackgroundStatus();

        String statusStr = String.format("%08X", new Object[]{status});
        // Any nonzero word throws, including a negative one from bit 31, so a normal return always
        // yields 0.
        if(status != 0) {
            throw new ETLException(4000,
                                   new Object[]{statusStr});
        }

        TraceTool.addMethodExitLog(OrcaCMD_000C.class, METHOD_NAME,
                                   new Object[]{statusStr},
                                   TraceTool.TRACE_LEVEL_COMMON);
        return status;
    }
}
