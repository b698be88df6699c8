package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * The class to handle the response of command 4019. </br> </br>
 * The internal member is corresponded to upper item of Export Parameter.</br>
 */
public abstract class Orcaj3CMD_4019_Base extends CMCommand {
	/**
	 * Parsed as hexadecimal when passed to the superclass, so "4019" becomes 0x4019 (16409). The
	 * same string is also passed to executeCMD.
	 */
	private static final String CMD_CODE = "4019";

	// Response parameter part
	private static final int LENGTH_DE_COUNT = 1;
	private static final int LENGTH_ITEM_ID = 4;
	private static final int LENGTH_TYPE = 1;
	private static final int LENGTH_RAW_STATUS = 2;
	private static final int LENGTH_DISK_KIND = 1;
	private static final int LENGTH_FACTOR_CODE = 2;
	private static final int LENGTH_DEDICATED_HS_RLUN = 2;
	private static final int LENGTH_DISK_SLOT_NO = 1;
	private static final int LENGTH_USAGE = 1;
	private static final int LENGTH_REBUILD_COPYBACK_PROGRESS = 1;
	private static final int LENGTH_PLU_NO = 2;
	private static final int LENGTH_RLU_NO = 2;
	private static final int LENGTH_DISK_SPEED = 2;
	private static final int LENGTH_MOTOR = 1;
	private static final int LENGTH_WWN = 8;
	private static final int LENGTH_VENDOR_ID = 8;
	private static final int LENGTH_PRODUCT_ID = 16;
	private static final int LENGTH_LBA_COUNT = 4;

	// The extra numbers added below skip reserved bytes in the response layout
	private static final int OFFSET_DISK_ITEM_ID = 0;
	/**
	 * Disk record layout inside each 96-byte slot: item ID at 0, raw status at 4, kind at 6
	 * followed by one reserved byte, factor code at 8, dedicated HS RLU at 10, slot at 12, type at
	 * 13, usage at 14, progress at 15, PLU at 16, RLU at 18, speed at 20, motor at 22.
	 */
	private static final int OFFSET_DISK_RAW_STATUS = OFFSET_DISK_ITEM_ID + LENGTH_ITEM_ID;
	private static final int OFFSET_DISK_KIND = OFFSET_DISK_RAW_STATUS + LENGTH_RAW_STATUS;
	private static final int OFFSET_FACTOR_CODE = OFFSET_DISK_KIND + LENGTH_DISK_KIND + 1;
	private static final int OFFSET_DEDICATED_HS_RLUN = OFFSET_FACTOR_CODE + LENGTH_FACTOR_CODE;
	private static final int OFFSET_DISK_SLOT_NO = OFFSET_DEDICATED_HS_RLUN + LENGTH_DEDICATED_HS_RLUN;
	private static final int OFFSET_DISK_TYPE = OFFSET_DISK_SLOT_NO + LENGTH_DISK_SLOT_NO;
	private static final int OFFSET_USAGE = OFFSET_DISK_TYPE + LENGTH_TYPE;
	private static final int OFFSET_REBUILD_COPYBACK_PROGRESS = OFFSET_USAGE + LENGTH_USAGE;
	private static final int OFFSET_PLU_NO = OFFSET_REBUILD_COPYBACK_PROGRESS + LENGTH_REBUILD_COPYBACK_PROGRESS;
	private static final int OFFSET_RLU_NO = OFFSET_PLU_NO + LENGTH_PLU_NO;
	private static final int OFFSET_DISK_SPEED = OFFSET_RLU_NO + LENGTH_RLU_NO;
	private static final int OFFSET_MOTOR = OFFSET_DISK_SPEED + LENGTH_DISK_SPEED;
	/**
	 * Motor ends at 23, and 5 reserved bytes put the WWN at 28. The vendor ID then starts at 36
	 * and the product ID at 44.
	 */
	private static final int OFFSET_WWN = OFFSET_MOTOR + LENGTH_MOTOR + 5;
	private static final int OFFSET_VENDOR_ID = OFFSET_WWN + LENGTH_WWN;
	private static final int OFFSET_PRODUCT_ID = OFFSET_VENDOR_ID + LENGTH_VENDOR_ID;
	/**
	 * Product ID ends at 60, and 16 reserved bytes put the LBA count at 76. The record ends at 80,
	 * inside the 96 bytes of SIZE_DISK_INFO.
	 */
	private static final int OFFSET_LBA_COUNT = OFFSET_PRODUCT_ID + LENGTH_PRODUCT_ID + 16;

	/**
	 * DE header layout: item ID at 0, type at 4, one reserved byte, raw status at 6. Disk records
	 * start at 8.
	 */
	private static final int OFFSET_DE_ITEM_ID = 0;
	private static final int OFFSET_DE_TYPE = OFFSET_DE_ITEM_ID + LENGTH_ITEM_ID;
	private static final int OFFSET_DE_RAW_STATUS = OFFSET_DE_TYPE + LENGTH_TYPE + 1;
	private static final int OFFSET_DISK_INFO = OFFSET_DE_RAW_STATUS + LENGTH_RAW_STATUS;

	private static final int OFFSET_DE_COUNT = 0;

	/**
	 * The DE count is one byte followed by 3 reserved bytes, so the first DE block starts at byte
	 * 4.
	 */
	private static final int OFFSET_DE_INFO = OFFSET_DE_COUNT + LENGTH_DE_COUNT + 3;

	// Member of response parameter
	/** The index of item ID of disk */
	public static final int INDEX_DISK_ITEM_ID = 0;
	/** The index of raw status of disk */
	public static final int INDEX_DISK_RAW_STATUS = 1;
	/** The index of disk kind */
	public static final int INDEX_DISK_KIND = 2;
	/** The index of factor Code of disk */
	public static final int INDEX_FACTOR_CODE = 3;
	/** The index of dedicated Hot Spare Rlu number */
	public static final int INDEX_DEDICATED_HS_RLUN = 4;
	/** The index of disk Slot number */
	public static final int INDEX_DISK_SLOT_NO = 5;
	/** The index of disk type */
	public static final int INDEX_DISK_TYPE = 6;
	/** The index of disk usage */
	public static final int INDEX_USAGE = 7;
	/** The index of rebuild copyback progress of disk */
	public static final int INDEX_REBUILD_COPYBACK_PROGRESS = 8;
	/** The index of plu number of disk */
	public static final int INDEX_PLU_NO = 9;
	/** The index of Rlu number of disk */
	public static final int INDEX_RLU_NO = 10;
	/** The index of disk speed */
	public static final int INDEX_DISK_SPEED = 11;
	/** The index of motor status of disk */
	public static final int INDEX_MOTOR = 12;
	/** The index of WWN */
	public static final int INDEX_WWN = 13;
	/** The index of vendor ID of disk */
	public static final int INDEX_VENDOR_ID = 14;
	/** The index of product ID of disk */
	public static final int INDEX_PRODUCT_ID = 15;
	/** The index of LBA count of disk */
	public static final int INDEX_LBA_COUNT = 16;
	/** The index of item ID of DE */
	public static final int INDEX_DE_ITEM_ID = 0;
	/** The index of DE type */
	public static final int INDEX_DE_TYPE = 1;
	/** The index of DE raw status */
	public static final int INDEX_DE_RAW_STATUS = 2;
	/** The index of Disk Information */
	public static final int INDEX_DISK_INFO = 3;

	/**
	 * Must equal OFFSET_DISK_INFO + NUMBER_DISK_INFO * SIZE_DISK_INFO (8 + 24 * 96 = 2312).
	 * Changing a disk constant without this one misaligns every DE after the first.
	 */
	private static final int SIZE_DE_INFO = 2312;
	/**
	 * Matches the four INDEX_DE_* positions.
	 */
	private static final int ELEMENT_NUMBER_DE_INFO = 4;

	private static final int SIZE_DISK_INFO = 96;
	/** The max disk number */
	public static final int NUMBER_DISK_INFO = 24;
	/**
	 * Matches INDEX_DISK_ITEM_ID through INDEX_LBA_COUNT (0..16).
	 */
	private static final int ELEMENT_NUMBER_DISK_INFO = 17;

	/** The suppress mode value of enabled */
	public static final int SUPPRESS_MODE_ENABLE = 1;
	/** The suppress mode value of disabled */
	public static final int SUPPRESS_MODE_DISABLE = 0;

	/** The DE ID value to get information of all of DE */
	public static final int DE_ITEM_ID_ALL = 0;

	/** The DE Type value of 12DE Type */
	public static final int DE_TYPE_12DE = 5;
	/** The DE Type value of 24DE Type */
	public static final int DE_TYPE_24DE = 6;

	/** The Raw status value of unknown*/
	public static final int DE_RAW_STATUS_UNDEF = 0x0000;
	/** The Raw status value of on line 0xE000*/
	public static final int DE_RAW_STATUS_ONLINE = 0xE000;
	/** The Raw status value of mainte boot 0xD008 */
	public static final int DE_RAW_STATUS_MAINTE_BOOT = 0xD008;

	/** The Disk kind value of SAS */
	public static final int DISK_KIND_SAS = 1;
	/** The Disk kind value of SATA */
	public static final int DISK_KIND_SATA = 2;
	/** The Disk kind value of SSD */
	public static final int DISK_KIND_SSD = 3;

	/** The Disk type value of 9GB */
	public static final int DISK_TYPE_9GB = 1;
	/** The Disk type value of 18GB */
	public static final int DISK_TYPE_18GB = 2;
	/** The Disk type value of 36GB */
	public static final int DISK_TYPE_36GB = 3;
	/** The Disk type value of 73GB */
	public static final int DISK_TYPE_73GB = 4;
	/** The Disk type value of 146GB */
	public static final int DISK_TYPE_146GB = 5;
	/** The Disk type value of 300GB */
	public static final int DISK_TYPE_300GB = 6;
	/** The Disk type value of 400GB */
	public static final int DISK_TYPE_400GB = 7;
	/** The Disk type value of 500GB */
	public static final int DISK_TYPE_500GB = 8;
	/** The Disk type value of 250GB */
	public static final int DISK_TYPE_250GB = 9;
	/** The Disk type value of 750GB */
	public static final int DISK_TYPE_750GB = 10;
	/** The Disk type value of 450GB */
	public static final int DISK_TYPE_450GB = 11;
	/** The Disk type value of 1TB */
	public static final int DISK_TYPE_1TB = 12;
	/** The Disk type value of 749GB */
	public static final int DISK_TYPE_749GB = 13;
	/** The Disk type value of 600GB */
	public static final int DISK_TYPE_600GB = 14;
	/** The Disk type value of 100GB SSD */
	public static final int DISK_TYPE_100G_SSD = 15;
	/** The Disk type value of 200GB SSD */
	public static final int DISK_TYPE_200G_SSD = 16;

	/** The Disk usage value of unused */
	public static final int USAGE_UNUSED = 0x0000;
	/** The Disk usage value of data disk */
	public static final int USAGE_DATA_DISK = 0x0001;
	/** The Disk usage value of hot spare disk */
	public static final int USAGE_HOT_SPARE_DISK = 0x0002;
	/** The Disk usage value of system disk */
	public static final int USAGE_SYSTEM_DISK = 0x0004;
	/** The Disk usage value of dedicated hot spare disk */
	public static final int USAGE_DEDICATED_HOT_SPARE_DISK = 0x0008;

	/** The rebuild copyback progress rate value that complete or not done */
	public static final int REBUILD_COPYBACK_PROGRESS_COMPLETE_OR_NOT_DONE = 100;

	/** The disk speed value of none */
	public static final int DISK_SPEED_NONE = 0x0000;

	/** The disk motor status of starting */
	public static final int MOTOR_STARTING = 0;
	/** The disk motor status of starting process */
	public static final int MOTOR_STARTING_PROCESSING = 1;
	/** The disk motor status of stopping */
	public static final int MOTOR_STOPPING = 2;
	/** The disk motor status of starting stop */
	public static final int MOTOR_STARTING_STOP = 3;

	/**
	 * Constructor for running command 4019.</br>
	 * @param addr
	 *            the instance of InetAddress
	 * @param suppressMode
	 *            the suppress mode value
	 * @param itemID
	 *            the disk enclosure item id
	 * @throws ETLException
	 *             when execution fails
	 */
	public Orcaj3CMD_4019_Base(InetAddress addr, int suppressMode, int itemID) throws ETLException {
		// the constructor of super class - internal call
		super(addr, Integer.parseInt(CMD_CODE, 16), toParamByte(suppressMode, itemID));

		// The command runs inside the constructor, so a constructed object already holds the
		// response that the getters decode. A failure surfaces as ETLException from construction.
		String method = "Orcaj3CMD_4019_Base";
		Object[] args = new Object[] { addr, new Integer(suppressMode), new Integer(itemID) };
		TraceTool.addMethodEntranceLog(this, method, args, TraceTool.TRACE_LEVEL_COMMON);
		this.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Builds the 8-byte request: suppress mode in byte 0, three zero bytes, then itemID as 4 bytes
	 * from Endian.convertIntToLittleEndian. DE_ITEM_ID_ALL (0) requests every DE.
	 */
	protected static byte[] toParamByte(int suppressMode, int itemID) {
		String method = "toParamByte";
		Object[] args = new Object[] { new Integer(suppressMode), new Integer(itemID) };
		TraceTool.addMethodEntranceLog(Orcaj3CMD_4019_Base.class, method, args, TraceTool.TRACE_LEVEL_COMMON);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// ByteArrayOutputStream.write(int) keeps only the low 8 bits, so a suppress mode above 255
		// is truncated.
		baos.write(suppressMode);

		// These three zero bytes keep the item ID at byte offset 4.
		for (int i = 0; i < 3; i++) {
			baos.write(0);
		}

		byte[] deId = Endian.convertIntToLittleEndian(itemID, 4);
		baos.write(deId, 0, deId.length);

		TraceTool.addMethodExitLog(Orcaj3CMD_4019_Base.class, method, new Object[] { baos.toByteArray() },
				TraceTool.TRACE_LEVEL_COMMON);
		return baos.toByteArray();
	}

	public int getDeCount() throws ETLException {
		String method = "getDeCount()";
		Object[] args = null;
		TraceTool.addMethodEntranceLog(this, method, args, TraceTool.TRACE_LEVEL_COMMON);

		// The count is the single byte at offset 0 of the response.
		int deCount = Endian.convertLittleEndianToInt(super.getExParamBytes(), OFFSET_DE_COUNT, LENGTH_DE_COUNT);

		Object result = new Integer(deCount);
		TraceTool.addMethodExitLog(this, method, new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
		return deCount;
	}

	public ArrayList getDeInfoList() throws ETLException {
		String method = "getDeInfoList(int)";
		Object[] args = null;
		TraceTool.addMethodEntranceLog(this, method, args, TraceTool.TRACE_LEVEL_COMMON);

		// Each DE block is read at a fixed stride from this count, so the response must hold
		// deCount full blocks. A count of 0 yields an empty list.
		int deCount = this.getDeCount();

		ArrayList deInfoList = new ArrayList(deCount);

		for (int i = 0; i < deCount; i++) {
			deInfoList.add(this.getDeInfo(i));
		}

		TraceTool.addMethodExitLog(this, method, new Object[] { deInfoList }, TraceTool.TRACE_LEVEL_COMMON);
		return deInfoList;
	}

	private ArrayList getDeInfo(int index) throws ETLException {
		String method = "getDeInfo(int)";
		Object[] args = new Object[] { new Integer(index) };
		TraceTool.addMethodEntranceLog(this, method, args, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList deInfo = new ArrayList(ELEMENT_NUMBER_DE_INFO);
		byte[] bytes = super.getExParamBytes();

		// Example: index 2 starts at 4 + 2 * 2312 = 4628.
		int startOffset = OFFSET_DE_INFO + (SIZE_DE_INFO * index);

		int deID = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_DE_ITEM_ID, LENGTH_ITEM_ID);
		deInfo.add(new Integer(deID));

		int deType = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_DE_TYPE, LENGTH_TYPE);
		deInfo.add(new Integer(deType));

		int deRawStatus = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_DE_RAW_STATUS, LENGTH_RAW_STATUS);
		deInfo.add(new Integer(deRawStatus));

		// The elements are added in INDEX_DE_* order, with the nested disk list last at
		// INDEX_DISK_INFO.
		ArrayList diskInfoList = this.getDiskInfoList(index);
		deInfo.add(diskInfoList);

		TraceTool.addMethodExitLog(this, method, new Object[] { deInfo }, TraceTool.TRACE_LEVEL_COMMON);
		return deInfo;
	}

	private ArrayList getDiskInfoList(int deIndex) throws ETLException {
		String method = "getDiskInfoList(int)";
		Object[] args = new Object[] { new Integer(deIndex) };
		TraceTool.addMethodEntranceLog(this, method, args, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList diskInfoList = new ArrayList(NUMBER_DISK_INFO);

		// All 24 slots are decoded whatever the DE type field says, so the nested list always has
		// 24 entries.
		for (int i = 0; i < NUMBER_DISK_INFO; i++) {
			ArrayList diskInfo = this.getDiskInfo(deIndex, i);
			diskInfoList.add(diskInfo);
		}

		TraceTool.addMethodExitLog(this, method, new Object[] { diskInfoList }, TraceTool.TRACE_LEVEL_COMMON);
		return diskInfoList;
	}

	private ArrayList getDiskInfo(int deIndex, int diskIndex) throws ETLException {
		String method = "getDiskInfo(int,int)";
		Object[] args = new Object[] { new Integer(deIndex), new Integer(diskIndex) };
		TraceTool.addMethodEntranceLog(this, method, args, TraceTool.TRACE_LEVEL_COMMON);

		// Values are appended in INDEX_DISK_* order. Moving any add shifts every later index that
		// callers rely on.
		ArrayList diskInfo = new ArrayList(ELEMENT_NUMBER_DISK_INFO);
		byte[] bytes = super.getExParamBytes();

		// Example: DE 1, disk 2 starts at 4 + 2312 + 8 + 2 * 96 = 2516.
		int startOffset = OFFSET_DE_INFO + (SIZE_DE_INFO * deIndex) + OFFSET_DISK_INFO + (SIZE_DISK_INFO * diskIndex);

		int itemID = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_DISK_ITEM_ID, LENGTH_ITEM_ID);
		diskInfo.add(new Integer(itemID));

		int rawStatus = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_DISK_RAW_STATUS, LENGTH_RAW_STATUS);
		diskInfo.add(new Integer(rawStatus));

		int diskKind = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_DISK_KIND, LENGTH_DISK_KIND);
		diskInfo.add(new Integer(diskKind));

		int factorCode = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_FACTOR_CODE, LENGTH_FACTOR_CODE);
		diskInfo.add(new Integer(factorCode));

		int dedicatedHsRluNo = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_DEDICATED_HS_RLUN,
				LENGTH_DEDICATED_HS_RLUN);
		diskInfo.add(new Integer(dedicatedHsRluNo));

		int diskSlotNo = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_DISK_SLOT_NO, LENGTH_DISK_SLOT_NO);
		diskInfo.add(new Integer(diskSlotNo));

		int diskType = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_DISK_TYPE, LENGTH_TYPE);
		diskInfo.add(new Integer(diskType));

		int usage = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_USAGE, LENGTH_USAGE);
		diskInfo.add(new Integer(usage));

		int rebuildCopybackProgress = Endian.convertLittleEndianToInt(bytes,
				startOffset + OFFSET_REBUILD_COPYBACK_PROGRESS, LENGTH_REBUILD_COPYBACK_PROGRESS);
		diskInfo.add(new Integer(rebuildCopybackProgress));

		int pluNo = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_PLU_NO, LENGTH_PLU_NO);
		diskInfo.add(new Integer(pluNo));

		int rluNo = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_RLU_NO, LENGTH_RLU_NO);
		diskInfo.add(new Integer(rluNo));

		int diskSpeed = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_DISK_SPEED, LENGTH_DISK_SPEED);
		diskInfo.add(new Integer(diskSpeed));

		int motor = Endian.convertLittleEndianToInt(bytes, startOffset + OFFSET_MOTOR, LENGTH_MOTOR);
		diskInfo.add(new Integer(motor));

		// All 8 WWN bytes are copied raw, zeros included, unlike the ID strings below.
		byte[] wwnes = new byte[LENGTH_WWN];
		for (int i = 0; i < wwnes.length; i++) {
			wwnes[i] = bytes[startOffset + OFFSET_WWN + i];
		}

		diskInfo.add(bytesToString(wwnes));

		byte[] vendorIDStrBytes = new byte[LENGTH_VENDOR_ID];

		int vendorIDStrLength = 0;

		// The vendor ID stops at the first zero byte or after 8 bytes. A zero first byte gives an
		// empty string.
		for (int i = 0; i < vendorIDStrBytes.length; i++) {
			if (bytes[startOffset + OFFSET_VENDOR_ID + i] != 0x00) {
				vendorIDStrBytes[i] = bytes[startOffset + OFFSET_VENDOR_ID + i];
				vendorIDStrLength++;
			} else {
				break;
			}
		}

		// The platform default charset is used for the decoding.
		diskInfo.add(new String(vendorIDStrBytes, 0, vendorIDStrLength));

		byte[] productIDStrBytes = new byte[LENGTH_PRODUCT_ID];

		int productIDStrLength = 0;

		// The same zero-terminated rule applies, over at most 16 bytes.
		for (int i = 0; i < productIDStrBytes.length; i++) {
			if (bytes[startOffset + OFFSET_PRODUCT_ID + i] != 0x00) {
				productIDStrBytes[i] = bytes[startOffset + OFFSET_PRODUCT_ID + i];
				productIDStrLength++;
			} else {
				break;
			}
		}

		diskInfo.add(new String(productIDStrBytes, 0, productIDStrLength));

		// The LBA count is stored as a Long while every other numeric field is an Integer, so
		// callers must cast this element differently.
		long lbaCount = Endian.convertLittleEndianToLong(bytes, startOffset + OFFSET_LBA_COUNT, LENGTH_LBA_COUNT);
		diskInfo.add(new Long(lbaCount));

		TraceTool.addMethodExitLog(this, method, new Object[] { diskInfo }, TraceTool.TRACE_LEVEL_COMMON);
		return diskInfo;
	}
}
