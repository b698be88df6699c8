/*
 * Builds and executes command 0x809D (32925) with an extra parameter listing the given LUN values.
 * toExparam runs as a super argument, so the bytes exist before the constructor calls executeCMD.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcaLUFormatCommandStatusDefaines;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

public class OrcaCMD_809D extends CMCommand implements OrcaLUFormatCommandStatusDefaines {
    private static final String CMD_CODE = "809D";

    public OrcaCMD_809D(InetAddress address, int[] luns) throws ETLException {
        
        super(address, Integer.parseInt(CMD_CODE, 16), new byte[0], toExparam(luns));
        final String methodName = "OrcaCMD_809D";
        
        TraceTool.addMethodEntranceLog(this, methodName, 
                new Object[] { address, luns }, TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Layout: 2 zero bytes, a 2-byte count low byte first, then 4 bytes per LUN (2 zero bytes,
     * then the value low byte first), giving 4 + 4n bytes. An empty array yields 00 00 00 00, and
     * a null array throws NullPointerException unwrapped.
     */
    protected static byte[] toExparam(int[] luns) throws ETLException {
        final String methodName = "toExparam";

        TraceTool.addMethodEntranceLog(OrcaCMD_809D.class, methodName,
            new Object[] { luns }, TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream exParamBa = new ByteArrayOutputStream();

        // Reserved 2 bytes
        exParamBa.write(0x00);
        exParamBa.write(0x00);

        // 2 byte
        int lusize = luns.length;
        // Only the low 16 bits of the count are written; 70000 entries would appear as 4464.
        exParamBa.write((byte) (lusize >>> 0 & 0xff));
        exParamBa.write((byte) (lusize >>> 8 & 0xff));
        // For luns {5, 300} the bytes are 00 00 02 00 00 00 05 00 00 00 2C 01. Values above 65535
        // lose their upper bits.
        for (int i = 0; i < luns.length; i++) {
            // reserved 2 bytes
            exParamBa.write(0x00);
            exParamBa.write(0x00);

            // 2 Byte unsigned integer
            exParamBa.write((byte) (luns[i] >>> 0 & 0xff));
            exParamBa.write((byte) (luns[i] >>> 8 & 0xff));
        }
        TraceTool.addMethodExitLog(
            OrcaCMD_809D.class, methodName,
            new Object[] { exParamBa.toByteArray() },
            TraceTool.TRACE_LEVEL_COMMON);
        return exParamBa.toByteArray();
    }
}
