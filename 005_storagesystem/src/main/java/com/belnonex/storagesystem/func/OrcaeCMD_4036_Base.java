/*
 * Sends command 0x4036 at construction and decodes the little-endian affinity group response into
 * lists. The constructor without a group number requests all groups (mode 0, group field 0xFFFF),
 * and the one taking vg requests that single group (mode 1). Decoders check byte 0 of the sent
 * parameters: in select mode the response is read as one group at slot 0, otherwise as 640 slots
 * of 1048 bytes. getAffinityGroupList calls getAffinityGroup for each slot, and getAffinityGroup
 * calls getOLUList for the slot's 512 OLU numbers.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

public abstract class OrcaeCMD_4036_Base extends CMD_4036 {

	private static final String  CMD_CODE                          = "4036";
	
    private static final int     OFFSET_OPERATION_MODE             = 0;
    
    /**
     * Offsets inside one affinity group slot, which is 24 header bytes plus 512 two-byte OLU
     * numbers: 24 + 512 * 2 = 1048.
     */
    private static final int     OFFSET_AFFINITY_GROUP_NO          = 0;
    private static final int     OFFSET_USAGE                      = 2;
    private static final int     OFFSET_AFFINITY_GROUP_NAME        = 4;
    private static final int     OFFSET_PREVIOUS_AFFINITY_GROUP_NO = 20;
    private static final int     OFFSET_NEXT_AFFINITY_GROUP_NO     = 22;
    private static final int     OFFSET_OLU_NO                     = 24;
    
    private static final int     COUNT_AFFINITY_GROUP              = 640;
    private static final int     COUNT_OLU_NO                      = 512;

    private static final int     SIZE_AFFINITY_GROUP               = 1048;
    private static final int     SIZE_OLU_NO                       = 2;

    protected static final int MODE_ALL                               = 0;
    protected static final int MODE_SELECT                            = 1;
    /**
     * Named values of the usage byte stored at INDEX_USAGE.
     */
    public static final    int USAGE_EFFECTIVE                        = 0x80;
    public static final    int USAGE_INVALID                          = 0x00;
  
    /**
     * Positions of the fields in the list returned by getAffinityGroup.
     */
    public static final int  INDEX_AFFINITY_GROUP_NO              = 0;
    public static final int  INDEX_USAGE                          = 1;
    public static final int  INDEX_AFFINITY_GROUP_NAME            = 2;
    public static final int  INDEX_PREVIOUS_AFFINITY_GROUP_NO     = 3;
    public static final int  INDEX_NEXT_AFFINITY_GROUP_NO         = 4;
    public static final int  INDEX_OLU_NO                         = 5;

    /**
     * Requests all groups; this constructor writes no trace records of its own.
     */
    public OrcaeCMD_4036_Base(InetAddress accessNWAddr) throws ETLException {
        this(accessNWAddr, 0, 0);
    }


    /**
     * Requests one group. Because this(...) must come first, the trace records here are written
     * after the command has already run.
     */
    public OrcaeCMD_4036_Base(InetAddress accessNWAddr, int vg) throws ETLException {
        this(accessNWAddr, 1, vg);
        final String METHOD_NAME = "OrcaeCMD_4036_Base";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] { accessNWAddr, new Integer( vg )}, TraceTool.TRACE_LEVEL_COMMON);
        TraceTool.addMethodExitLog(this, METHOD_NAME
				, null, TraceTool.TRACE_LEVEL_COMMON);
    }


    private OrcaeCMD_4036_Base(InetAddress accessNWAddr, int mode, int vg) throws ETLException {
        // The code string is parsed as hexadecimal, so the numeric command code is 0x4036 = 16438.
        super(accessNWAddr, Integer.parseInt(CMD_CODE, 16), toParam(mode, vg));

        final String METHOD_NAME = "OrcaeCMD_4036_Base";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] { accessNWAddr, new Integer( mode ), new Integer( vg ) }, TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    public ArrayList getAffinityGroupList() throws ETLException {
        final String METHOD_NAME = "getAffinityGroupList";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,TraceTool.TRACE_LEVEL_COMMON);

        ArrayList ret = new ArrayList(0);
        byte[] byParamByte = super.getParamBytes();
        // Byte 0 of the sent parameters holds the request mode, so the list has 1 entry in select
        // mode and 640 otherwise.
        if ((byParamByte[0] == (byte)MODE_SELECT)) {
            ret.add(getAffinityGroup(0));
        } else {
            for (int i = 0; i < COUNT_AFFINITY_GROUP; i++) {
                ret.add(getAffinityGroup(i));
            }
        }
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
        return ret;

    }

    /**
     * Returns a 6-element list in INDEX_ order: Integers, the name String, and an int[] of OLU
     * numbers. In select mode vg is ignored and slot 0 is read. There is no range check, so a vg
     * whose slot lies past the response bytes fails with ArrayIndexOutOfBoundsException.
     */
    public ArrayList getAffinityGroup(int vg) throws ETLException {
        final String METHOD_NAME = "getAffinityGroup";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] { new Integer( vg ) }, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList ret = new ArrayList(0);
        byte[] by = super.getExParamBytes();
        byte[] byParamByte = super.getParamBytes();
        
        if ((byParamByte[0] == (byte)MODE_SELECT)) {
				    vg = 0;
		    }
				    
        // Slots are laid out back to back from byte 0, so vg 2 starts at 2 * 1048 = 2096.
        int subOffset = (SIZE_AFFINITY_GROUP * vg);

		int affinity_group_no = (
            			((by[subOffset + OFFSET_AFFINITY_GROUP_NO + 1] & 0x000000FF) << 8)
            			|
            			((by[subOffset + OFFSET_AFFINITY_GROUP_NO + 0] & 0x000000FF) << 0)
        );
        ret.add(new Integer(affinity_group_no));

        int usage = (by[subOffset + OFFSET_USAGE] & 0x000000FF);
        ret.add(new Integer(usage));

        // Name is NUL-terminated, at most 16 bytes
        byte[] temp = new byte[16];
	    int count;
        // Copying stops at the first zero byte or after 16 bytes, so bytes 'A', 'B', 0 give count
        // 2 and the name AB. The String is decoded with the platform default charset.
        for (count = 0; count < temp.length && by[subOffset + OFFSET_AFFINITY_GROUP_NAME + count] != 0x00; count++) {
							  temp[count] = by[subOffset + OFFSET_AFFINITY_GROUP_NAME + count];
		    }
        String affinity_group_name = new String(temp, 0, count);
        ret.add(affinity_group_name);

		int previous_affinity_group_no = (
				((by[subOffset + OFFSET_PREVIOUS_AFFINITY_GROUP_NO + 1] & 0x000000FF) << 8)
		|
				((by[subOffset + OFFSET_PREVIOUS_AFFINITY_GROUP_NO + 0] & 0x000000FF) << 0)
		);
        ret.add(new Integer(previous_affinity_group_no));

		int next_affinity_group_no = (
				((by[subOffset + OFFSET_NEXT_AFFINITY_GROUP_NO + 1] & 0x000000FF) << 8)
		|
				((by[subOffset + OFFSET_NEXT_AFFINITY_GROUP_NO + 0] & 0x000000FF) << 0)
		);
        ret.add(new Integer(next_affinity_group_no));

        int[] oluList = getOLUList(vg);
        ret.add(oluList);

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
        return ret;

    }


		/**
		 * Reads 512 two-byte OLU numbers, low byte first, starting 24 bytes into the slot; every
		 * entry is returned, including zero ones. In select mode vg is forced to 0, as in
		 * getAffinityGroup.
		 */
		public int[] getOLUList(int vg) throws ETLException {
        final String METHOD_NAME = "getOLUList";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] { new Integer( vg ) },TraceTool.TRACE_LEVEL_COMMON);

        int[] olu_no = new int[COUNT_OLU_NO];
        byte[] by = super.getExParamBytes();
        byte[] byParamByte = super.getParamBytes();
        
        if ((byParamByte[0] == (byte)MODE_SELECT)) {
				    vg = 0;
		    }
		    
        // For vg 1 the OLU numbers start at 1048 + 24 = 1072, and the last one ends at byte 2095.
        int subOffset = (SIZE_AFFINITY_GROUP * vg) + OFFSET_OLU_NO;

        for (int i = 0; i < COUNT_OLU_NO; i++) {
			olu_no[i] = (
					 ((by[subOffset + 1] & 0x000000FF) << 8)
			|
					 ((by[subOffset + 0] & 0x000000FF) << 0)
			);
            subOffset += SIZE_OLU_NO;
        }

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { olu_no },TraceTool.TRACE_LEVEL_COMMON);
        return olu_no;

    }

    /**
     * Builds the 8-byte request: byte 0 is the mode, byte 1 is 0, bytes 2 and 3 hold the group
     * number low byte first, and bytes 4 to 7 are 0. Any mode other than MODE_ALL is sent as
     * MODE_SELECT. In all mode the group field is 0xFFFF, giving bytes 0xFF, 0xFF; in select mode
     * vg 0x0203 gives 0x03, 0x02.
     */
    protected static byte[] toParam(int mode, int vg) {
        byte[] paramByte = new byte[8];

        if (mode == MODE_ALL) {
            paramByte[0] = (byte)MODE_ALL;
            paramByte[1] = (byte)OFFSET_AFFINITY_GROUP_NO;
            paramByte[2] = (byte)((0x0000FFFF >>> 0) & 0x000000FF);
            paramByte[3] = (byte)((0x0000FFFF >>> 8) & 0x000000FF);
				    
        } else {
            paramByte[0] = (byte)MODE_SELECT;
            paramByte[1] = (byte)OFFSET_AFFINITY_GROUP_NO;
            paramByte[2] = (byte)((vg >>> 0) & 0x000000FF);
            paramByte[3] = (byte)((vg >>> 8) & 0x000000FF);
        }
        paramByte[4] = (byte)0;
        paramByte[5] = (byte)0;
        paramByte[6] = (byte)0;
        paramByte[7] = (byte)0;

        return paramByte;

    }

}
