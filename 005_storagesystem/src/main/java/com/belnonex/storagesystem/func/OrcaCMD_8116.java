package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcaEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 * This is the class that the Orca command 0x8116 is implemented.
 */
public class OrcaCMD_8116 extends CMCommand implements OrcaEcologyModeDefines {

    /***********************************************************************
     *  Constants
     ***********************************************************************/
    private static final String CMD_CODE = "8116";    // Command code

    /** Byte-length of mode (1 byte) */
    private static final int LENGTH_MODE = 1;

    /** Byte-length of status (1 byte) */
    private static final int LENGTH_STATUS = 1;

    /** Byte-length of LU count (2 bytes) */
    private static final int LENGTH_LU_COUNT = 2;

    /** Byte-length of reserved area for extra parameter (4 bytes) */
    private static final int LENGTH_RESERVED = 4;

    /** Byte-length of reserved area for each LU info (2 bytes) */
    private static final int LENGTH_LU_INFO_RESERVED = 2;


    /**
     * Constructor
     *
     * @param address CE IPv4 address
     * @param mode
     * @param status
     * @param luNo
     * @throws ETLException
     */
    public OrcaCMD_8116(InetAddress address, int mode, int status, int[] luNo) throws ETLException {
        // The mode, status and LU list are encoded before the command is built. Any failure there
        // becomes ETLException 9002, and nothing is executed.
        super(address,
              Integer.parseInt(CMD_CODE, 16),
              new byte[0],
              toParamByte(mode, status, luNo));

        final String methodName = "OrcaCMD_8033";

        TraceTool.addMethodEntranceLog(this, methodName,
                                       new Object[] { address, new Integer(mode), new Integer(status), luNo },
                                       TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName,
                                   null,
                                   TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Generate extra parameter byte array
     *
     * @param mode
     * @param status
     * @param luNo int[]
     * @return extra parameter
     * @throws ETLException
     */
    protected static byte[] toParamByte(int mode, int status, int[] luNo)
    throws ETLException {
        // Layout is mode (1 byte), status (1 byte), LU count (2 bytes, LSB first), 4 reserved
        // zeros, then 4 bytes per LU. LUs {1, 2, 3} give 8 + 3 * 4 = 20 bytes.
        final String methodName = "toParamByte";

        ByteArrayOutputStream paramBa = new ByteArrayOutputStream();
        int i;

        TraceTool.addMethodEntranceLog(
                OrcaCMD_8116.class,  methodName,
                new Object[] { new Integer(mode), new Integer(status), luNo },
                TraceTool.TRACE_LEVEL_COMMON);

        // write(byte[]) declares IOException, which is why the try is needed. A null luNo also
        // lands in the catch below and becomes 9002.
        try {
            // 1 byte
            byte[] bMode = Endian.convertIntToLittleEndian(mode, LENGTH_MODE);
            paramBa.write(bMode);

            // 1 byte
            byte[] bStatus = Endian.convertIntToLittleEndian(status, LENGTH_STATUS);
            paramBa.write(bStatus);

            // 2 byte
            byte[] bLUCount = Endian.convertIntToLittleEndian(luNo.length, LENGTH_LU_COUNT);
            paramBa.write(bLUCount);

            // Reserved
            for (i = 0; i < LENGTH_RESERVED; i++) {
                paramBa.write(0);
            }

            // LU info
            for (i = 0; i < luNo.length; i++) {
                // LU info No.
                byte[] luNoBa = Endian.convertIntToLittleEndian(luNo[i], 2);
                // Here the LU number comes before its 2 reserved bytes. This is the reverse of
                // OrcaCMD_809D, where the reserved bytes come first.
                paramBa.write(luNoBa, 0, 2);

                // Reserved
                for (int j = 0; j < LENGTH_LU_INFO_RESERVED; j++) {
                    paramBa.write(0);
                }
            }
        }
        catch (Exception ex) {
            throw new ETLException(9002,
                    new Object[] { ex, methodName });
        }

        TraceTool.addMethodExitLog(OrcaCMD_8116.class, methodName, new Object[] { paramBa.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);
        return paramBa.toByteArray();
    }
}
