/*
 * Sends command 0x4013 to a controller address when constructed, then decodes the little-endian
 * response bytes into nested ArrayLists. The response starts with a 4-byte DE count, followed by
 * 1044-byte DE records. Each DE record holds 30 PLU records of 32 bytes at offset 8, two 24-byte
 * PBC records at 968 (each with four 4-byte port entries), two 8-byte DPSU records at 1016, and
 * then fan and temperature fields. Every getter fetches getExParamBytes() again and computes
 * absolute offsets from its indexes. getDEID searches a list shaped like getDEInfoList output for
 * a DE that holds a given PLU number.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Disk Status(4013)コマンドの基底クラスです。
 */
public abstract class OrcaeCMD_4013_Base extends CMCommand {

    /** Disk Status */
	private static final String CMD_CODE = "4013";

    /**
     * The count occupies bytes 0..3, so the first DE record begins at byte 4 of the response.
     */
    private static final int OFFSET_DE_COUNT = 0;
    private static final int OFFSET_DE_INFO = 4;

    //DEごとの属性・状態情報
	private static final int OFFSET_DE_ITEMID = 0;
	/**
	 * Offsets from here down are relative to the start of one DE record.
	 */
	private static final int OFFSET_DE_ID = 4;
	private static final int OFFSET_DE_TYPE = 5;
	private static final int OFFSET_DE_INTEG_STATUS = 6;
	private static final int OFFSET_DE_PLU_INFO = 8;
	/**
	 * PBC data starts right after the PLU block: 8 + 30 * 32 = 968.
	 */
	private static final int OFFSET_DE_PBC_INFO = 968;
	/**
	 * DPSU data follows the two PBC records: 968 + 2 * 24 = 1016.
	 */
	private static final int OFFSET_DE_DPSU_INFO = 1016;
	/**
	 * Fan data follows the two DPSU records: 1016 + 2 * 8 = 1032. Byte 1039, between fan round
	 * status and inside temperature, is not read.
	 */
	private static final int OFFSET_DE_FAN_ITEM_ID = 1032;
	private static final int OFFSET_DE_FAN_RAW_STATUS = 1036;
	private static final int OFFSET_DE_FAN_ROUND_STATUS = 1038;
	private static final int OFFSET_DE_INSIDE_TEMP = 1040;
	private static final int OFFSET_DE_OUTSIDE_TEMP = 1041;

	//DE/PLUごとの情報
	private static final int OFFSET_DISK_ITEMID = 0;
	/**
	 * These offsets are relative to one 32-byte PLU record. Bytes 11 and 13 are not read, the WWN
	 * spans 20..27, and the LBA count spans 28..31, which ends exactly at SIZE_PLU_INFO.
	 */
	private static final int OFFSET_PLU_NO = 4;
	private static final int OFFSET_DISK_SLOT_NO = 6;
	private static final int OFFSET_DISK_TYPE = 7;
	private static final int OFFSET_DISK_RAW_STATUS = 8;
	private static final int OFFSET_DISK_ROUND_STATUS = 10;
	private static final int OFFSET_USAGE = 12;
	private static final int OFFSET_RLUN = 14;
	private static final int OFFSET_REVISION = 16;
	private static final int OFFSET_WWN = 20;
	private static final int OFFSET_LBA_COUNT = 28;

	/**
	 * Offsets within one PBC record. The four port entries at 8 take 4 * 4 = 16 bytes, giving the
	 * record size of 24.
	 */
	private static final int OFFSET_PBC_ITEM_ID = 0;
	private static final int OFFSET_PBC_RAW_STATUS = 4;
	private static final int OFFSET_PBC_ROUND_STATUS = 6;
	private static final int OFFSET_PBC_INTEG_STATUS = 7;
	private static final int OFFSET_PBC_PORT_INFO = 8;

	/**
	 * Offsets within one 4-byte PBC port entry; byte 3 is not read.
	 */
	private static final int OFFSET_PORT_RAW_STATUS = 0;
	private static final int OFFSET_PORT_ROUND_STATUS = 2;

	/**
	 * Offsets within one 8-byte DPSU record; byte 7 is not read.
	 */
	private static final int OFFSET_DPSU_ITEM_ID = 0;
	private static final int OFFSET_DPSU_RAW_STATUS = 4;
	private static final int OFFSET_DPSU_ROUND_STATUS = 6;


	//OUTから取得したArrayListの各要素のインデックス
	public static final int INDEX_DE_ITEMID = 0;
	/**
	 * These positions match the order in which getDEInfo appends to its list, so reordering those
	 * add calls changes what each index returns.
	 */
	public static final int INDEX_DE_ID = 1;
	public static final int INDEX_DE_TYPE = 2;
	public static final int INDEX_DE_INTEG_STATUS = 3;
	public static final int INDEX_DE_PLU_INFO = 4;
	public static final int INDEX_DE_PBC_INFO = 5;
	public static final int INDEX_DE_DPSU_INFO = 6;
	public static final int INDEX_DE_FAN_ITEM_ID = 7;
	public static final int INDEX_DE_FAN_RAW_STATUS = 8;
	public static final int INDEX_DE_FAN_ROUND_STATUS = 9;
	public static final int INDEX_DE_INSIDE_TEMP = 10;
	public static final int INDEX_DE_OUTSIDE_TEMP = 11;
	/**
	 * Positions in the list returned by getPLUInfo, in the order its add calls run.
	 */
	public static final int INDEX_DISK_ITEMID = 0;
	public static final int INDEX_PLU_NO = 1;
	public static final int INDEX_DISK_SLOT_NO = 2;
	public static final int INDEX_DISK_TYPE = 3;
	public static final int INDEX_DISK_RAW_STATUS = 4;
	public static final int INDEX_DISK_ROUND_STATUS = 5;
	public static final int INDEX_USAGE = 6;
	public static final int INDEX_RLUN = 7;
	public static final int INDEX_REVISION = 8;
	public static final int INDEX_WWN = 9;
	public static final int INDEX_LBA_COUNT = 10;
	/**
	 * Positions in the list built by getPBCInfo. Element 4 is a list of int[] port entries.
	 */
	public static final int INDEX_PBC_ITEMID = 0;
	public static final int INDEX_PBC_RAW_STATUS = 1;
	public static final int INDEX_PBC_ROUND_STATUS = 2;
	public static final int INDEX_PBC_INTEG_STATUS = 3;
	public static final int INDEX_PBC_PORT_INFO = 4;
	/**
	 * Positions in the int[] from getPBCPortInfo: raw status first, round status second.
	 */
	public static final int INDEX_PBC_PORT_RAW_STATUS = 0;
	public static final int INDEX_PBC_PORT_ROUND_STATUS = 1;
	/**
	 * Positions in the int[] from getDPSUInfo.
	 */
	public static final int INDEX_DPSU_ITEMID = 0;
	public static final int INDEX_DPSU_RAW_STATUS = 1;
	public static final int INDEX_DPSU_ROUND_STATUS = 2;

	//取得情報のサイズ
	private static final int SIZE_DE_INFO = 1044;

	/**
	 * SIZE_* is the byte length of one record and COUNT_* is how many records sit back to back.
	 * The DE record offsets above depend on these products.
	 */
	private static final int SIZE_PLU_INFO = 32;
	private static final int COUNT_PLU_INFO = 30;

	private static final int SIZE_PBC_INFO = 24;
	private static final int COUNT_PBC_INFO = 2;

	private static final int SIZE_PBC_PORT_INFO = 4;
	private static final int COUNT_PBC_PORT_INFO = 4;
	/**
	 * Length of the int[] each PBC port lookup returns.
	 */
	public static final int ELEMENT_NUMBER_PBC_PORT_INFO = 2;

	private static final int SIZE_DPSU_INFO = 8;
	private static final int COUNT_DPSU_INFO = 2;
	/**
	 * Length of the int[] each DPSU lookup returns.
	 */
	public static final int ELEMENT_NUMBER_DPSU_INFO = 3;

	//フィールドの長さ定数ID
	private static final int LENGTH_INTEG_STATUS = 1;
	/**
	 * Field widths in bytes, passed as the length argument to the Endian conversions.
	 */
	private static final int LENGTH_ROUND_STATUS = 1;
	private static final int LENGTH_RAW_STATUS = 2;
	private static final int LENGTH_ITEM_ID = 4;
	private static final int LENGTH_INSIDE_TEMP = 1;
	private static final int LENGTH_OUTSIDE_TEMP = 1;
	private static final int LENGTH_LBA_COUNT = 4;

	/**
	 * Round-status value that getDEID treats as an empty slot; such PLU entries never match,
	 * whatever their PLU number.
	 */
	public static final int CMM_RND_STS_EMPTY = 0x10;

	//Usage Define
	public final static int USAGE_DATA = 0x01;
	public final static int USAGE_HOT_SPARE = 0x02;
	public final static int USAGE_SYSTEM = 0x04;

	// * Disk Type
	public final static int DISK_TYPE_9GB = 1;
	/**
	 * All type codes fit in the low five bits selected by DISK_TYPE_MASK (0x1F). The kind values
	 * 0x20, 0x40 and 0x80 fall in the bits selected by DISK_KIND_MASK (0xE0), so for example 0xC5
	 * splits into type 5 and kind 0xC0.
	 */
	public final static int DISK_TYPE_18GB = 2;
	public final static int DISK_TYPE_36GB = 3;
	public final static int DISK_TYPE_73GB = 4;
	public final static int DISK_TYPE_146GB = 5;
	public final static int DISK_TYPE_300GB = 6;
	public final static int DISK_TYPE_400GB = 7;
	public final static int DISK_TYPE_500GB = 8;
	public static final int DISK_TYPE_750GB = 10;
	public static final int DISK_TYPE_450GB = 11;
	public static final int DISK_TYPE_1TB = 12;
	public final static int DISK_TYPE_600GB = 14;

	/** 抑制模式：無効 */
	public static final int SUPPRESS_MODE_DISABLE = 0;

	/** Disk Kind：FC */
	public static final int DISK_KIND_FC = 0;

	/** Disk Kind：SATA */
	public static final int DISK_KIND_SATA = 0x80;

	/** Disk Kind：SSD */
	public static final int DISK_KIND_SSD = 0x40;

	/** Disk Kind：SED */
	public static final int DISK_KIND_SED = 0x20;

	/** Disk Type 的Mask to th disk Type  */
	public static final int DISK_TYPE_MASK = 0x1F;

	/** Disk Kind 的Mask to th disk Kind  */
	public static final int DISK_KIND_MASK = 0xE0;


	/**
	 * コンストラクタです。
	 *
	 * @param addr CM-ONのアドレスです。
	 * @exception ETLException 処理に失敗した場合にスローされます。
	 */
    public OrcaeCMD_4013_Base(InetAddress addr) throws ETLException {
    	// Delegates to the two-argument constructor, which already runs the command. The entry log
    	// here is therefore written after the command has executed.
    	this(addr, 0);
		String methodName = "OrcaeCMD_4013_Base";
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { addr }, TraceTool.TRACE_LEVEL_COMMON);
		TraceTool.addMethodExitLog(this, methodName,
				null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * コンストラクタです。
	 *
	 * @param addr CM-ONのアドレスです。
	 * @param mode	情報取得モードです。
	 * @exception ETLException 処理に失敗した場合にスローされます。
	 */
	public OrcaeCMD_4013_Base(InetAddress addr, int mode) throws ETLException {
		// Integer.parseInt("4013", 16) gives 16403. The mode becomes byte 0 of the 8-byte
		// parameter, and the trailing four bytes are zero.
		super(addr, Integer.parseInt(CMD_CODE, 16), OrcaeCMD_4013_Base.toParamByte(mode, 0));
		String methodName = "OrcaeCMD_4013_Base";
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { addr, new Integer(mode) }, TraceTool.TRACE_LEVEL_COMMON);
		// The command runs during construction, so the getters below only read bytes from an
		// instance whose command has already executed.
		executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, methodName,
				null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Disk Status情報の数を返します。
	 *
	 * @return Disk Status情報の数です。
	 */
	public int getDECount() throws ETLException{
		String methodName = "getDECount";
		TraceTool.addMethodEntranceLog(this, methodName,
				null, TraceTool.TRACE_LEVEL_COMMON);

		// The response is fetched again on every call rather than cached in this class.
		byte[] bytes = super.getExParamBytes();

		// Assembles a little-endian 32-bit value: bytes 02 00 00 00 give 2. If byte 3 is 0x80 or
		// higher, the result is negative, and getDEInfoList then returns an empty list.
		int count = (bytes[OFFSET_DE_COUNT + 3] & 0xFF) << 24 | (bytes[OFFSET_DE_COUNT + 2] & 0xFF) << 16
				| (bytes[OFFSET_DE_COUNT + 1] & 0xFF) << 8 | (bytes[OFFSET_DE_COUNT + 0] & 0xFF) << 0;

		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { new Integer(count) }, TraceTool.TRACE_LEVEL_COMMON);

		return count;
	}

	/**
	 * Disk Status情報をすべて返します。
	 *
	 * @return Disk Status情報のリストです。
	 */
	public ArrayList getDEInfoList() throws ETLException{
		String methodName = "getDEInfoList";
		TraceTool.addMethodEntranceLog(this, methodName,
				null, TraceTool.TRACE_LEVEL_COMMON);

    	ArrayList list = new ArrayList(0);

		// getDECount() is re-evaluated on every iteration. A count of 0 yields an empty list.
		for(int i=0; i<getDECount(); i++){
			// Each element is the 12-entry list from getDEInfo, addressed with the INDEX_DE_*
			// constants.
			list.add(getDEInfo(i));
		}

		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { list }, TraceTool.TRACE_LEVEL_COMMON);

		return list;
	}

    /**
	 * Disk Status情報のうち、指定された索引にあたる情報を返します。
	 *
	 * @param index インデックスです。
	 * @return Disk Status情報です。
     * @throws ETLException インデックスが不正な場合にスローします。
	 */
	public ArrayList getDEInfo(int index) throws ETLException{
		String methodName = "getDEInfo";
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { new Integer(index) }, 
				TraceTool.TRACE_LEVEL_COMMON);

    	ArrayList list = new ArrayList(0);

    	byte[] bytes = super.getExParamBytes();

        // The index is checked against the count before any record offset is computed. An
        // out-of-range index throws ETLException 9032 instead of reading past the records.
        if((index < 0) || (index >= getDECount())){
            throw new ETLException(9032,
                                    new Object[]{"Invalid Array Index DE",  methodName});
        }

    	// Start of this DE record. For example, index 1 gives 4 + 1044 * 1 = 1048.
    	int offset = OFFSET_DE_INFO + SIZE_DE_INFO * index;

		//ItemID
    	int itemId = (bytes[offset + OFFSET_DE_ITEMID + 3] & 0xFF) << 24 | (bytes[offset + OFFSET_DE_ITEMID + 2] & 0xFF) << 16
    			| (bytes[offset + OFFSET_DE_ITEMID + 1] & 0xFF) << 8 | (bytes[offset + OFFSET_DE_ITEMID + 0] & 0xFF) << 0;
    	// Values are appended in INDEX_DE_* order; ItemID goes in slot 0.
    	list.add(new Integer(itemId));

		//DE ID
		int deId = bytes[offset + OFFSET_DE_ID] & 0xFF;
		list.add(new Integer(deId));

		//DE type
		int deType = bytes[offset + OFFSET_DE_TYPE] & 0xFF;
		list.add(new Integer(deType));

		//Integrate status
		int intg_ststus = bytes[offset + OFFSET_DE_INTEG_STATUS] & 0xFF;
		list.add(new Integer(intg_ststus));

		//PLU Status
		ArrayList plug_list = new ArrayList(0);
		// All 30 PLU slots are decoded whether or not they are populated, and getPLUInfo checks
		// both indexes again.
		for(int i=0; i<COUNT_PLU_INFO; i++){
			ArrayList plu_list = getPLUInfo(index, i);
			plug_list.add(plu_list);
		}
		list.add(plug_list);

		//PBC Status
		ArrayList pbc_list = new ArrayList(0);
		// getPBCInfo does no bounds checking of its own. It relies on the DE index validated above
		// and on the loop staying below COUNT_PBC_INFO.
		for(int i=0; i<COUNT_PBC_INFO; i++){
			ArrayList pbc_inner_list = getPBCInfo(index, i);
			pbc_list.add(pbc_inner_list);
		}
		list.add(pbc_list);

		//DPSU Status
		ArrayList dpsu_list = new ArrayList(0);
		for(int i=0; i<COUNT_DPSU_INFO; i++){
			// Each DPSU element is an int[3] holding item ID, raw status and round status, not an
			// ArrayList.
			int[] dpsu_inner_list = getDPSUInfo(index, i);
			dpsu_list.add(dpsu_inner_list);
		}
		list.add(dpsu_list);

		//FAN Item ID
		int fan_item_id = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_DE_FAN_ITEM_ID, LENGTH_ITEM_ID);
		// The fan and temperature fields are read with the Endian helper, using the LENGTH_*
		// widths: 4 bytes for the item ID, 2 for raw status and 1 for round status.
		list.add(new Integer(fan_item_id));

		//FAN Raw Status
		int fan_raw_status = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_DE_FAN_RAW_STATUS, LENGTH_RAW_STATUS);
		list.add(new Integer(fan_raw_status));

		//FAN Round Status
		int fan_round_status = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_DE_FAN_ROUND_STATUS, LENGTH_ROUND_STATUS);
		list.add(new Integer(fan_round_status));

		//Inside Temp
		int inside_temp = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_DE_INSIDE_TEMP, LENGTH_INSIDE_TEMP);
		// Each temperature is a single byte read as an int.
		list.add(new Integer(inside_temp));

		//Ouside Temp
		int outside_temp = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_DE_OUTSIDE_TEMP, LENGTH_OUTSIDE_TEMP);
		list.add(new Integer(outside_temp));

		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { list }, TraceTool.TRACE_LEVEL_COMMON);

    	return list;
    }

	/**
	 * Disk Status情報のうち、指定された索引にあたるPlug情報を返します。
	 *
 	 * @param de_index DE索引です。
	 * @param plu_index プラグ索引です。
	 * @return プラグ情報のリストです。
	 */
	public ArrayList getPLUInfo(int de_index, int plu_index) throws ETLException{
		String methodName = "getPLUInfo";
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { new Integer(de_index), new Integer(plu_index) }, 
				TraceTool.TRACE_LEVEL_COMMON);

    	ArrayList list = new ArrayList(0);

    	byte[] bytes = super.getExParamBytes();

        // Both indexes are validated, so this public method is also safe to call directly with
        // user-supplied positions.
        if((de_index < 0) || (de_index >= getDECount())){
            throw new ETLException(9032,
                            new Object[]{"Invalid Array Index DE", methodName});
        }
        if((plu_index < 0) || (plu_index >= COUNT_PLU_INFO)){
            throw new ETLException(9032,
                            new Object[]{"Invalid Array Index PLU", methodName});
        }

    	int offset = OFFSET_DE_INFO + SIZE_DE_INFO * de_index;
    	offset += OFFSET_DE_PLU_INFO;
		// Example: DE 0, PLU 2 gives 4 + 0 + 8 + 32 * 2 = 76.
		offset += SIZE_PLU_INFO * plu_index;

    	//ItemID
    	int itemId = (bytes[offset + OFFSET_DISK_ITEMID + 3] & 0xFF) << 24 | (bytes[offset + OFFSET_DISK_ITEMID + 2] & 0xFF) << 16
    			| (bytes[offset + OFFSET_DISK_ITEMID + 1] & 0xFF) << 8 | (bytes[offset + OFFSET_DISK_ITEMID + 0] & 0xFF) << 0;
    	list.add(new Integer(itemId));

    	//Plu No
    	int plu_no = (bytes[offset + OFFSET_PLU_NO + 1] & 0xFF) << 8 | (bytes[offset + OFFSET_PLU_NO + 0] & 0xFF) << 0;
    	list.add(new Integer(plu_no));

    	//Slot No
    	int slot_no = bytes[offset + OFFSET_DISK_SLOT_NO] & 0xFF;
    	list.add(new Integer(slot_no));

    	//Disk Type
    	int disk_type = bytes[offset + OFFSET_DISK_TYPE] & 0xFF;
    	list.add(new Integer(disk_type));

    	//Raw Status
    	int raw_ststus = (bytes[offset + OFFSET_DISK_RAW_STATUS + 1] & 0xFF) << 8
    			| (bytes[offset + OFFSET_DISK_RAW_STATUS + 0] & 0xFF) << 0;
    	list.add(new Integer(raw_ststus));

    	//Round Status
    	int round_ststus = bytes[offset + OFFSET_DISK_ROUND_STATUS] & 0xFF;
    	list.add(new Integer(round_ststus));

    	//Usage
    	int usage = bytes[offset + OFFSET_USAGE] & 0xFF;
    	list.add(new Integer(usage));

    	//rLun
    	int rlun = (bytes[offset + OFFSET_RLUN + 1] & 0xFF) << 8 | (bytes[offset + OFFSET_RLUN + 0] & 0xFF) << 0;
    	list.add(new Integer(rlun));

    	//Revision
    	int revision = (bytes[offset + OFFSET_REVISION + 3] & 0xFF) << 24 | (bytes[offset + OFFSET_REVISION + 2] & 0xFF) << 16
    			| (bytes[offset + OFFSET_REVISION + 1] & 0xFF) << 8 | (bytes[offset + OFFSET_REVISION + 0] & 0xFF) << 0;
    	list.add(new Integer(revision));

    	//wwn
    	String wwn = "";
    	// The eight WWN bytes are copied out and turned into text by CMCommand.bytesToString, so
    	// element 9 is a String.
    	byte[] wwn_bytes = new byte[8];
    	for(int i=0; i<wwn_bytes.length; i++){
    		wwn_bytes[i] = bytes[offset + OFFSET_WWN + i];
    	}
    	wwn = CMCommand.bytesToString(wwn_bytes);
    	list.add(wwn);    //wwn

    	//lbacount
    	long lbacount = Endian.convertLittleEndianToLong(bytes,
				offset + OFFSET_LBA_COUNT, LENGTH_LBA_COUNT);
    	list.add(new Long(lbacount));

		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { list }, TraceTool.TRACE_LEVEL_COMMON);

    	return list;
    }

	/**
	 * Disk Status情報のうち、指定された索引にあたるPBC情報を返します。
	 *
 	 * @param de_index DE索引です。
	 * @param pbc_index PBC索引です。
	 * @return PBC情報のリストです。
	 */
	private ArrayList getPBCInfo(int de_index, int pbc_index) throws ETLException{
		String methodName = "getPBCInfo(int,int)";
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { new Integer(de_index), new Integer(pbc_index) }, 
				TraceTool.TRACE_LEVEL_COMMON);

    	ArrayList list = new ArrayList(0);

    	byte[] bytes = super.getExParamBytes();

    	// No range check here; callers must pass a DE index already validated and a PBC index
    	// below COUNT_PBC_INFO.
    	int offset = OFFSET_DE_INFO + SIZE_DE_INFO * de_index;
    	offset += OFFSET_DE_PBC_INFO;
    	offset += SIZE_PBC_INFO * pbc_index;

    	//ItemID
    	int itemId = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_PBC_ITEM_ID, LENGTH_ITEM_ID);
    	list.add(new Integer(itemId));

    	//Raw Status
    	int raw_ststus = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_PBC_RAW_STATUS, LENGTH_RAW_STATUS);
        list.add(new Integer(raw_ststus));

    	//Round Status
    	int round_ststus = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_PBC_ROUND_STATUS, LENGTH_ROUND_STATUS);
    	list.add(new Integer(round_ststus));

    	//Integrate Status
    	int integ_ststus = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_PBC_INTEG_STATUS, LENGTH_INTEG_STATUS);
    	list.add(new Integer(integ_ststus));

    	//PBC Port情報のリスト
    	ArrayList port_list = new ArrayList(0);
    	// All four port entries are decoded, and each becomes an int[2].
    	for(int i=0; i<COUNT_PBC_PORT_INFO; i++){
    		int[] port = getPBCPortInfo(de_index, pbc_index, i);
    		port_list.add(port);
    	}
    	list.add(port_list);

		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { list }, TraceTool.TRACE_LEVEL_COMMON);

    	return list;
    }

	/**
	 * PBC Port情報を要素ごとに返します。
	 *
 	 * @param de_index DE索引です。
	 * @param pbc_index PBC索引です。
	 * @param port_index PBCポート索引です。
	 * @return インデックスが示す要素のRawStatusを一つ目、RoundStatusを二つ目に格納した配列です。
	 */
	private int[] getPBCPortInfo(int de_index, int pbc_index, int port_index) throws ETLException{
		String methodName = "getPBCPortInfo(int,int,int)";
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { new Integer(de_index),
		       		new Integer(pbc_index), new Integer(port_index) }, 
				TraceTool.TRACE_LEVEL_COMMON);

    	// Index 0 holds raw status and index 1 holds round status, as INDEX_PBC_PORT_* describe.
    	int[] port_info = new int[ELEMENT_NUMBER_PBC_PORT_INFO];

    	byte[] bytes = super.getExParamBytes();

    	int offset = OFFSET_DE_INFO + SIZE_DE_INFO * de_index;
    	offset += OFFSET_DE_PBC_INFO;
    	offset += SIZE_PBC_INFO * pbc_index;

		offset += OFFSET_PBC_PORT_INFO;
		// Example: DE 0, PBC 1, port 2 gives 4 + 968 + 24 + 8 + 4 * 2 = 1012.
		offset += SIZE_PBC_PORT_INFO * port_index;

    	//Raw Status
    	int raw_ststus = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_PORT_RAW_STATUS, LENGTH_RAW_STATUS);
        port_info[0] = raw_ststus;

    	//Round Status
    	int round_ststus = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_PORT_ROUND_STATUS, LENGTH_ROUND_STATUS);
    	port_info[1] = round_ststus;

		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { port_info }, TraceTool.TRACE_LEVEL_COMMON);

    	return port_info;
    }

  	/**
	 * Disk Status情報のうち、指定された索引にあたるDPSU情報を返します。
	 *
 	 * @param de_index DE索引です。
	 * @param dpsu_index DPSU索引です。
	 * @return DPSU情報の配列です。
	 */
	private int[] getDPSUInfo(int de_index, int dpsu_index) throws ETLException{
		String methodName = "getDPSUInfo(int,int)";
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { new Integer(de_index), new Integer(dpsu_index) }, 
				TraceTool.TRACE_LEVEL_COMMON);

    	int[] dpsu_info = new int[ELEMENT_NUMBER_DPSU_INFO];

    	byte[] bytes = super.getExParamBytes();

    	int offset = OFFSET_DE_INFO + SIZE_DE_INFO * de_index;
    	offset += OFFSET_DE_DPSU_INFO;
    	// Example: DE 0, DPSU 1 gives 4 + 1016 + 8 = 1028.
    	offset += SIZE_DPSU_INFO * dpsu_index;

    	//ItemID
    	int itemId = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_DPSU_ITEM_ID, LENGTH_ITEM_ID);
        dpsu_info[0] = itemId;

    	//Raw Status
    	int raw_ststus = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_DPSU_RAW_STATUS, LENGTH_RAW_STATUS);
    	dpsu_info[1] = raw_ststus;

    	//Round Status
    	int round_ststus = Endian.convertLittleEndianToInt(bytes,
				offset + OFFSET_DPSU_ROUND_STATUS, LENGTH_ROUND_STATUS);
    	dpsu_info[2] = round_ststus;

		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { dpsu_info }, TraceTool.TRACE_LEVEL_COMMON);

    	return dpsu_info;
    }

	/**
	 * 引数から作成した各フィールドを8バイトのバイト配列に書き込みます。
	 *
 	 * @param itemId 先頭バイトに設定する値です。
	 * @param dummy 5～8バイト目に設定する値です。
	 * @return 引数で指定された値に設定された8バイトのバイト配列です。
	 */
    protected static byte[] toParamByte(int itemId, int dummy) {

    	// Layout: byte 0 is the low byte of itemId, bytes 1..3 are zero, and bytes 4..7 hold dummy
    	// in little-endian order. Mode 3 with dummy 0 gives 03 00 00 00 00 00 00 00.
    	byte[] paramBytes = new byte[8];

	    int i = 0;

    	// Only the low 8 bits survive, so 0x1FF would be sent as 0xFF.
    	paramBytes[i++] = (byte)(itemId & 0xFF);

    	paramBytes[i++] = 0x00;
    	paramBytes[i++] = 0x00;
    	paramBytes[i++] = 0x00;

    	// Shifts of 0, 8, 16 and 24 write dummy least significant byte first.
    	paramBytes[i++] = (byte)((dummy >>> 0) & 0xFF);
    	paramBytes[i++] = (byte)((dummy >>> 8) & 0xFF);
    	paramBytes[i++] = (byte)((dummy >>> 16) & 0xFF);
    	paramBytes[i++] = (byte)((dummy >>> 24) & 0xFF);

    	return paramBytes;
    }

    /**
     * DEIDを取得する
     *
     * @param list Disk Status情報(DE情報)のリスト
     * @param idIn 検索するPLU番号
     * @return deid 取得できたDEIDの情報(見つからない場合は-1)
     * @throws ETLException 処理中に問題が発生した場合にスローされます。
     */
    public static Integer getDEID(ArrayList list, Integer idIn) throws ETLException{
    	// Stays -1 when no DE matches, including when the list is empty.
    	Integer deid = new Integer(-1);
    	int deidValue = idIn.intValue();

    	for (int i = 0; i < list.size(); i++) {
    		ArrayList info = (ArrayList) list.get(i);
    		// Each element must be a getDEInfo-shaped list, or the casts throw ClassCastException.
    		ArrayList pluList = (ArrayList) info.get(INDEX_DE_PLU_INFO);
    		for(int p=0; p< pluList.size(); p++){
    			ArrayList pluInfo = (ArrayList) pluList.get(p);
    			int roundStatus = (Integer)pluInfo.get(INDEX_DISK_ROUND_STATUS);
    			int pluNo = (Integer)pluInfo.get(INDEX_PLU_NO);
    			// Scans DEs in list order and returns the DE ID of the first non-empty PLU slot
    			// whose PLU number equals idIn.
    			if(roundStatus != CMM_RND_STS_EMPTY && pluNo == deidValue){
    				deid = (Integer) info.get(INDEX_DE_ID);
    				return deid;
    			}
    		}
    	}
    	return deid;
    }
}
