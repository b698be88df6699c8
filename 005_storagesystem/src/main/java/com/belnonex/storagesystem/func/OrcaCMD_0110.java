/*
 * Builds an eight-byte payload from mode, interval and limit and sends command 0110 with it during
 * construction. toParamByte runs inside the super call, so the payload is fixed before executeCMD
 * runs. Nothing is decoded back in this class; OrcaCMD_0111 reads the same three fields in the
 * same order.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcaEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

public class OrcaCMD_0110 extends CMCommand implements OrcaEcologyModeDefines {
    private static final String CMD_CODE = "0110";


    public OrcaCMD_0110(InetAddress ip,
                        int mode,
                        int interval,
                        int limit)
        throws ETLException
    {
        super(ip,
              Integer.parseInt(CMD_CODE, 16),
              toParamByte(mode, interval, limit));

        String METHOD_NAME = "OrcaCMD_0110";
        TraceTool.addMethodEntranceLog(this,
                                       METHOD_NAME,
                                       new Object[]{ip,
                                                    new Integer(mode),
                                                    new Integer(interval),
                                                    new Integer(limit)},
                                       TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD_NAME, null,
                                   TraceTool.TRACE_LEVEL_COMMON);
    }

    protected static byte[] toParamByte(int mode,
                                        int interval,
                                        int limit)
    {
        String METHOD_NAME = "OrcaCMD_0110";
        TraceTool.addMethodEntranceLog(OrcaCMD_0110.class,
                                       METHOD_NAME,
                                       new Object[]{new Integer(mode),
                                                    new Integer(interval),
                                                    new Integer(limit)},
                                       TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // ByteArrayOutputStream.write(int) keeps only the low eight bits, so each value takes one
        // byte and 300 would go out as 0x2C. For example, mode 1, interval 10 and limit 20 give 01
        // 0A 14 followed by five zero bytes.
        output.write(mode);
        output.write(interval);
        output.write(limit);

        // The five reserved zeros pad the payload to exactly eight bytes.
        for (int i = 0; i < 5; i++) {
            output.write(0x00); // reserved
        }

        TraceTool.addMethodExitLog(OrcaCMD_0110.class, METHOD_NAME,
                                   new Object[]{output.toByteArray()},
                                   TraceTool.TRACE_LEVEL_COMMON);

        // toByteArray returns a fresh array on each call, so the traced array and the returned one
        // are separate but equal.
        return output.toByteArray();
    }
}
