package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 * The Class OrcaeCMD_8116_Base.<br>
 * ecology mode command class<br>
 * inheritance system: {@link CMCommand}CMCommand<br>
 * implements interface: {@link OrcaeEcologyModeDefines}OrcaeEcologyModeDefines<br>
 */
public abstract class OrcaeCMD_8116_Base extends CMCommand implements OrcaeEcologyModeDefines {

    /** The Constant CMD_CODE. */
    private static final String CMD_CODE = "8116";

    /** The Constant LENGTH_MODE. */
    private static final int LENGTH_MODE = 1;

    /** The Constant LENGTH_STATUS. */
    private static final int LENGTH_STATUS = 1;

    /** The Constant LENGTH_LU_COUNT. */
    private static final int LENGTH_LU_COUNT = 2;

    /** The Constant LENGTH_RESERVED. */
    private static final int LENGTH_RESERVED = 4;

    /** The Constant LENGTH_LU_INFO_RESERVED. */
    private static final int LENGTH_LU_INFO_RESERVED = 2;

    /**
     * Instantiates a new orcae cm d_8116_ base.
     *
     * @param ipAddr the ip addr
     * @param mode the mode
     * @param ouno the ouno
     * @param ouVolumeNoValue the ou volume no value
     * @throws ETLException the ETL exception
     */
    public OrcaeCMD_8116_Base(final InetAddress ipAddr, final int mode, final int ouno, final int[] ouVolumeNoValue)
                                                                                                                     throws
                                                                                                                     ETLException {

        // The command code is parsed from hex, so "8116" becomes 0x8116. Parameters are encoded
        // before tracing, and the command is sent from the constructor.
        super(ipAddr, Integer.parseInt(OrcaeCMD_8116_Base.CMD_CODE, 16), new byte[0], OrcaeCMD_8116_Base.toParamByte(
            mode, ouno, ouVolumeNoValue));

        final String funcName = "OrcaeCMD_8116_Base";
        TraceTool.addMethodEntranceLog(this, funcName, new Object[] { ipAddr, new Integer(mode), new Integer(ouno),
            ouVolumeNoValue }, TraceTool.TRACE_LEVEL_COMMON);

        this.executeCMD(OrcaeCMD_8116_Base.CMD_CODE);

        TraceTool.addMethodExitLog(this, funcName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Convert param to byte array.<br>
     *
     * @param mode
     * @param ouno
     * @param ouVolumeNoValue
     *
     * @return the parameter byte array.
     * @throws ETLException
     *             on conversion error.
     */
    protected static byte[] toParamByte(final int mode, final int ouno, final int[] ouVolumeNoValue)
                                                                                                    throws
                                                                                                    ETLException {

        final String funcName = "toParamByte";

        // Output is an 8-byte header plus 4 bytes per volume number; for example, 3 volumes give
        // 20 bytes.
        final ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();

        TraceTool.addMethodEntranceLog(OrcaeCMD_8116_Base.class, funcName, new Object[] { new Integer(mode),
            new Integer(ouno), ouVolumeNoValue }, TraceTool.TRACE_LEVEL_COMMON);

        // Mode goes to byte 0. The OU number goes to byte 1 using the 1-byte LENGTH_STATUS width,
        // the count to bytes 2 and 3, and reserved zeros to 4 to 7. Any failure here, including a
        // null array, becomes ETLException 9002.
        try {

            // Mode
            memoryStream.write(Endian.convertIntToLittleEndian(mode, OrcaeCMD_8116_Base.LENGTH_MODE));

            // OU No
            memoryStream.write(Endian.convertIntToLittleEndian(ouno, OrcaeCMD_8116_Base.LENGTH_STATUS));

            // OU No count
            memoryStream.write(Endian.convertIntToLittleEndian(ouVolumeNoValue.length,
                OrcaeCMD_8116_Base.LENGTH_LU_COUNT));

            // Reserved
            for (int i = 0; i < OrcaeCMD_8116_Base.LENGTH_RESERVED; i++) {
                memoryStream.write(0);
            }

            // OU information
            for (int k = 0; k < ouVolumeNoValue.length; k++) {
                // Each volume number is 2 bytes little-endian followed by 2 reserved zeros.
                memoryStream.write(Endian.convertIntToLittleEndian(ouVolumeNoValue[k], 2),
                    0, 2);
                for (int j = 0; j < OrcaeCMD_8116_Base.LENGTH_LU_INFO_RESERVED; j++) {
                    memoryStream.write(0);
                }
            }

        } catch (final Exception e) {
            throw new ETLException(9002, new Object[] { e, funcName });
        }

        TraceTool.addMethodExitLog(OrcaeCMD_8116_Base.class, funcName, new Object[] { memoryStream.toByteArray() },
            TraceTool.TRACE_LEVEL_COMMON);
        return memoryStream.toByteArray();
    }

}
