/*
 * Runs the 4036 command while the object is being constructed and decodes the reply into affinity
 * group records. Each record is a six-element list: number, usage byte, name, previous and next
 * group numbers, and an array of 512 OLU numbers. toParam encodes the mode and group number, and
 * the getters check byte 0 of that request to decide whether to read slot 0 only or all 132 slots.
 * Every multi-byte value is read as unsigned 16-bit little-endian.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

public class OrcajCMD_4036 extends CMD_4036
{
	private static final String CMD_CODE = "4036";
	/**
	 * The operation mode offset points into the request parameter block. The other OFFSET_ values
	 * are relative to the start of one affinity group area in the reply.
	 */
	private static final int OFFSET_OPERATION_MODE	= 0;
	private static final int OFFSET_AFFINITY_GROUP_NO	 = 0;
	private static final int OFFSET_USAGE = 2;
	private static final int OFFSET_AFFINITY_GROUP_NAME	= 4;
	private static final int OFFSET_PREVIOUS_AFFINITY_GROUP_NO	= 12;
	private static final int OFFSET_NEXT_AFFINITY_GROUP_NO	= 14;
	private static final int OFFSET_OLU_NO	= 16;
	private static final int COUNT_AFFINITY_GROUP = 132;
	private static final int COUNT_OLU_NO = 512;
	/**
	 * One group area is 16 header bytes plus 512 two-byte OLU numbers: 16 + 512 * 2 = 1040, so
	 * group n starts at 1040 * n.
	 */
	private static final int SIZE_AFFINITY_GROUP = 1040;
	private static final int SIZE_OLU_NO = 2;
	protected static final int MODE_ALL = 0x00;
	protected static final int MODE_SELECT = 0x01;
	protected static final int USAGE_EFFECTIVE = 0x80;
	protected static final int USAGE_INVALID = 0x00;
	/**
	 * Positions of fields in the list returned by getAffinityGroup, matching the order in which
	 * the values are added.
	 */
	protected static final int INDEX_AFFINITY_GROUP_NO = 0;
	public static final int INDEX_USAGE = 1;
	protected static final int INDEX_AFFINITY_GROUP_NAME = 2;
	protected static final int INDEX_PREVIOUS_AFFINITY_GROUP_NO = 3;
	protected static final int INDEX_NEXT_AFFINITY_GROUP_NO	= 4;
	public static final int INDEX_OLU_NO = 5;
	public OrcajCMD_4036(java.net.InetAddress address) 
	throws ETLException
	{
		// Passes MODE_ALL with group 0; in that mode toParam ignores the group number.
		this(address, MODE_ALL, 0);

		String METHOD_NAME
		= "OrcajCMD_4036(InetAddress)";
		TraceTool.addMethodEntranceLog(this,
										METHOD_NAME,
										new Object[] { address },
										TraceTool.TRACE_LEVEL_COMMON);

		TraceTool.addMethodExitLog(this,
									METHOD_NAME,
									null,
									TraceTool.TRACE_LEVEL_COMMON);

	}

	private OrcajCMD_4036(	java.net.InetAddress	address, 
							int						mode,
							int						affinityGroupNumber)
	throws ETLException
	{
		super(address,
			  java.lang.Integer.parseInt(CMD_CODE, 16),
			  OrcajCMD_4036.toParam(mode, affinityGroupNumber));

		String METHOD_NAME
		= "OrcajCMD_4036(InetAddress, int, int)";
		TraceTool.addMethodEntranceLog(this,
										METHOD_NAME,
										new Object[] { address },
										TraceTool.TRACE_LEVEL_COMMON);

		// Sends the command immediately, so the getters read a reply that already exists.
		this.executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this,
									METHOD_NAME,
									null,
									TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * In select mode this returns one group read from slot 0. Otherwise it returns all 132 slots
	 * in order, without checking their usage byte.
	 */
	public java.util.ArrayList getAffinityGroupList() 
	throws ETLException
	{
		String METHOD_NAME = "getAffinityGroupList";
		TraceTool.addMethodEntranceLog(this,
										METHOD_NAME,
										null,
										TraceTool.TRACE_LEVEL_COMMON);

		java.util.ArrayList affinityGroupList = new java.util.ArrayList(0);

		if (super.getParamBytes()[OFFSET_OPERATION_MODE] == MODE_SELECT)
		{
			affinityGroupList.add(this.getAffinityGroup(0));
		}
		else
		{
			for (int i = 0; i < COUNT_AFFINITY_GROUP; i++)
			{
				affinityGroupList.add(this.getAffinityGroup(i));
			}
		}

		TraceTool.addMethodExitLog(this,
									METHOD_NAME,
									new Object[] { affinityGroupList },
									TraceTool.TRACE_LEVEL_COMMON);

		return affinityGroupList;
	}
	
	/**
	 * The index is not range-checked: it must be 0 to 131 or the array access throws. In select
	 * mode any index is replaced by 0.
	 */
	public java.util.ArrayList getAffinityGroup(int index) 
	throws ETLException
	{
		int tmp_index = index;
		
		String METHOD_NAME = "getAffinityGroup";
		TraceTool.addMethodEntranceLog(this,
										METHOD_NAME,
										new Object[] { new Integer(tmp_index)},
										TraceTool.TRACE_LEVEL_COMMON);

		java.util.ArrayList affinityGroup	= new java.util.ArrayList(0);
		byte[] exParamBytes					= super.getExParamBytes();
		int offset							= 0;
		int value;

		if (super.getParamBytes()[OFFSET_OPERATION_MODE] == MODE_SELECT)
		{
			tmp_index = 0;
		}
		offset = (tmp_index * SIZE_AFFINITY_GROUP);

		value = ((exParamBytes[offset + OFFSET_AFFINITY_GROUP_NO + 1] & 0x00ff) << (8 * 1)) |
				((exParamBytes[offset + OFFSET_AFFINITY_GROUP_NO + 0] & 0x00ff) << (8 * 0));
		affinityGroup.add(new Integer(value));

		value = ((exParamBytes[offset + OFFSET_USAGE] & 0x00ff) << (8 * 0));
		affinityGroup.add(new Integer(value));
		
		// The name takes up to 8 bytes and ends early at the first zero byte, so bytes 'A', 'B', 0
		// give "AB". The String constructor decodes them with the platform default charset.
		byte[] name = new byte[8];
		int nameLength = 0;
		for (nameLength= 0; nameLength < name.length; nameLength++)
		{
			if (exParamBytes[offset + OFFSET_AFFINITY_GROUP_NAME + nameLength] == 0)
			{
				break;
			}
			name[nameLength] = exParamBytes[offset + OFFSET_AFFINITY_GROUP_NAME + nameLength];
		}
		String strValue = new String(name, 0, nameLength);
		affinityGroup.add(strValue);

		value = ((exParamBytes[offset + OFFSET_PREVIOUS_AFFINITY_GROUP_NO + 1] & 0x00ff) << (8 * 1)) |
				((exParamBytes[offset + OFFSET_PREVIOUS_AFFINITY_GROUP_NO + 0] & 0x00ff) << (8 * 0));
		affinityGroup.add(new Integer(value));

		value = ((exParamBytes[offset + OFFSET_NEXT_AFFINITY_GROUP_NO + 1] & 0x00ff) << (8 * 1)) |
				((exParamBytes[offset + OFFSET_NEXT_AFFINITY_GROUP_NO + 0] & 0x00ff) << (8 * 0));
		affinityGroup.add(new Integer(value));

		// Passes the adjusted index; getOLUList also applies the select-mode reset on its own.
		int[] oluNumberList = getOLUList(tmp_index);
		affinityGroup.add(oluNumberList);

		TraceTool.addMethodExitLog(this,
									METHOD_NAME,
									new Object[] { affinityGroup },
									TraceTool.TRACE_LEVEL_COMMON);

		return affinityGroup;
	}

	/**
	 * Reads 512 OLU numbers of two bytes each, starting at 16 + 1040 * index. For index 3 the
	 * first is at 3136 and the last at 3136 + 511 * 2 = 4158.
	 */
	public int[] getOLUList(int affinityGroupNumberIndex) 
	throws ETLException
	{
		int tmp_index = affinityGroupNumberIndex;
		
		String METHOD_NAME = "getOLUList";
		TraceTool.addMethodEntranceLog(this,
										METHOD_NAME,
										new Object[] { new Integer(tmp_index)},
										TraceTool.TRACE_LEVEL_COMMON);

		int[] oluList = new int[COUNT_OLU_NO];
		byte[] exParamBytes	= super.getExParamBytes();
		int offset = 0;

		if (super.getParamBytes()[OFFSET_OPERATION_MODE] == MODE_SELECT)
		{
			tmp_index = 0;
		}
		offset = (OFFSET_OLU_NO +
				  (tmp_index * SIZE_AFFINITY_GROUP));

		for (int oluIndex = 0; oluIndex < COUNT_OLU_NO; oluIndex++)
		{
			oluList[oluIndex] = ((exParamBytes[offset + 1] & 0x00ff) << (8 * 1)) |
								((exParamBytes[offset + 0] & 0x00ff) << (8 * 0));
			offset += SIZE_OLU_NO;
		}

		TraceTool.addMethodExitLog(this,
									METHOD_NAME,
									new Object[] { oluList },
									TraceTool.TRACE_LEVEL_COMMON);

		return oluList;
	}

	/**
	 * Builds the 8-byte request. In MODE_ALL bytes 0 and 1 are zero and bytes 2 and 3 are 0xFF.
	 * Any other mode writes MODE_SELECT to byte 0 and the group number low byte first to bytes 2
	 * and 3, so group 0x0105 gives 0x05, 0x01. Bytes 4 to 7 are always zero.
	 */
	protected static byte[] toParam(int mode, int affinityGroupNumber)
	{
		String METHOD_NAME = "toParam";
		TraceTool.addMethodEntranceLog(
			OrcajCMD_4036.class,
			METHOD_NAME,
			new Object[] { new Integer(mode),
							new Integer(affinityGroupNumber) },
			TraceTool.TRACE_LEVEL_COMMON);

		
		byte[] param = new byte[8];

		if (mode == MODE_ALL)
		{
			param[OFFSET_OPERATION_MODE + 0] = (byte) 0x00;
			param[OFFSET_OPERATION_MODE + 1] = (byte) 0x00;
			param[2 + 0]
											= (byte) 0xFF;
			param[2 + 1]
											= (byte) 0xFF;
		}
		else
		{
			param[OFFSET_OPERATION_MODE + 0] = (byte) MODE_SELECT;
			param[OFFSET_OPERATION_MODE + 1] = (byte) 0x00;
			param[2	+ 0]
												= (byte) ((affinityGroupNumber >>> (8 * 0)) &
													0x00ff);
			param[2	+ 1]
												= (byte) ((affinityGroupNumber >>> (8 * 1)) &
													0x00ff);
		}
		param[4 + 0]
										= (byte) 0x00;
		param[4 + 1]
										= (byte) 0x00;
		param[4 + 2]
										= (byte) 0x00;
		param[4 + 3]
										= (byte) 0x00;
		
		TraceTool.addMethodExitLog(
			OrcajCMD_4036.class,
			METHOD_NAME,
			new Object[] { param },
			TraceTool.TRACE_LEVEL_COMMON);

		return param; 
	}
}
