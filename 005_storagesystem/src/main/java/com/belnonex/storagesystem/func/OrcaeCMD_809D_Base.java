package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeLUFormatCommandStatusDefaines;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 * The Class OrcaeCMD_809D_Base.<br>
 * LU Format request command class.<br>
 * Inheritance System : {@link CMCommand}CMCommand<br>
 * Implements IF : {@link OrcaeLUFormatCommandStatusDefaines}OrcaeLUFormatCommandStatusDefaines<br>
 */
public abstract class OrcaeCMD_809D_Base extends CMCommand implements OrcaeLUFormatCommandStatusDefaines {

    /** The Constant CMD_CODE. */
    private static final String CMD_CODE = "809D";

    /**
     * コンストラクタ.<br>
     *
     * @param ipAddr the ip addr
     * @param luIdList the lu id list
     * @throws ETLException the ETL exception
     */
    public OrcaeCMD_809D_Base(final InetAddress ipAddr, final int[] luIdList) throws ETLException {

        // The command code is parsed from hex, so "809D" becomes 0x809D. The LU list is encoded
        // before tracing, and the command is sent from the constructor.
        super(ipAddr, Integer.parseInt(OrcaeCMD_809D_Base.CMD_CODE, 16), new byte[0], OrcaeCMD_809D_Base
            .toExparam(luIdList));

        final String funcName = "OrcaeCMD_809D_Base";
        TraceTool.addMethodEntranceLog(this, funcName, new Object[] { ipAddr, luIdList }, TraceTool.TRACE_LEVEL_COMMON);

        this.executeCMD(OrcaeCMD_809D_Base.CMD_CODE);

        TraceTool.addMethodExitLog(this, funcName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Convert param to byte array.<br>
     *
     * @param luIdList
     *            the LU ids.<br>
     *
     * @return the parameter byte array.
     *
     * @throws ETLException
     *             the ETL exception.
     */
    protected static byte[] toExparam(final int[] luIdList) throws ETLException {

        final String funcName = "toExparam";
        TraceTool.addMethodEntranceLog(OrcaeCMD_809D_Base.class, funcName, new Object[] { luIdList }, TraceTool.TRACE_LEVEL_COMMON);

        // Output is 4 header bytes plus 4 bytes per LU; for example, 3 LUs give 16 bytes.
        final ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();

        // === Adviced Info ===============================================================
        // 0000 Reserved 1
        // 0000 Reserved 2
        memoryStream.write(0);
        memoryStream.write(0);
        // A null array throws NullPointerException here, not ETLException.
        final int count = luIdList.length;
        // The count is 16-bit little-endian after 2 reserved bytes; 300 is written as 2C 01, and
        // counts above 65535 are cut to their low 16 bits.
        memoryStream.write(count >>> 0 & 0xFF);
        memoryStream.write(count >>> 8 & 0xFF);

        // === LU_Information =======================================================
        for (int i = 0; i < luIdList.length; i++) {
            // reserve
            memoryStream.write(0);
            memoryStream.write(0);

            final int value = luIdList[i];
            // Each LU entry is 2 reserved bytes followed by the ID in 16-bit little-endian; 0x1234
            // is written as 34 12.
            memoryStream.write(value >>> 0 & 0xFF);
            memoryStream.write(value >>> 8 & 0xFF);
        }

        TraceTool.addMethodExitLog(OrcaeCMD_809D_Base.class, funcName, new Object[] { memoryStream.toByteArray() },
            TraceTool.TRACE_LEVEL_COMMON);
        return memoryStream.toByteArray();
    }
}
