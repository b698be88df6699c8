/*
 * Sends command 0x4003 at construction and decodes the extended parameter bytes as a table of 36
 * fixed 64-byte records. Each getter starts at one field's offset inside a record and steps
 * SIZE_USERINFO bytes at a time, returning a 36-entry array for that field. Index i therefore
 * refers to the same record in every list. Within a record the fields are a define byte at 0, a
 * 4-byte little-endian authorization at 4, a 16-byte user name at 8, a 4-byte role definition at
 * 24 and a 32-byte password at 28.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

public abstract class OrcaeCMD_4003_Base extends CMCommand {

    private static final String CMD_CODE = "4003";

    /**
     * The getters need at least 36 * 64 = 2304 bytes. The last password field ends at 35 * 64 + 28
     * + 32 = 2300, and a shorter buffer throws ArrayIndexOutOfBoundsException.
     */
    protected static final int MAX_INFO_NUM = 36;

    protected static final int SIZE_USERINFO = 64;

    protected static final int OFFSET_DEFINE = 0;

    protected static final int OFFSET_AUTHOR = 4;

    protected static final int OFFSET_USERNAME = 8;

    protected static final int OFFSET_ROLE_DEFINITION = 24;

    /**
     * The password occupies bytes 28 to 59 of a record; no getter here reads bytes 60 to 63.
     */
    protected static final int OFFSET_PASSWORD = 28;

    protected static final int LENGTH_ROLE_DEFINITION = 4;

    /**
     * Values that can be compared with the entries returned by getAuthorizationList.
     */
    public static final int AUTHORIZATION_ENG_OPE = 0x00000001;

    public static final int AUTHORIZATION_SE = 0x00000002;

    public static final int AUTHORIZATION_CE = 0x00000003;

    public static final int AUTHORIZATION_FACTORY = 0x00000004;

    public static final int AUTHORIZATION_USER = 0x00000005;

    public static final int START_REF_INDEX_ROLE_DEFINITION = 4;

    public OrcaeCMD_4003_Base(InetAddress destIPAddr) throws ETLException {
        super(destIPAddr, Integer.parseInt(CMD_CODE, 16));
        TraceTool.addMethodEntranceLog(this, "OrcaeCMD_4003_Base",
                new Object[] { (destIPAddr) },
        TraceTool.TRACE_LEVEL_COMMON);
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, "OrcaeCMD_4003_Base", null,
                TraceTool.TRACE_LEVEL_COMMON);
    }

    public int[] getDefineList() throws ETLException {
       TraceTool.addMethodEntranceLog(this, "getDefineList", null,
               TraceTool.TRACE_LEVEL_COMMON);

        int[] retBuffer = new int[MAX_INFO_NUM];

        byte[] byteBuffer = super.getExParamBytes();

        int offset = OFFSET_DEFINE;

        for (int i = 0; i < MAX_INFO_NUM; ++i) {

            // Only the first byte of the define slot is read, as an unsigned value from 0 to 255.
            retBuffer[i] = byteBuffer[offset] & 0xff;
            offset += SIZE_USERINFO;
        }

       TraceTool.addMethodExitLog(this, "getDefineList", new Object[] {
               retBuffer}, TraceTool.TRACE_LEVEL_COMMON);

        return retBuffer;

    }

    public int[] getAuthorizationList() throws ETLException {
       TraceTool.addMethodEntranceLog(this, "getAuthorizationList", null,
               TraceTool.TRACE_LEVEL_COMMON);

        int[] retBuffer = new int[MAX_INFO_NUM];

        byte[] byteBuffer = super.getExParamBytes();

        int offset = OFFSET_AUTHOR;

        for (int i = 0; i < MAX_INFO_NUM; ++i) {

            // Assembles four bytes least significant first. For example, 05 00 00 00 gives 5,
            // which equals AUTHORIZATION_USER.
            retBuffer[i] = (((byteBuffer[offset + 0x03] & 0xff) << 24)
                    | ((byteBuffer[offset + 0x02] & 0xff) << 16)
                    | ((byteBuffer[offset + 0x01] & 0xff) << 8)
                    | ((byteBuffer[offset + 0x00] & 0xff) << 0));
            offset += SIZE_USERINFO;
        }

       TraceTool.addMethodExitLog(this, "getAuthorizationList", new Object[] {
               retBuffer}, TraceTool.TRACE_LEVEL_COMMON);
        return retBuffer;
    }

    public String[] getUserNameList() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getUserNameList", null,
                TraceTool.TRACE_LEVEL_COMMON);

        String[] retBuffer = new String[MAX_INFO_NUM];

        byte[] byteBuffer = super.getExParamBytes();

        int offset = OFFSET_USERNAME;

        for (int i = 0; i < MAX_INFO_NUM; ++i) {
            byte[] tmpBuffer = new byte[16];
            int j = 0;
            for (; j < tmpBuffer.length; ++j) {
                // Copying stops at the first zero byte. A name that fills all 16 bytes with no
                // zero keeps all 16, and a slot that starts with zero yields "".
                if (byteBuffer[offset + j] == 0) {
                    break;
                } else {
                    tmpBuffer[j] = byteBuffer[offset + j];
                }
            }

            // The String(byte[], int, int) constructor decodes the copied bytes with the platform
            // default charset.
            retBuffer[i] = new String(tmpBuffer, 0, j);
            offset += SIZE_USERINFO;
        }
        TraceTool.addMethodExitLog(this, "getUserNameList", new Object[] {
                retBuffer}, TraceTool.TRACE_LEVEL_COMMON);
        return retBuffer;
    }

    public String[] getPasswdList() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getPasswdList", null,
                TraceTool.TRACE_LEVEL_COMMON);

        String[] retBuffer = new String[MAX_INFO_NUM];

        byte[] byteBuffer = super.getExParamBytes();

        int offset = OFFSET_PASSWORD;

        for (int i = 0; i < MAX_INFO_NUM; ++i) {
            byte[] tmpBuffer = new byte[32];
            int j = 0;
            for (; j < tmpBuffer.length; ++j) {
                // Same zero-terminated copy as user names, but over a 32-byte slot.
                if (byteBuffer[offset + j] == 0) {
                    break;
                } else {
                    tmpBuffer[j] = byteBuffer[offset + j];
                }
            }
            retBuffer[i] = new String(tmpBuffer, 0, j);
            offset  += SIZE_USERINFO;
        }

        // Passwords are not written to the trace
        TraceTool.addMethodExitLog(this, "getPasswdList", null, TraceTool.TRACE_LEVEL_COMMON);
        return retBuffer;

    }

    public int[] getRoleDefinitionList() {
        TraceTool.addMethodEntranceLog(this, "getRoleDefinitionList", null,
                TraceTool.TRACE_LEVEL_COMMON);

        byte[] byteBuffer = super.getExParamBytes();

        int[] retBuffer = new int[MAX_INFO_NUM];

        int offset = OFFSET_ROLE_DEFINITION;

        for (int i = 0; i < MAX_INFO_NUM; ++i) {
            // Record i is read at 24 + 64 * i, so record 2's role definition starts at byte 152.
            retBuffer[i] = Endian.convertLittleEndianToInt(
                    byteBuffer, offset, LENGTH_ROLE_DEFINITION);
            offset += SIZE_USERINFO;
        }

        TraceTool.addMethodExitLog(this, "getRoleDefinitionList", new Object[] {
               retBuffer }, TraceTool.TRACE_LEVEL_COMMON);

        return retBuffer;
    }
}
