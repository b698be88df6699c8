package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * The OrcaCMD_4090 class is the class for executing 4090 for display EC
 * Session information. This class is supported at ORCA CM.
 * 
 */
public class OrcaCMD_4090 extends CMCommand {

	private static final String CMD_CODE = "4090";

	private static final int OFFSET_EC_SESSION_COUNT = 0; // 1 short

	/**
	 * Session records start after a 16-byte header. Record i begins at 16 + 48 * i, so record 3
	 * begins at 160.
	 */
	private static final int OFFSET_EC_SESSION_INFO = 16; // struct array, 48 bytes each

	private static final int OFFSET_SESSION_ID = 0; // 1 short

	private static final int OFFSET_STATUS = 2; // 1 byte

	private static final int OFFSET_PHASE = 3; // 1 byte

	private static final int OFFSET_ERROR_CODE = 4; // 1 byte

	private static final int OFFSET_FLAG = 5; // 1 byte

	private static final int OFFSET_VOLUME_TYPE = 6; // 1 byte

	private static final int OFFSET_CASCADE_INFO = 7;

	private static final int OFFSET_RESOLUTION = 8;

	private static final int OFFSET_TOTAL_BLOCK_COUNT = 16;

	private static final int OFFSET_COPIED_BLOCK_COUNT = 24;

	private static final int OFFSET_ELAPSE_TIME = 36;

	private static final int OFFSET_SOURCE_LUN = 40;

	private static final int OFFSET_DESTINATION_LUN = 42;

	private static final int OFFSET_EXTENT_COUNT = 44;

	/**
	 * The INDEX_ constants give each field's position in the list that getECSessionInfo returns.
	 */
	protected static final int INDEX_SESSION_ID = 0;

	protected static final int INDEX_STATUS = 1;

	protected static final int INDEX_PHASE = 2;

	protected static final int INDEX_ERROR_CODE = 3;

	protected static final int INDEX_FLAG = 4;

	public static final int INDEX_VOLUME_TYPE = 5;

	protected static final int INDEX_CASCADE_INFO = 6;

	protected static final int INDEX_RESOLUTION = 7;

	protected static final int INDEX_TOTAL_BLOCK_COUNT = 8;

	protected static final int INDEX_COPIED_BLOCK_COUNT = 9;

	protected static final int INDEX_ELAPSE_TIME = 10;

	public static final int INDEX_SOURCE_LUN = 11;

	public static final int INDEX_DESTINATION_LUN = 12;

	protected static final int INDEX_EXTENT_COUNT = 13;

	private static final int SIZE_EC_SESSION_INFO = 48;

	private static final int MAX_EC_SESSION_INFO = 16384;

	protected static final int STATUS_RESERVED = 0x01;

	protected static final int STATUS_OK = 0x02;

	protected static final int STATUS_ERROR_SUSPEND = 0x03;

	protected static final int STATUS_SUSPEND = 0x04;

	protected static final int STATUS_HARD_SUSPEND = 0x05;

	protected static final int PHASE_NO_PAIR = 0x00;

	protected static final int PHASE_COPYING = 0x01;

	protected static final int PHASE_EQUIVALENT = 0x02;

	protected static final int VOLUME_TYPE_MLU = 0x00;

	public static final int VOLUME_TYPE_OLU = 0x01;

	protected static final int CASCADE_NO = 0x00;

	protected static final int CASCADE_YES = 0x01;

	/**
	 * <P>
	 * The constructor of the OrcaCMD_4090 class.
	 * 
	 * @param remoteAddress
	 *            the InetAddress of the CM
	 * @exception ETLException
	 *                error in executing the command
	 * */
	public OrcaCMD_4090(final InetAddress remoteAddress) throws ETLException {

		// 0x4090 = 16528. The command runs here, so the getters read the response it stored.
		super(remoteAddress, Integer.parseInt(CMD_CODE, 16));

		final String METHOD_NAME = "OrcaCMD_4090";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				new Object[] { remoteAddress }, TraceTool.TRACE_LEVEL_COMMON);

		super.executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * <P>
	 * Return the count of EC Session.
	 * 
	 * @return the count of EC Session.
	 * @exception ETLException
	 *                error in getting the value
	 * */
	public int getECSessionCount() throws ETLException {

		final String METHOD_NAME = "getECSessionCount";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

		int ret = 0;

		byte[] EXBDATA = this.getExParamBytes();

		// A two-byte little-endian count, 0 to 65535. For example, 0x10, 0x00 give 16.
		ret = (((EXBDATA[OFFSET_EC_SESSION_COUNT + 1] & 0xFF) << 8) << 0)
				+ (((EXBDATA[OFFSET_EC_SESSION_COUNT + 0] & 0xFF) << 0) << 0);

		TraceTool.addMethodExitLog(this, METHOD_NAME,
				new Object[] { new Integer(ret) }, TraceTool.TRACE_LEVEL_COMMON);

		return ret;

	}

	/**
	 * <P>
	 * Return the EC Session Info list.
	 * 
	 * <b>At array object,the elements exist by order.</b><br>
	 * 0. Session ID<br>
	 * 1. Status<br>
	 * 2. Phase<br>
	 * 3. Error Code<br>
	 * 4. Flag<br>
	 * 5. Volume Type<br>
	 * 6. Cascade Info<br>
	 * 7. Resolution<br>
	 * 8. Total Block Count<br>
	 * 9. Copied Block Count<br>
	 * 10. Elapse Time<br>
	 * 11. Source LUN number<br>
	 * 12. Destinantion LUN number<br>
	 * 13. Extent Count<br>
	 * 
	 * @return the EC Session Info
	 * @exception ETLException
	 *                error in getting the value
	 * */
	public ArrayList getECSessionInfoList() throws ETLException {

		final String METHOD_NAME = "getECSessionInfoList";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList retECSessionInfoList = new ArrayList(0);

		// The count is read again on each pass. The list keeps the record order of the response.
		for (int i = 0; i < getECSessionCount(); i++) {
			retECSessionInfoList.add(getECSessionInfo(i));
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME,
				new Object[] { retECSessionInfoList }, TraceTool.TRACE_LEVEL_COMMON);

		return retECSessionInfoList;
	}

	/**
	 * <P>
	 * Return one EC Session Info.
	 * 
	 * <b>At array object,the elements exist by order.</b><br>
	 * 0. Session ID<br>
	 * 1. Status<br>
	 * 2. Phase<br>
	 * 3. Error Code<br>
	 * 4. Flag<br>
	 * 5. Volume Type<br>
	 * 6. Cascade Info<br>
	 * 7. Resolution<br>
	 * 8. Total Block Count<br>
	 * 9. Copied Block Count<br>
	 * 10. Elapse Time<br>
	 * 11. Source LUN number<br>
	 * 12. Destinantion LUN number<br>
	 * 13. Extent Count<br>
	 * 
	 * @param sessionIndex
	 *            the index of the EC Session Info
	 * @return the EC Session Info
	 * @exception ETLException
	 *                error in getting the value
	 * */
	public ArrayList getECSessionInfo(int sessionIndex) throws ETLException {

		final String METHOD_NAME = "getECSessionInfo";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				new Object[] { new Integer(sessionIndex) }, TraceTool.TRACE_LEVEL_COMMON);

		// Validation
		if ((sessionIndex < 0) || (sessionIndex >= this.getECSessionCount())
				|| (sessionIndex >= MAX_EC_SESSION_INFO)) {
			// The index must be non-negative, below the reported count and below 16384.
			throw new ETLException(9032, new Object[] {
					"Invalid Array Index EC Session Info.(" + sessionIndex + ")",
					METHOD_NAME });
		}

		// Creation EC Session Info
		int offsetBase = OFFSET_EC_SESSION_INFO + sessionIndex
				* SIZE_EC_SESSION_INFO;

		ArrayList retAryList = new ArrayList(0);

		int intData;
		long longData;

		byte[] EXBDATA = this.getExParamBytes();

		// Session ID
		intData = (((EXBDATA[offsetBase + OFFSET_SESSION_ID + 1] & 0xFF) << 8) << 0)
				+ (((EXBDATA[offsetBase + OFFSET_SESSION_ID + 0] & 0xFF) << 0) << 0);
		retAryList.add(new Integer(intData));

		// Status
		intData = (byte) ((EXBDATA[offsetBase + OFFSET_STATUS]) & 0xFF);
		// The (byte) cast undoes the & 0xFF, so values 0x80 to 0xFF come back as negative Byte
		// objects. The same holds for the next five fields.
		retAryList.add(new Byte((byte) intData));

		// Phase
		intData = (byte) ((EXBDATA[offsetBase + OFFSET_PHASE]) & 0xFF);
		retAryList.add(new Byte((byte) intData));

		// ErrorCode
		intData = (byte) ((EXBDATA[offsetBase + OFFSET_ERROR_CODE]) & 0xFF);
		retAryList.add(new Byte((byte) intData));

		// Flag
		intData = (byte) ((EXBDATA[offsetBase + OFFSET_FLAG]) & 0xFF);
		retAryList.add(new Byte((byte) intData));
		// Volume Type
		intData = (byte) ((EXBDATA[offsetBase + OFFSET_VOLUME_TYPE]) & 0xFF);
		retAryList.add(new Byte((byte) intData));

		// Cascade Info
		intData = (byte) ((EXBDATA[offsetBase + OFFSET_CASCADE_INFO]) & 0xFF);
		retAryList.add(new Byte((byte) intData));

		// Resolution
		intData = (((EXBDATA[offsetBase + OFFSET_RESOLUTION]) & 0xFF) << 0) << 0;
		// A single byte, stored as an Integer from 0 to 255.
		retAryList.add(new Integer(intData));

		// Total Block Count
		longData = (((EXBDATA[offsetBase + OFFSET_TOTAL_BLOCK_COUNT + 7]) & 0xFFL) << 56)
				+ (((EXBDATA[offsetBase + OFFSET_TOTAL_BLOCK_COUNT + 6]) & 0xFFL) << 48)
				+ (((EXBDATA[offsetBase + OFFSET_TOTAL_BLOCK_COUNT + 5]) & 0xFFL) << 40)
				+ (((EXBDATA[offsetBase + OFFSET_TOTAL_BLOCK_COUNT + 4]) & 0xFFL) << 32)
				+ (((EXBDATA[offsetBase + OFFSET_TOTAL_BLOCK_COUNT + 3]) & 0xFFL) << 24)
				+ (((EXBDATA[offsetBase + OFFSET_TOTAL_BLOCK_COUNT + 2]) & 0xFFL) << 16)
				+ (((EXBDATA[offsetBase + OFFSET_TOTAL_BLOCK_COUNT + 1]) & 0xFFL) << 8)
				+ (((EXBDATA[offsetBase + OFFSET_TOTAL_BLOCK_COUNT + 0]) & 0xFFL) << 0);
		// These eight little-endian bytes fill a long, so a top byte of 0x80 or more gives a
		// negative value. The copied block count below is built the same way.
		retAryList.add(new Long(longData));

		// Copied Block Count
		longData = (((EXBDATA[offsetBase + OFFSET_COPIED_BLOCK_COUNT + 7]) & 0xFFL) << 56)
				+ (((EXBDATA[offsetBase + OFFSET_COPIED_BLOCK_COUNT + 6]) & 0xFFL) << 48)
				+ (((EXBDATA[offsetBase + OFFSET_COPIED_BLOCK_COUNT + 5]) & 0xFFL) << 40)
				+ (((EXBDATA[offsetBase + OFFSET_COPIED_BLOCK_COUNT + 4]) & 0xFFL) << 32)
				+ (((EXBDATA[offsetBase + OFFSET_COPIED_BLOCK_COUNT + 3]) & 0xFFL) << 24)
				+ (((EXBDATA[offsetBase + OFFSET_COPIED_BLOCK_COUNT + 2]) & 0xFFL) << 16)
				+ (((EXBDATA[offsetBase + OFFSET_COPIED_BLOCK_COUNT + 1]) & 0xFFL) << 8)
				+ (((EXBDATA[offsetBase + OFFSET_COPIED_BLOCK_COUNT + 0]) & 0xFFL) << 0);
		retAryList.add(new Long(longData));

		// Elapse Time
		intData = (((EXBDATA[offsetBase + OFFSET_ELAPSE_TIME + 3]) & 0xFF) << 24)
				+ (((EXBDATA[offsetBase + OFFSET_ELAPSE_TIME + 2]) & 0xFF) << 16)
				+ (((EXBDATA[offsetBase + OFFSET_ELAPSE_TIME + 1]) & 0xFF) << 8)
				+ (((EXBDATA[offsetBase + OFFSET_ELAPSE_TIME + 0]) & 0xFF) << 0);
		// These four little-endian bytes fill an int, so a top byte of 0x80 or more gives a
		// negative value.
		retAryList.add(new Integer(intData));

		// Source LUN No
		intData = (((EXBDATA[offsetBase + OFFSET_SOURCE_LUN + 1]) & 0xFF) << 8)
				+ (((EXBDATA[offsetBase + OFFSET_SOURCE_LUN + 0]) & 0xFF) << 0);
		// An unsigned two-byte little-endian value, 0 to 65535. The destination LUN and extent
		// count follow the same rule.
		retAryList.add(new Integer(intData));

		// Destination LUN No
		intData = (((EXBDATA[offsetBase + OFFSET_DESTINATION_LUN + 1]) & 0xFF) << 8)
				+ (((EXBDATA[offsetBase + OFFSET_DESTINATION_LUN + 0]) & 0xFF) << 0);
		retAryList.add(new Integer(intData));

		// Extent Count
		intData = (((EXBDATA[offsetBase + OFFSET_EXTENT_COUNT + 1]) & 0xFF) << 8)
				+ (((EXBDATA[offsetBase + OFFSET_EXTENT_COUNT + 0]) & 0xFF) << 0);
		retAryList.add(new Integer(intData));

		TraceTool.addMethodExitLog(this, METHOD_NAME,
				new Object[] { retAryList }, TraceTool.TRACE_LEVEL_COMMON);

		return retAryList;

	}

}
