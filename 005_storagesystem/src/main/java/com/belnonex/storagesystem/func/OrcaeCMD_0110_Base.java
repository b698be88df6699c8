/*
 * Sends command 0x0110 at construction with an 8-byte parameter: one byte each for mode, watch
 * time and limit, followed by five zero bytes. OrcaeCMD_0111_Base reads single bytes at the same
 * offsets 0, 1 and 2.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

public abstract class OrcaeCMD_0110_Base
        extends CMCommand implements OrcaeEcologyModeDefines {

    private static final String CMD_CODE = "0110";

    public OrcaeCMD_0110_Base(InetAddress destIPAddr,
            int mode, int watchTime, int limit) throws ETLException {
        // toParamByte is static because it must run before the super constructor, so it cannot use
        // instance state.
        super(destIPAddr, Integer.parseInt(CMD_CODE, 16),
                toParamByte(mode, watchTime, limit));
        TraceTool.addMethodEntranceLog(
                this,
                "OrcaeCMD_0110_Base",
                new Object[] { destIPAddr, new Integer(mode),
                        new Integer(watchTime), new Integer(limit) },
                TraceTool.TRACE_LEVEL_COMMON);
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, "OrcaeCMD_0110_Base", null,
                TraceTool.TRACE_LEVEL_COMMON);
    }

    protected static byte[] toParamByte(int mode, int watchTime, int limit) {

        TraceTool.addMethodEntranceLog(OrcaeCMD_0110_Base.class,
                "OrcaeCMD_0110_Base", new Object[] { new Integer(mode),
                        new Integer(watchTime), new Integer(limit) },
                TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so a limit of 300 (0x12C) is
        // sent as 0x2C (44). Each argument must be within 0..255 to arrive unchanged.
        baos.write(mode);
        baos.write(watchTime);
        baos.write(limit);

        // Five zero bytes after the three one-byte fields bring the parameter block to exactly 8
        // bytes.
        for (int i = 0; i < 5; i++) {
            baos.write(0);
        }


        TraceTool.addMethodExitLog(OrcaeCMD_0110_Base.class,
                "OrcaeCMD_0110_Base", new Object[] { baos.toByteArray() },
                TraceTool.TRACE_LEVEL_COMMON);
        return baos.toByteArray();

    }

}
