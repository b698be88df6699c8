package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * The Class Orcaj3CMD_0005_Base.<br>
 * Box ID get command class<br>
 * inheritance system: {@link CMCommand}CMCommand <br>
 */
public abstract class Orcaj3CMD_0005_Base extends CMCommand {

    /** The Constant CMD_CODE. */
    private static final String CMD_CODE = "0005";

    /** The Constant OFFSET_BOXID. */
    // byte array offset for response data
    private static final int OFFSET_BOXID = 0;

    /** The Constant SIZE_BOXID. */
    private static final int SIZE_BOXID = 40;

    /**
     * Instantiates a new orcaj3 cm d_0005_ base.
     *
     * @param ipAddress the ip address
     * @throws ETLException the ETL exception
     */
    public Orcaj3CMD_0005_Base(final InetAddress ipAddress) throws ETLException {

        // This command sends no parameter bytes. The box ID is read later from the response.
        super(ipAddress, Integer.parseInt(Orcaj3CMD_0005_Base.CMD_CODE, 16));

        final String funcName = "Orcaj3CMD_0005_Base";
        TraceTool.addMethodEntranceLog(this, funcName, new Object[] { ipAddress }, TraceTool.TRACE_LEVEL_COMMON);

        // execute this command.
        this.executeCMD(Orcaj3CMD_0005_Base.CMD_CODE);

        TraceTool.addMethodExitLog(this, funcName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Gets the box id.<br>
     *
     * @return the box id
     *
     * @throws ETLException
     *             this exception.
     */
    public String getBoxID() throws ETLException {

        final String funcName = "getBoxID";
        TraceTool.addMethodEntranceLog(this, funcName, null, TraceTool.TRACE_LEVEL_COMMON);

        int index = Orcaj3CMD_0005_Base.OFFSET_BOXID;

        final byte[] byteDeviceBuffer = new byte[Orcaj3CMD_0005_Base.SIZE_BOXID];
        int i = 0;

        // The box ID is read from the response parameters starting at offset 0 and is at most 40
        // bytes long.
        final byte[] byParam = super.getParamBytes();

        // copy up to the first NUL byte
        for (i = 0; i < byteDeviceBuffer.length; i++) {
            // Copying stops at the first zero byte, or after 40 bytes if none appears. The
            // response must therefore hold 40 bytes or a zero before its end; otherwise an
            // ArrayIndexOutOfBoundsException is thrown.
            if (byParam[index + i] != 0) {
                byteDeviceBuffer[i] = byParam[index + i];
            } else {
                break;
            }
        }

        TraceTool.addMethodExitLog(this, funcName, new Object[] { new String(byteDeviceBuffer, 0, i) },
            TraceTool.TRACE_LEVEL_COMMON);

        // i is the number of bytes copied, so a leading zero yields an empty string. The bytes are
        // decoded with the platform default charset.
        return new String(byteDeviceBuffer, 0, i);
    }
}
