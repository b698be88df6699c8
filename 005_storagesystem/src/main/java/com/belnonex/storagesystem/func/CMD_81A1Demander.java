package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * CMD_81A1 parameter demander
 */
public abstract class CMD_81A1Demander {
    /*------------------------------------------------------
    〔EXインタフェース仕様書の定義〕
    Delete Name Table
    ------------------------------------------------------*/
    /** Length : Mode */
    private static final int LENGTH_MODE = 0x0001;

    /** Length : Count */
    private static final int LENGTH_COUNT = 0x0002;

    /** Length : Write No. */
    private static final int LENGTH_WRITE_NO = 0x0002;

    /** Length : Name */
    private static final int LENGTH_NAME = 0x0010;

    /** Mode */
    protected int mode;

    /** Write No. */
    protected int writeNo;

    /** Name */
    protected String[] names;

    /**
     * <FONT COLOR="BLUE">Get the execute command parameter byte array. </FONT><br> After organizing API parameter, return the byte array of CM execute parameter.
     *
     * @return byte : CMD byte
     * @throws ETLException Problem happened when generate getExParamByte
     */
    protected byte[] toRequestParamByte() throws ETLException {
        String thisMethod = "toRequestParamByte";
        TraceTool.addMethodEntranceLog(this, thisMethod, null, TraceTool.TRACE_LEVEL_COMMON);

        // Generate CMD byte stream and return
        ByteArrayOutputStream cmdByteStream = new ByteArrayOutputStream();
        // Layout: Mode (1), reserved (1), Count (2, little-endian), Write No (2), reserved (2),
        // then 16 bytes per name. For example, 3 names give 8 + 48 = 56 bytes. If setNames was
        // never called, names is null and this throws NullPointerException.
        try {
            // Mode
            cmdByteStream.write(Endian.convertIntToLittleEndian(mode, LENGTH_MODE));

            // Reserved
            cmdByteStream.write(new byte[0x0001]);

            // Count
            cmdByteStream.write(Endian.convertIntToLittleEndian(names.length, LENGTH_COUNT));

            // Write No
            cmdByteStream.write(Endian.convertIntToLittleEndian(writeNo, LENGTH_WRITE_NO));

            // Reserved
            cmdByteStream.write(new byte[0x0002]);

            // Name i starts at byte 8 + 16 × i, because every slot is written at its fixed width.
            for (int index = 0; index < names.length; index++) {
                // A null or empty name is sent as 16 zero bytes, so the slot still fills its width
                // and the count stays equal to names.length.
                if (names[index] == null || names[index].length() == 0) {
                    // No name
                    cmdByteStream.write(new byte[LENGTH_NAME]);
                } else {
                    // Name
                    cmdByteStream.write(CMCommand.convertStringToByte(names[index], LENGTH_NAME));
                }
            }
        } catch (IOException ex) {
            // IOException is wrapped as ETLException 9002 along with the method name.
            throw new ETLException(9002, new Object[] {ex, thisMethod});
        }

        TraceTool.addMethodExitLog(this, thisMethod, new Object[] {cmdByteStream.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        return cmdByteStream.toByteArray();
    }

    /**
     * <FONT COLOR="BLUE">Set Mode. </FONT><br> Set the mode.
     *
     * @param mode Mode
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * <FONT COLOR="BLUE">Set Name. </FONT><br> Set the Names.
     *
     * @param names Names
     */
    public void setNames(String[] names) {
        // The array is cloned, so later changes to the caller's array are not seen. A null
        // argument throws NullPointerException.
        this.names = names.clone();
    }

    /**
     * <FONT COLOR="BLUE">Set Write No. </FONT><br> Set the Write No.
     *
     * @param writeNo Write No.
     */
    public void setWriteNo(int writeNo) {
        this.writeNo = writeNo;
    }
}
