package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * The Class OrcaeCMD_8112_Base.<br>
 * ecology mode command class<br>
 * inheritance system: {@link CMCommand}CMCommand <br>
 * implements interface: {@link OrcaeEcologyModeDefines}OrcaeEcologyModeDefines<br>
 */
public abstract class OrcaeCMD_8112_Base extends CMCommand implements OrcaeEcologyModeDefines {

    /** The Constant CMD_CODE. */
    private static final String CMD_CODE = "8112";

    /**
     * Instantiates a new orcae cm d_8112_ base.
     *
     * @param ipAddr the ip addr
     * @param countList the count list
     * @throws ETLException the ETL exception
     */
    public OrcaeCMD_8112_Base(final InetAddress ipAddr, final ArrayList countList) throws ETLException {

        // The command code is parsed from hex, so "8112" becomes 0x8112. The OU list is encoded
        // first, and the command is sent from the constructor.
        super(ipAddr, Integer.parseInt(OrcaeCMD_8112_Base.CMD_CODE, 16), new byte[0], OrcaeCMD_8112_Base
            .toExParamByte(countList));

        final String funcName = "OrcaeCMD_8112_Base";
        TraceTool.addMethodEntranceLog(this, funcName, new Object[] { ipAddr, countList }, TraceTool.TRACE_LEVEL_COMMON);

        this.executeCMD(OrcaeCMD_8112_Base.CMD_CODE);

        TraceTool.addMethodExitLog(this, funcName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Convert param to byte array.<br>
     *
     * @param countList
     *            the list of OU info lists.<br>
     *
     * @return the parameter byte array.
     */
    protected static byte[] toExParamByte(final ArrayList countList) {

        final String funcName = "toExParamByte";
        TraceTool.addMethodEntranceLog(OrcaeCMD_8112_Base.class, funcName, new Object[] { countList }, TraceTool.TRACE_LEVEL_COMMON);

        final ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();

        // === OU_Information ===================================================
        // 0000 OU Counter
        final byte[] countByteArray = Endian.convertIntToLittleEndian(countList.size(), 2);
        // The header is a 2-byte little-endian OU count followed by 6 reserved bytes. Each OU then
        // adds 8 bytes, so 2 OUs give 8 + 16 = 24 bytes.
        memoryStream.write(countByteArray, 0, countByteArray.length);

        // reserve
        for (int i = 0; i < 6; i++) {
            memoryStream.write(0);
        }

        // === OU Information ====================================================
        for (int i = 0; i < countList.size(); i++) {

            // Each element must be an ArrayList holding Integer ID, type and mode at positions 0,
            // 1 and 2. Other types throw ClassCastException unwrapped, since this method does not
            // translate errors.
            final ArrayList ouInfo = (ArrayList)countList.get(i);

            // OU ID
            final Integer ouId = (Integer)ouInfo.get(0);
            // The OU ID takes 2 bytes, low byte first.
            final byte[] byteId = Endian.convertIntToLittleEndian(ouId.intValue(), 2);
            memoryStream.write(byteId, 0, byteId.length);

            // OU Type
            final Integer ouType = (Integer)ouInfo.get(1);
            // write(int) keeps only the low 8 bits of type and mode; 0x105 is sent as 05.
            memoryStream.write(ouType.intValue());

            // OU Mode
            final Integer ouMode = (Integer)ouInfo.get(2);
            memoryStream.write(ouMode.intValue());

            // reserve
            for (int k = 0; k < 4; k++) {
                memoryStream.write(0);
            }
        }

        TraceTool.addMethodExitLog(OrcaeCMD_8112_Base.class, funcName, new Object[] { memoryStream.toByteArray() },
            TraceTool.TRACE_LEVEL_COMMON);
        return memoryStream.toByteArray();
    }

}
