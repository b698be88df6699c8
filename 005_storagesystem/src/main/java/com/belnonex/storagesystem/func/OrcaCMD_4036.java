package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

public class OrcaCMD_4036 extends CMD_4036 {

    private static final String CMD_CODE = "4036";

    // Request layout
    // struct {
    // PUTTO uint8 OperationMode; /* (w) Operation Mode */
    // PUTTO uint8 Reserved1;
    // PUTTO uint16 AffinityGroupNo; /* (w) Affinity Group
    // number */
    // PUTTO uint8 Reserved2[4];
    // };
    // Response layout
    // struct {
    // struct {
    // GETFROM uint16 AffinityGroupNo; /* (r) Affinity Group
    // number */
    // GETFROM uint8 Usage; /* (r) using */
    // GETFROM uint8 Reserved3;
    // GETFROM char AffinityGroupName[8]; /* (r) Affinity
    // Group Name */
    // GETFROM uint16 PreviousAffinityGroupNo; /* (r)
    // Previous Affinity Group number */
    // GETFROM uint16 NextAffinityGroupNo; /* (r) Next
    // Affinity Group number */
    // GETFROM uint16[512] OluNo; /* (r) Held OLU number */
    // };
    private static final int OFFSET_OPERATION_MODE = 0;

    /**
     * Response offsets start here. OFFSET_OPERATION_MODE above points into the request, although
     * both are 0.
     */
    private static final int OFFSET_AFFINITY_GROUP_NO = 0;

    private static final int OFFSET_USAGE = 2;

    private static final int OFFSET_AFFINITY_GROUP_NAME = 4;

    private static final int OFFSET_PREVIOUS_AFFINITY_GROUP_NO = 12;

    private static final int OFFSET_NEXT_AFFINITY_GROUP_NO = 14;

    private static final int OFFSET_OLU_NO = 16;

    /**
     * MODE_ALL reads this many entries, so the response must hold at least 640 * 1040 = 665600
     * bytes.
     */
    private static final int COUNT_AFFINITY_GROUP = 640;

    private static final int COUNT_OLU_NO = 512;

    /**
     * One response entry is 16 bytes of fixed fields plus 512 two-byte OLU numbers: 16 + 512 * 2 =
     * 1040.
     */
    private static final int SIZE_AFFINITY_GROUP = 1040;

    private static final int SIZE_OLU_NO = 2;

    // Operation Mode
    protected static final int MODE_ALL = 0x0;

    protected static final int MODE_SELECT = 0x1;

    // Usage
    protected static final int USAGE_EFFECTIVE = 0x80;

    protected static final int USAGE_INVALID = 0x00;

    // Meanings of indexes of ArrayList
    protected static final int INDEX_AFFINITY_GROUP_NO = 0;

    public static final int INDEX_USAGE = 1;

    protected static final int INDEX_AFFINITY_GROUP_NAME = 2;

    protected static final int INDEX_PREVIOUS_AFFINITY_GROUP_NO = 3;

    protected static final int INDEX_NEXT_AFFINITY_GROUP_NO = 4;

    public static final int INDEX_OLU_NO = 5;

    /**
     * Constructor
     * 
     * @param ipAddr
     * @throws ETLException
     */
    public OrcaCMD_4036(InetAddress ipAddr) throws ETLException {
        // This reads every Affinity Group. The group number 0 passed here is not sent, because
        // MODE_ALL writes 0xffff instead.
        this(ipAddr, MODE_ALL, 0);
    }

    /**
     * Constructor
     * 
     * @param ipAddr
     * @param affinityGroupNo
     * @throws ETLException
     */
    public OrcaCMD_4036(InetAddress ipAddr, int affinityGroupNo) throws ETLException {
        // This reads only the given group, so getAffinityGroupList then returns one entry.
        this(ipAddr, MODE_SELECT, affinityGroupNo);
        String mName = "OrcaCMD_4036";
        TraceTool.addMethodEntranceLog(this, mName, new Object[] {
                        ipAddr, Integer.valueOf(affinityGroupNo),
        }, TraceTool.TRACE_LEVEL_COMMON);
        TraceTool.addMethodExitLog(this, mName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    private OrcaCMD_4036(InetAddress ipAddr, int modeType, int affinityGroupNo) throws ETLException {

        // The command is issued during construction. The getters only decode the stored bytes and
        // never issue it again.
        super(ipAddr, Integer.parseInt(CMD_CODE, 16), toParam(modeType, affinityGroupNo));
        String mName = "OrcaCMD_4036";
        TraceTool.addMethodEntranceLog(this, mName, new Object[] {
                        ipAddr, Integer.valueOf(modeType), Integer.valueOf(affinityGroupNo),
        }, TraceTool.TRACE_LEVEL_COMMON);
        // issue command
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, mName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    public ArrayList getAffinityGroupList() throws ETLException {

        String mName = "getAffinityGroupList";
        TraceTool.addMethodEntranceLog(this, mName, null, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList list = new ArrayList(0);
        // The mode is read back from byte 0 of the request sent at construction. Only MODE_SELECT
        // gives one entry; any other value reads all 640.
        int mode = (int) super.getParamBytes()[OFFSET_OPERATION_MODE];

        if (mode == MODE_SELECT) {
            // MODE_SELECT: a single entry
            list.add(getAffinityGroup(0));
        } else {
            // MODE_ALL: every entry
            for (int i = 0; i < COUNT_AFFINITY_GROUP; i++) {
                list.add(getAffinityGroup(i));
            }
        }

        TraceTool.addMethodExitLog(this, mName, new Object[] {list,}, TraceTool.TRACE_LEVEL_COMMON);
        return list;
    }

    /**
     * Returns the Affinity Group information entry.
     * 
     * @param index position of the entry in the response
     * @return Affinity Group Info
     * @throws ETLException
     */
    public ArrayList getAffinityGroup(int index) throws ETLException {

        String mName = "getAffinityGroup";
        TraceTool.addMethodEntranceLog(this, mName, new Object[] {new Integer(index),}, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList affinityGroupInfo = new ArrayList(0);
        byte[] exParamBytes = super.getExParamBytes();
        int mode = (int) super.getParamBytes()[OFFSET_OPERATION_MODE];

        // MODE_SELECT returns only one entry, so the index is ignored
        if (mode == MODE_SELECT) {
            index = 0;
        }
        // Example: entry 3 starts at 3 * 1040 = 3120. In MODE_ALL the index must lie in 0..639.
        final int offset = index * SIZE_AFFINITY_GROUP;

        int affinityGroupNo = ((exParamBytes[offset + OFFSET_AFFINITY_GROUP_NO + 1] & 0xff) << 8)
                                        | ((exParamBytes[offset + OFFSET_AFFINITY_GROUP_NO + 0] & 0xff) << 0);
        affinityGroupInfo.add(new Integer(affinityGroupNo));

        // The mask turns USAGE_EFFECTIVE 0x80 into 128 rather than -128.
        int usage = (int) exParamBytes[offset + OFFSET_USAGE] & 0xff;
        affinityGroupInfo.add(new Integer(usage));

        // This copies up to 8 bytes and stops at the first NUL, so a full 8-byte name needs no
        // terminator. The bytes are decoded with the platform default charset.
        int nameLength = 0;
        byte[] nameBuffer = new byte[8];
        for (int i = 0; i < nameBuffer.length; i++) {
            if (exParamBytes[offset + OFFSET_AFFINITY_GROUP_NAME + i] == (byte) 0x00) {
                break;
            }
            nameBuffer[nameLength++] = exParamBytes[offset + OFFSET_AFFINITY_GROUP_NAME + i];
        }
        String affinityGroupName = new String(nameBuffer, 0, nameLength);
        affinityGroupInfo.add(affinityGroupName);

        int previousAffinityGroupNo = ((exParamBytes[offset + OFFSET_PREVIOUS_AFFINITY_GROUP_NO + 1] & 0xff) << 8)
                                        | ((exParamBytes[offset + OFFSET_PREVIOUS_AFFINITY_GROUP_NO + 0] & 0xff) << 0);
        affinityGroupInfo.add(new Integer(previousAffinityGroupNo));

        int nextAffinityGroupNo = ((exParamBytes[offset + OFFSET_NEXT_AFFINITY_GROUP_NO + 1] & 0xff) << 8)
                                        | ((exParamBytes[offset + OFFSET_NEXT_AFFINITY_GROUP_NO + 0] & 0xff) << 0);
        affinityGroupInfo.add(new Integer(nextAffinityGroupNo));

        // The index, already forced to 0 in MODE_SELECT, is passed on so both reads use the same
        // entry.
        affinityGroupInfo.add(getOLUList(index));

        TraceTool.addMethodExitLog(this, mName, new Object[] {affinityGroupInfo,}, TraceTool.TRACE_LEVEL_COMMON);
        return affinityGroupInfo;
    }

    /**
     * Returns the held OLU numbers of an Affinity Group entry.
     * 
     * @param index position of the entry in the response
     * @return held OLU numbers
     * @throws ETLException
     */
    public int[] getOLUList(int index) throws ETLException {

        String mName = "getOLUList";
        TraceTool.addMethodEntranceLog(this, mName, new Object[] {new Integer(index),}, TraceTool.TRACE_LEVEL_COMMON);
        int[] oluList = new int[COUNT_OLU_NO];
        byte[] exParamBytes = super.getExParamBytes();
        int mode = (int) super.getParamBytes()[OFFSET_OPERATION_MODE];

        // MODE_SELECT returns only one entry, so the index is ignored
        if (mode == MODE_SELECT) {
            index = 0;
        }
        // Example: the OLU numbers of entry 1 run from 1040 + 16 = 1056 to 1056 + 511 * 2 = 2078,
        // each with its low byte first.
        int top = index * SIZE_AFFINITY_GROUP + OFFSET_OLU_NO;
        for (int i = 0; i < COUNT_OLU_NO; i++) {
            oluList[i] = ((exParamBytes[top + 1] & 0xff) << 8) | ((exParamBytes[top] & 0xff) << 0);
            top += SIZE_OLU_NO;
        }

        TraceTool.addMethodExitLog(this, mName, new Object[] {oluList,}, TraceTool.TRACE_LEVEL_COMMON);
        return oluList;
    }

    /**
     * @param modeType Operation Mode
     * @param affinityGroupNo Affinity Group number
     * @return request parameter bytes for the given Affinity Group number
     */
    protected static byte[] toParam(int modeType, int affinityGroupNo) {
        byte[] param = new byte[8];

        // request layout: mode at 0, reserved at 1, group number at 2-3, reserved at 4-7
        if (modeType == MODE_ALL) {
            param[OFFSET_OPERATION_MODE + 0] = (byte) 0x00;
            param[OFFSET_OPERATION_MODE + 1] = (byte) 0x00;
            param[OFFSET_OPERATION_MODE + 2] = (byte) 0xff;
            param[OFFSET_OPERATION_MODE + 3] = (byte) 0xff;
        } else {
            param[OFFSET_OPERATION_MODE + 0] = (byte) 0x01;
            param[OFFSET_OPERATION_MODE + 1] = (byte) 0x00;
            // The group number goes out little-endian: group 5 gives bytes 0x05 0x00. Only its low
            // 16 bits are sent.
            param[OFFSET_OPERATION_MODE + 2] = (byte) (affinityGroupNo >>> 0 & 0xff);
            param[OFFSET_OPERATION_MODE + 3] = (byte) (affinityGroupNo >>> 8 & 0xff);
        }
        param[OFFSET_OPERATION_MODE + 4] = (byte) 0x00;
        param[OFFSET_OPERATION_MODE + 5] = (byte) 0x00;
        param[OFFSET_OPERATION_MODE + 6] = (byte) 0x00;
        param[OFFSET_OPERATION_MODE + 7] = (byte) 0x00;

        return param;
    }
}
