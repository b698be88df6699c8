/*
 * Builds and executes command 0x8112 (33042). Its extra parameter is a count header followed by
 * one 8-byte record for each inner list of ecologyModeInfo. The encoding runs as a super
 * constructor argument, and the constructor then calls executeCMD.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcaEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * This is the class that the Orca command 0x8112 is implemented.
 */
public class OrcaCMD_8112 extends CMCommand implements OrcaEcologyModeDefines {

    /***********************************************************************
     *  Constants
     ***********************************************************************/
    private static final String CMD_CODE = "8112";    // Command code

    /**
     * Constructor
     *
     * @param address CE IPv4 address
     * @param ecologyModeInfo ArrayList
     * @throws ETLException
     */
    public OrcaCMD_8112(InetAddress address, ArrayList ecologyModeInfo) throws ETLException {
        // toExParamByte is static and evaluated before this object exists. Because it declares no
        // checked exception, a malformed list reaches the caller as an unchecked exception rather
        // than an ETLException.
        super(address,
              Integer.parseInt(CMD_CODE, 16),
              new byte[0],
              toExParamByte(ecologyModeInfo));

        final String methodName = "OrcaCMD_8033";

        TraceTool.addMethodEntranceLog(this, methodName,
                                       new Object[] { address, ecologyModeInfo },
                                       TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName,
                                   null,
                                   TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Generate extra parameter byte array
     *
     * @param ecologyModeInfo ArrayList
     * @return extra parameter
     */
    protected static byte[] toExParamByte(ArrayList ecologyModeInfo) {
        final String methodName = "toExParamByte";

        TraceTool.addMethodEntranceLog(
                OrcaCMD_8112.class,  methodName,
                new Object[] { ecologyModeInfo },
                TraceTool.TRACE_LEVEL_COMMON);

        int  i,j;
        ByteArrayOutputStream exParamBa = new ByteArrayOutputStream();
        ArrayList rgEcologyModeInfo;
        byte   b[];

        // Header: the entry count in the 2 bytes from convertIntToLittleEndian, then six zero
        // bytes, for 8 bytes in all.
        b = Endian.convertIntToLittleEndian(ecologyModeInfo.size(), 2);
        exParamBa.write(b, 0, b.length);

        for (i = 0; i < 6; i++) {
            exParamBa.write(0);
        }

        // Each inner list needs Integers at positions 0 to 2. Element 0 becomes a 2-byte value,
        // elements 1 and 2 one byte each, followed by four zero bytes.
        for (i = 0; i < ecologyModeInfo.size(); i++) {
            rgEcologyModeInfo = (ArrayList) ecologyModeInfo.get(i);
            b = Endian.convertIntToLittleEndian(((Integer) rgEcologyModeInfo.get(0)).intValue(),2);
            exParamBa.write(b, 0, b.length);
            // write(int) keeps only the low 8 bits, so 0x1FF is sent as 0xFF.
            exParamBa.write(((Integer) rgEcologyModeInfo.get(1)).intValue());
            exParamBa.write(((Integer) rgEcologyModeInfo.get(2)).intValue());
            for (j = 0; j < 4; j++) {
                exParamBa.write(0);
            }
        }

        TraceTool.addMethodExitLog(OrcaCMD_8112.class, methodName, new Object[] { exParamBa.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);
        // The length is 8 + 8n when each conversion returns 2 bytes: three entries give 32 bytes,
        // and an empty list gives just the 8-byte header.
        return exParamBa.toByteArray();
    }

}
