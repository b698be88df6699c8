package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * The class to handle the response of command 401C. </br> </br>
 * The internal member is corresponded to upper item of Export Parameter.</br>
 */
public abstract class Orcaj3CMD_401C_Base extends CMCommand {
	/**
	 * Parsed as hexadecimal when passed to the superclass, so "401C" becomes 0x401C (16412).
	 */
	private static final String CMD_CODE = "401C";

	/** The size of one Controller Module info and the count of Controller Modules. */
	private static final int SIZE_CM_INFO = 100;
	private static final int COUNT_CM_INFO = 2;

	private static final int LENGTH_ITEM_ID = 4;
	private static final int LENGTH_RAW_STATUS = 2;
	private static final int LENGTH_FACTOR_CODE = 2;
	private static final int LENGTH_CLOCK = 4;
	private static final int LENGTH_TYPE = 2;
	private static final int LENGTH_ROLE = 1;
	private static final int LENGTH_EC = 1;

	/**
	 * CM record layout in each 100-byte block: item ID at 0, raw status at 4, factor code at 6,
	 * clock at 8, module type at 12, real type at 14, role at 16, active EC at 20, next EC at 21.
	 */
	private static final int OFFSET_CM_ITEM_ID = 0;
	private static final int OFFSET_CPU_RAW_STATUS = OFFSET_CM_ITEM_ID + LENGTH_ITEM_ID;
	private static final int OFFSET_CPU_FACTOR_CODE = OFFSET_CPU_RAW_STATUS + LENGTH_RAW_STATUS;

	private static final int OFFSET_CPU_CLOCK = OFFSET_CPU_FACTOR_CODE + LENGTH_FACTOR_CODE;

	private static final int OFFSET_CM_MODULE_TYPE = OFFSET_CPU_CLOCK + LENGTH_CLOCK;
	private static final int OFFSET_CM_REAL_TYPE = OFFSET_CM_MODULE_TYPE + LENGTH_TYPE;
	private static final int OFFSET_CM_ROLE = OFFSET_CM_REAL_TYPE + LENGTH_TYPE;

	// 3 reserved bytes follow the role
	private static final int OFFSET_CM_ACTIVE_EC = OFFSET_CM_ROLE + LENGTH_ROLE + 3;
	private static final int OFFSET_CM_NEXT_EC = OFFSET_CM_ACTIVE_EC + LENGTH_EC;

	/** The index of CM item ID */
	public static final int INDEX_CM_ITEM_ID = 0;
	/** The index of CPU raw status */
	public static final int INDEX_CPU_RAW_STATUS = 1;
	/** The index of CPU factor code */
	public static final int INDEX_CPU_FACTOR_CODE = 2;
	/** The index of CPU clock */
	public static final int INDEX_CPU_CLOCK = 3;
	/** The index of CM module type */
	public static final int INDEX_CM_MODULE_TYPE = 4;
	/** The index of CM real type */
	public static final int INDEX_CM_REAL_TYPE = 5;
	/** The index of CM role */
	public static final int INDEX_CM_ROLE = 6;
	/** The index of CM active EC */
	public static final int INDEX_CM_ACTIVE_EC = 7;
	/** The index of CM next EC */
	public static final int INDEX_CM_NEXT_EC = 8;

	/**
	 * Constructor with CM number 0.
	 * 
	 * @param addr
	 *            the instance of InetAddress
	 * @throws ETLException
	 *             when execution fails
	 */
	public Orcaj3CMD_401C_Base(InetAddress addr) throws ETLException {
		// CM number 0 is sent when none is given.
		this(addr, 0x00);
	}

	/**
	 * Constructor for running command 401C.
	 * 
	 * @param addr
	 *            the instance of InetAddress
	 * @param cmNo
	 *            the CM number
	 * @throws ETLException
	 *             when execution fails
	 */
	public Orcaj3CMD_401C_Base(InetAddress addr, int cmNo) throws ETLException {
		// the constructor of super class - internal call
		super(addr, Integer.parseInt(CMD_CODE, 16), toParamByte(cmNo));

		String method = "Orcaj3CMD_401C_Base";
		Object[] args = new Object[] { addr, new Integer(cmNo) };
		TraceTool.addMethodEntranceLog(this, method, args, TraceTool.TRACE_LEVEL_COMMON);
		// The command runs during construction, so the getters decode a response that is already
		// present.
		this.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Always returns exactly COUNT_CM_INFO (2) arrays, for indexes 0 and 1.
	 */
	public ArrayList getCMInfoList() throws ETLException {
		String method = "getCMInfoList";
		Object[] args = null;
		TraceTool.addMethodEntranceLog(this, method, args, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList cmInfoList = new ArrayList(COUNT_CM_INFO);
		for (int i = 0; i < COUNT_CM_INFO; i++) {
			int[] data = this.getCMInfo(i);
			cmInfoList.add(data);
		}

		TraceTool.addMethodExitLog(this, method, new Object[] { cmInfoList }, TraceTool.TRACE_LEVEL_COMMON);
		return cmInfoList;
	}

	public int[] getCMInfo(int index) throws ETLException {
		String method = "getCMInfo";
		Object[] args = new Object[] { new Integer(index) };
		TraceTool.addMethodEntranceLog(this, method, args, TraceTool.TRACE_LEVEL_COMMON);

		// Indexes outside 0..1 are rejected before any bytes are read. The ETLException 9032
		// carries the message and the method name.
		if (!(0 <= index && COUNT_CM_INFO > index)) {
			throw new ETLException(9032, new Object[] { "Invalid array's index: CM Info (" + index + ")", method });
		}

		byte[] bytes = super.getExParamBytes();
		// The size 9 matches INDEX_CM_ITEM_ID through INDEX_CM_NEXT_EC (0..8).
		int[] data = new int[9];

		// Example: index 1 starts at 100, so its active EC is byte 120.
		int startOffset = SIZE_CM_INFO * index;

		data[INDEX_CM_ITEM_ID] = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_CM_ITEM_ID, LENGTH_ITEM_ID);
		data[INDEX_CPU_RAW_STATUS] = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_CPU_RAW_STATUS,
				LENGTH_RAW_STATUS);
		data[INDEX_CPU_FACTOR_CODE] = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_CPU_FACTOR_CODE,
				LENGTH_FACTOR_CODE);
		data[INDEX_CPU_CLOCK] = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_CPU_CLOCK, LENGTH_CLOCK);
		data[INDEX_CM_MODULE_TYPE] = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_CM_MODULE_TYPE,
				LENGTH_TYPE);
		data[INDEX_CM_REAL_TYPE] = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_CM_REAL_TYPE, LENGTH_TYPE);
		data[INDEX_CM_ROLE] = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_CM_ROLE, LENGTH_ROLE);
		data[INDEX_CM_ACTIVE_EC] = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_CM_ACTIVE_EC, LENGTH_EC);
		data[INDEX_CM_NEXT_EC] = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_CM_NEXT_EC, LENGTH_EC);

		TraceTool.addMethodExitLog(this, method, new Object[] { data }, TraceTool.TRACE_LEVEL_COMMON);
		return data;
	}

	protected static byte[] toParamByte(int cmNo) {
		String method = "toParamByte";
		Object[] args = new Object[] { new Integer(cmNo) };
		TraceTool.addMethodEntranceLog(Orcaj3CMD_401C_Base.class, method, args, TraceTool.TRACE_LEVEL_COMMON);

		byte[] bytes = new byte[4];

		// Only the low byte of cmNo is sent, so 0x101 goes out as 0x01. The other three bytes are
		// always zero.
		bytes[0] = (byte) (cmNo & 0x00ff);
		bytes[1] = 0;
		bytes[2] = 0;
		bytes[3] = 0;

		TraceTool.addMethodExitLog(Orcaj3CMD_401C_Base.class, method, new Object[] { bytes }, TraceTool.TRACE_LEVEL_COMMON);
		return bytes;
	}
}
