/*
 * Decodes the extended parameter bytes held after a 402E command into nested lists of RAID-group
 * (RLU) and sub-unit (SLU) values. Construction sends the command once, and every getter then
 * reads fields at fixed offsets from getExParamBytes. getRLUAreaInfoList walks the RLU records up
 * to the decoded RLU count. For each record it calls getRLUAreaInfo, which appends the 128 SLU
 * entries built by getSLUAreaInfoList and getSLUAreaInfo. getRLUAreaInfoListExtended keeps that
 * result in rluInfoList, and getRLUInfo searches the kept list by RLU number. The INDEX constants
 * give each value's position in the returned lists, and the interface getters expose some of those
 * positions.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Orcaj3の402Eコマンドのレスポンスデータ解析.
 * <br>
 * データを解析してオブジェクトとして保持します.<br>
 */
public abstract class Orcaj3CMD_402E_Base extends CMCommand implements CMD_402EResponseInterface {

	/**
	 * The command code is kept as hex text; it is parsed to 0x402E (16430) for the superclass and
	 * passed unchanged to executeCMD.
	 */
	private static final String CMD_CODE = "402E";

	/**
	 * The RLU count is a 2-byte little-endian value at the very start of the extended data; the
	 * first RLU record starts 8 bytes later.
	 */
	private static final int OFFSET_RLU_COUNT = 0;

	private static final int OFFSET_RLU_AREA_INFO = 8;

	/**
	 * These offsets are relative to the start of one RLU record, and their gaps give the field
	 * widths: 2-byte number and status, single bytes at 4 to 7, 4-byte stripe depth and size, an
	 * 8-byte RLBA count, a 2-byte SLU count at 24 and the SLU table at 32.
	 */
	private static final int OFFSET_RLU_NUMBER = 0;
	private static final int OFFSET_RLU_STATUS = 2;
	private static final int OFFSET_RAID_LEVEL = 4;
	private static final int OFFSET_DISK_TYPE = 5;
	private static final int OFFSET_CTRL_CM = 6;
	private static final int OFFSET_DVCF_MODE = 7;
	private static final int OFFSET_STRIPE_DEPTH = 8;
	private static final int OFFSET_STRIPE_SIZE = 12;
	private static final int OFFSET_RLBA_COUNT = 16;
	private static final int OFFSET_SLU_COUNT = 24;
	private static final int OFFSET_SLU_AREA_INFO = 32;

	/**
	 * These offsets are relative to the start of one 40-byte SLU entry: 2-byte number and status,
	 * single bytes at 4 to 8, 2-byte MLU and OLU numbers at 12 and 14, then three 8-byte values at
	 * 16, 24 and 32.
	 */
	private static final int OFFSET_SLU_NUMBER = 0;
	private static final int OFFSET_SLU_STATUS = 2;
	private static final int OFFSET_TYPE = 4;
	private static final int OFFSET_MLU_TYPE = 5;
	private static final int OFFSET_CONCAT_CNT = 6;
	private static final int OFFSET_CONCAT_ORDER = 7;
	private static final int OFFSET_MLU_MODE = 8;
	private static final int OFFSET_MLU_NUMBER = 12;
	private static final int OFFSET_OLU_NUMBER = 14;
	private static final int OFFSET_START_RLBA = 16;
	private static final int OFFSET_SLBA_COUNT = 24;
	private static final int OFFSET_LU_LBA_COUNT = 32;

	/**
	 * 32 + 128 * 40 = 5152, so the SLU table exactly fills the rest of each RLU record; changing
	 * any one of these three sizes without the others shifts every later record.
	 */
	private static final int SIZE_RLU_AREA_INFO = 5152;
	private static final int SIZE_SLU_AREA_INFO = 40;
	private static final int COUNT_SLU_AREA_INFO = 128;

	/**
	 * Positions in the list built by getRLUAreaInfo; they must stay in the same order as its
	 * ret.add calls, or callers will read the wrong value.
	 */
	public static final int INDEX_RLU_NUMBER = 0;
	public static final int INDEX_RLU_STATUS = 1;
	public static final int INDEX_RAID_LEVEL = 2;
	public static final int INDEX_DISK_TYPE = 3;
	public static final int INDEX_CTRL_CM = 4;
	public static final int INDEX_DVCF_MODE = 5;
	public static final int INDEX_STRIPE_DEPTH = 6;
	public static final int INDEX_STRIPE_SIZE = 7;
	public static final int INDEX_RLBA_COUNT = 8;
	public static final int INDEX_SLU_COUNT = 9;
	public static final int INDEX_SLU_AREA_INFO = 10;

	/**
	 * Positions in the list built by getSLUAreaInfo, tied to the order of its ret.add calls in the
	 * same way.
	 */
	public static final int INDEX_SLU_NUMBER = 0;
	public static final int INDEX_SLU_STATUS = 1;
	public static final int INDEX_TYPE = 2;
	public static final int INDEX_MLU_TYPE = 3;
	public static final int INDEX_CONCAT_CNT = 4;
	public static final int INDEX_CONCAT_ORDER = 5;
	public static final int INDEX_MLU_MODE = 6;
	public static final int INDEX_MLU_NUMBER = 7;
	public static final int INDEX_OLU_NUMBER = 8;
	public static final int INDEX_START_RLBA = 9;
	public static final int INDEX_SLBA_COUNT = 10;
	public static final int INDEX_LU_LBA_COUNT = 11;

	// RAID Level
	protected static final int RAID_LEVEL_RAID0 = 8;
	protected static final int RAID_LEVEL_RAID1 = 4;
	protected static final int RAID_LEVEL_RAID1P0 = 28;
	protected static final int RAID_LEVEL_RAID5 = 1;
	protected static final int RAID_LEVEL_RAID6 = 3;
	protected static final int RAID_LEVEL_RAID50 = 25;

	// Disk Type
	protected static final int DISK_TYPE_9GB   = 1;
	protected static final int DISK_TYPE_18GB  = 2;
	protected static final int DISK_TYPE_36GB  = 3;
	protected static final int DISK_TYPE_73GB  = 4;
	protected static final int DISK_TYPE_146GB = 5;
	protected static final int DISK_TYPE_300GB = 6;
	protected static final int DISK_TYPE_400GB = 7;
	protected static final int DISK_TYPE_500GB = 8;
	protected static final int DISK_TYPE_250GB = 9;
	protected static final int DISK_TYPE_750GB = 10;
	protected static final int DISK_TYPE_450GB = 11;
	protected static final int DISK_TYPE_1TB   = 12;
	protected static final int DISK_TYPE_749GB = 13;
	public static final int DISK_TYPE_600GB = 14;
	public static final int DISK_TYPE_100G_SSD = 15;
	public static final int DISK_TYPE_200G_SSD = 16;

	// DVCF Mode
	protected static final int DVCF_MODE_OFF = 0;
	protected static final int DVCF_MODE_ON = 1;

	// LU type
	protected static final int TYPE_OLU = 1;
	protected static final int TYPE_MLU = 2;
	protected static final int TYPE_MVV = 3;
	protected static final int TYPE_SDV = 4;

	// MLU type
	protected static final int MLU_TYPE_F6427G = 0;
	protected static final int MLU_TYPE_F6427H = 1;
	protected static final int MLU_TYPE_F6427K = 2;

	/**
	 * RLU Area Info List キャッシュ用
	 */
	private ArrayList rluInfoList = null;

	/**
	 * Orcaj3CMD_402Eクライアント オブジェクトを構築します.<br>
	 *
	 * @param addr コマンドを送信する筐体のIP Address
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	public Orcaj3CMD_402E_Base(InetAddress addr) throws ETLException {
		// Delegates with option 0, so the command is sent with an all-zero 64-byte parameter
		// block; the delegated constructor's trace entries are written before this one's entry
		// log.
		this(addr, 0);

		String methodName = "Orcaj3CMD_402E_Base(InetAddress)";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{addr}, TraceTool.TRACE_LEVEL_COMMON);

		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Orcaj3CMD_402Eクライアント オブジェクトを構築します.<br>
	 *
	 * @param addr     コマンドを送信する筐体のIP Address
	 * @param optionCM Optionパラメータ
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	private Orcaj3CMD_402E_Base(InetAddress addr, int optionCM) throws ETLException {
		// toParamByte has to be static because it runs inside the super call, before this object
		// exists.
		super(
				addr,
				Integer.parseInt(CMD_CODE, 16),
				toParamByte(optionCM));

		// All getters read data that the command fills in, so the command is issued here; any
		// exception it throws aborts construction and no object is returned.
		String methodName = "Orcaj3CMD_402E_Base(InetAddress, int)";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{addr, new Integer(optionCM)}, TraceTool.TRACE_LEVEL_COMMON);

		// コマンドの発行と実行結果の確認
		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * RLU Countを取得します.<br>
	 * <br>
	 *
	 * @return RLU Count
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	public int getRLUCount() throws ETLException {
		String methodName = "getRLUCount";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		// The data is fetched and decoded again on each call; getRLUAreaInfoList and both bounds
		// checks call this method repeatedly.
		byte[] data = super.getExParamBytes();

		// Little-endian 16-bit value, with the low byte at offset 0 and the high byte at offset 1:
		// bytes 0x03, 0x00 give 3. The & 0xff stops a byte of 0x80 or more from sign-extending
		// into the result.
		int ret =
				((((data[OFFSET_RLU_COUNT + 1] & 0xff) << 8 ) << 0) |
						(((data[OFFSET_RLU_COUNT + 0] & 0xff) << 0) << 0));

		TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(ret)}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * RLU情報をListに格納して取得します.<br>
	 * RLU Area Info0〜RLU Countまで繰り返し取得します.<br>
	 * <br>
	 *
	 * @return 以下の要素のList
	 *         <ul>
	 *         <li>RLU Number</li>
	 *         <li>RLU Status</li>
	 *         <li>RAID Level</li>
	 *         <li>Disk Type</li>
	 *         <li>Controller CM</li>
	 *         <li>DVCF Mode</li>
	 *         <li>Stripe Depth of RAID Level</li>
	 *         <li>Stripe Size of RAID Level</li>
	 *         <li>RLBA Count of RLU</li>
	 *         <li>SLU Count</li>
	 *         <li>SLU Area Info0〜SLU Area Info127の情報を格納した配列</li>
	 *         </ul>
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	public ArrayList getRLUAreaInfoList() throws ETLException {
		String methodName = "getRLUAreaInfoList";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList list;
		// The TreeMap, keyed by RLU number, orders records by ascending number and keeps the first
		// record seen for each number; ret2 gathers later records whose number is already present,
		// in the order they were read.
		TreeMap ret = new TreeMap();
		ArrayList ret2 = new ArrayList();

		// A count of 0 skips the loop, and the method returns an empty list.
		for(int i = 0; i < getRLUCount(); ++i) {
			list = getRLUAreaInfo(i);
			Integer key = (Integer)list.get(INDEX_RLU_NUMBER);
			if(ret.containsKey(key)) {
				ret2.add(list);
			} else {
				ret.put(key, list);
			}
		}

		// Unique records come first in number order, followed by the repeats. Example: records
		// numbered 5, 2, 5 come out as 2, the first 5, then the second 5.
		ArrayList withoutRLUCount0 = new ArrayList(ret.values());
		withoutRLUCount0.addAll(ret2);

		TraceTool.addMethodExitLog(this, methodName, new Object[]{withoutRLUCount0}, TraceTool.TRACE_LEVEL_COMMON);
		return withoutRLUCount0;
	}

	/**
	 * RLU情報をListに格納して取得します.<br>
	 * RLU Area Info0〜RLU Countまで繰り返し取得します.<br>
	 * <br>
	 *
	 * @return 以下の要素のList
	 *         <ul>
	 *         <li>RLU Number</li>
	 *         <li>RLU Status</li>
	 *         <li>RAID Level</li>
	 *         <li>Disk Type</li>
	 *         <li>Controller CM</li>
	 *         <li>DVCF Mode</li>
	 *         <li>Stripe Depth of RAID Level</li>
	 *         <li>Stripe Size of RAID Level</li>
	 *         <li>RLBA Count of RLU</li>
	 *         <li>SLU Count</li>
	 *         <li>SLU Area Info0〜SLU Area Info127の情報を格納した配列</li>
	 *         </ul>
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	public ArrayList getRLUAreaInfoListExtended() throws ETLException {
		String methodName = "getRLUAreaInfoListExtended";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		// The list is built only on the first call for this object; later calls skip all parsing.
		if(rluInfoList == null)
			rluInfoList = getRLUAreaInfoList();

		TraceTool.addMethodExitLog(this, methodName, new Object[]{rluInfoList}, TraceTool.TRACE_LEVEL_COMMON);
		return rluInfoList;
	}

	/**
	 * 指定したIndex番号のRLU情報をArrayListに格納して取得します.<br>
	 * <br>
	 *
	 * @param indexNumber 取得したいRLUのIndex番号
	 * @return 以下の要素のList
	 *         <ul>
	 *         <li>RLU Number</li>
	 *         <li>RLU Status</li>
	 *         <li>RAID Level</li>
	 *         <li>Disk Type</li>
	 *         <li>Controller CM</li>
	 *         <li>DVCF Mode</li>
	 *         <li>Stripe Depth of RAID Level</li>
	 *         <li>Stripe Size of RAID Level</li>
	 *         <li>RLBA Count of RLU</li>
	 *         <li>SLU Count</li>
	 *         <li>SLU Area Info0〜SLU Area Info127の情報を格納した配列</li>
	 *         </ul>
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	private ArrayList getRLUAreaInfo(int indexNumber) throws ETLException {
		String methodName = "getRLUAreaInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(indexNumber)}, TraceTool.TRACE_LEVEL_COMMON);

		// The index must lie in 0 to RLU count minus 1; otherwise the method throws ETLException
		// code 9032, passing the message and method name.
		if (!(indexNumber >= 0 && indexNumber < getRLUCount())) {
			throw new ETLException(
					9032,
					new Object[]{"Invalid Array Index RLU." + "(" + indexNumber + ")", methodName});
		}

		ArrayList ret = new ArrayList(0);
		byte[] data = super.getExParamBytes();

		// RLU records start right after the 8-byte header, at OFFSET_RLU_AREA_INFO.
		// Record 2 starts at 8 + 5152 * 2 = 10312.
		int base = OFFSET_RLU_AREA_INFO + (SIZE_RLU_AREA_INFO * indexNumber);

		// RLU number and status are 2-byte little-endian values at offsets 0 and 2 of the record.
		int RLUNumber = ((((data[base + OFFSET_RLU_NUMBER + 1] & 0xff) << 8 ) << 0)
				| (((data[base + OFFSET_RLU_NUMBER + 0] & 0xff) << 0) << 0));
		ret.add(new Integer(RLUNumber));

		int RLUStatus = ((((data[base + OFFSET_RLU_STATUS + 1] & 0xff) << 8 ) << 0)
				| (((data[base + OFFSET_RLU_STATUS + 0] & 0xff) << 0) << 0));
		ret.add(new Integer(RLUStatus));

		// These four fields are single unsigned bytes, each 0 to 255.
		int RAIDLevel = data[base + OFFSET_RAID_LEVEL] & 0xff;
		ret.add(new Integer(RAIDLevel));

		int diskType = data[base + OFFSET_DISK_TYPE] & 0xff;
		ret.add(new Integer(diskType));

		int controllerCM = data[base + OFFSET_CTRL_CM] & 0xff;
		ret.add(new Integer(controllerCM));

		int DVCFMode = data[base + OFFSET_DVCF_MODE] & 0xff;
		ret.add(new Integer(DVCFMode));

		// 4-byte little-endian value held in a signed int, so a top byte of 0x80 or more yields a
		// negative number; stripe size below uses the same pattern.
		int stripeDepth =
				((((data[base + OFFSET_STRIPE_DEPTH + 3] & 0xff) << 24 ) << 0) |
						(((data[base + OFFSET_STRIPE_DEPTH + 2] & 0xff) << 16) << 0) |
						(((data[base + OFFSET_STRIPE_DEPTH + 1] & 0xff) <<  8) << 0) |
						(((data[base + OFFSET_STRIPE_DEPTH + 0] & 0xff) <<  0) << 0));
		ret.add(new Integer(stripeDepth));

		int stripeSize =
				((((data[base + OFFSET_STRIPE_SIZE + 3] & 0xff) << 24) << 0) |
						(((data[base + OFFSET_STRIPE_SIZE + 2] & 0xff) << 16) << 0) |
						(((data[base + OFFSET_STRIPE_SIZE + 1] & 0xff) <<  8) << 0) |
						(((data[base + OFFSET_STRIPE_SIZE + 0] & 0xff) <<  0) << 0));
		ret.add(new Integer(stripeSize));

		// Each byte is cast to long before shifting, because an int shift by 32 or more uses the
		// distance modulo 32 and would put the upper bytes in the wrong place; the byte at offset
		// 7 is the most significant.
		long RLBACount =
				((((long)(data[base + OFFSET_RLBA_COUNT + 7] & 0xff) << 56) << 0L) |
						(((long)(data[base + OFFSET_RLBA_COUNT + 6] & 0xff) << 48) << 0L) |
						(((long)(data[base + OFFSET_RLBA_COUNT + 5] & 0xff) << 40) << 0L) |
						(((long)(data[base + OFFSET_RLBA_COUNT + 4] & 0xff) << 32) << 0L) |
						(((long)(data[base + OFFSET_RLBA_COUNT + 3] & 0xff) << 24) << 0L) |
						(((long)(data[base + OFFSET_RLBA_COUNT + 2] & 0xff) << 16) << 0L) |
						(((long)(data[base + OFFSET_RLBA_COUNT + 1] & 0xff) <<  8) << 0L) |
						(((long)(data[base + OFFSET_RLBA_COUNT + 0] & 0xff) <<  0) << 0L));
		ret.add(new Long(RLBACount));

		// The SLU count is decoded and stored, but the SLU table below always reads all 128 slots
		// whatever this count says.
		int SLUCount =
				((((data[base + OFFSET_SLU_COUNT + 1] & 0xff) << 8) << 0) |
						(((data[base + OFFSET_SLU_COUNT + 0] & 0xff) << 0) << 0));
		ret.add(new Integer(SLUCount));

		// The nested list of SLU entries is added last, at INDEX_SLU_AREA_INFO.
		ret.add(getSLUAreaInfoList(indexNumber));

		TraceTool.addMethodExitLog(this, methodName, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * SLU情報をListに格納して取得します.<br>
	 * SLU Area Info0〜SLU Area Info127まで繰り返し取得します.<br>
	 * <br>
	 *
	 * @param RLUIndexNumber SLU情報取得したRLUのIndex Number
	 * @return 以下の要素の配列
	 *         <ul>
	 *         <li>SLU Number</li>
	 *         <li>SLU Status</li>
	 *         <li>Type</li>
	 *         <li>MLU type</li>
	 *         <li>concatenate</li>
	 *         <li>concatenated order</li>
	 *         <li>MLU Mode</li>
	 *         <li>MLU Number</li>
	 *         <li>OLU Number</li>
	 *         <li>Start of RLBA of MLU</li>
	 *         <li>SLBA Count of MLU</li>
	 *         <li>LBA Count of LU</li>
	 *         </ul>
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	private ArrayList  getSLUAreaInfoList(int RLUIndexNumber) throws ETLException {
		String methodName = "getSLUAreaInfoList";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(RLUIndexNumber)}, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList ret = new ArrayList(0);

		// Builds one entry for each of the 128 slots, so slots past the SLU count still appear,
		// holding whatever bytes are stored there.
		for(int i = 0; i < COUNT_SLU_AREA_INFO; ++i) {
			ret.add(getSLUAreaInfo(RLUIndexNumber, i));
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * 指定したSLU情報をListに格納して取得します.<br>
	 * <br>
	 *
	 * @param RLUIndexNumber SLU情報取得したRLUのIndex番号
	 * @param SLUIndexNumber 取得したいSLUのIndex(ID)番号
	 * @return 以下の要素の配列
	 *         <ul>
	 *         <li>SLU Number</li>
	 *         <li>SLU Status</li>
	 *         <li>Type</li>
	 *         <li>MLU type</li>
	 *         <li>concatenate</li>
	 *         <li>concatenated order</li>
	 *         <li>MLU Mode</li>
	 *         <li>MLU Number</li>
	 *         <li>OLU Number</li>
	 *         <li>Start of RLBA of MLU</li>
	 *         <li>SLBA Count of MLU</li>
	 *         <li>LBA Count of LU</li>
	 *         </ul>
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	private ArrayList getSLUAreaInfo(int RLUIndexNumber, int SLUIndexNumber) throws ETLException {
		String methodName = "getSLUAreaInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(RLUIndexNumber), new Integer(SLUIndexNumber)}, TraceTool.TRACE_LEVEL_COMMON);

		// The RLU index is checked against the decoded count and the SLU index against the fixed
		// 128 slots; either failure throws ETLException 9032.
		if (!(RLUIndexNumber >= 0 && RLUIndexNumber < getRLUCount())) {
			throw new ETLException(
					9032,
					new Object[]{"Invalid Array Index RLU." + "(" + RLUIndexNumber + ")", methodName});
		}

		if (!(SLUIndexNumber >= 0 && SLUIndexNumber < COUNT_SLU_AREA_INFO)) {
			throw new ETLException(
					9032,
					new Object[]{"Invalid Array Index SLU." + "(" + SLUIndexNumber + ")", methodName});
		}

		ArrayList ret = new ArrayList(0);
		byte[] data = super.getExParamBytes();

		// Example: RLU index 1 and SLU index 2 give 8 + 5152 * 1 + 32 + 2 * 40 = 5272.
		int base = OFFSET_RLU_AREA_INFO + (SIZE_RLU_AREA_INFO * RLUIndexNumber) + OFFSET_SLU_AREA_INFO + (SLUIndexNumber * SIZE_SLU_AREA_INFO);

		// SLU number and status are 2-byte little-endian values, decoded the same way as the RLU
		// fields.
		int SLUNumber =
				((((data[base + OFFSET_SLU_NUMBER + 1] & 0xff) << 8) << 0) |
						(((data[base + OFFSET_SLU_NUMBER + 0] & 0xff) << 0) << 0));
		ret.add(new Integer(SLUNumber));

		int SLUStatus =
				((((data[base + OFFSET_SLU_STATUS + 1] & 0xff) << 8) << 0) |
						(((data[base + OFFSET_SLU_STATUS + 0] & 0xff) << 0) << 0));
		ret.add(new Integer(SLUStatus));

		// Type, MLU type, concatenate count and order are single unsigned bytes at offsets 4 to 7.
		int type = data[base + OFFSET_TYPE] & 0xff;
		ret.add(new Integer(type));

		int MLUType = data[base + OFFSET_MLU_TYPE] & 0xff;
		ret.add(new Integer(MLUType));

		int concatenate = data[base + OFFSET_CONCAT_CNT] & 0xff;
		ret.add(new Integer(concatenate));

		int concatenatedOrder = data[base + OFFSET_CONCAT_ORDER] & 0xff;
		ret.add(new Integer(concatenatedOrder));

		// Only the first byte at offset 8 is read for MLU mode; the next field starts at offset
		// 12.
		int MLUMode = data[base + OFFSET_MLU_MODE] & 0xff;
		ret.add(new Integer(MLUMode));

		// The MLU and OLU numbers are 2-byte little-endian values at offsets 12 and 14.
		int MLUNumber =
				((((data[base + OFFSET_MLU_NUMBER + 1] & 0xff) << 8) << 0) |
						(((data[base + OFFSET_MLU_NUMBER + 0] & 0xff) << 0) << 0));
		ret.add(new Integer(MLUNumber));

		int OLUNumber =
				((((data[base + OFFSET_OLU_NUMBER + 1] & 0xff) << 8) << 0) |
						(((data[base + OFFSET_OLU_NUMBER + 0] & 0xff) << 0) << 0));
		ret.add(new Integer(OLUNumber));

		// Three 8-byte little-endian values follow at offsets 16, 24 and 32, each cast to long per
		// byte for the same reason as the RLBA count.
		long startRLBAofMLU =
				((((long)(data[base + OFFSET_START_RLBA + 7] & 0xff) << 56) << 0L) |
						(((long)(data[base + OFFSET_START_RLBA + 6] & 0xff) << 48) << 0L) |
						(((long)(data[base + OFFSET_START_RLBA + 5] & 0xff) << 40) << 0L) |
						(((long)(data[base + OFFSET_START_RLBA + 4] & 0xff) << 32) << 0L) |
						(((long)(data[base + OFFSET_START_RLBA + 3] & 0xff) << 24) << 0L) |
						(((long)(data[base + OFFSET_START_RLBA + 2] & 0xff) << 16) << 0L) |
						(((long)(data[base + OFFSET_START_RLBA + 1] & 0xff) <<  8) << 0L) |
						(((long)(data[base + OFFSET_START_RLBA + 0] & 0xff) <<  0) << 0L));
		ret.add(new Long(startRLBAofMLU));

		long SLBACountMLU =
				((((long)(data[base + OFFSET_SLBA_COUNT + 7] & 0xff) << 56) << 0L) |
						(((long)(data[base + OFFSET_SLBA_COUNT + 6] & 0xff) << 48) << 0L) |
						(((long)(data[base + OFFSET_SLBA_COUNT + 5] & 0xff) << 40) << 0L) |
						(((long)(data[base + OFFSET_SLBA_COUNT + 4] & 0xff) << 32) << 0L) |
						(((long)(data[base + OFFSET_SLBA_COUNT + 3] & 0xff) << 24) << 0L) |
						(((long)(data[base + OFFSET_SLBA_COUNT + 2] & 0xff) << 16) << 0L) |
						(((long)(data[base + OFFSET_SLBA_COUNT + 1] & 0xff) <<  8) << 0L) |
						(((long)(data[base + OFFSET_SLBA_COUNT + 0] & 0xff) <<  0) << 0L));
		ret.add(new Long(SLBACountMLU));

		long LBACountLU =
				((((long)(data[base + OFFSET_LU_LBA_COUNT + 7] & 0xff) << 56) << 0L) |
						(((long)(data[base + OFFSET_LU_LBA_COUNT + 6] & 0xff) << 48) << 0L) |
						(((long)(data[base + OFFSET_LU_LBA_COUNT + 5] & 0xff) << 40) << 0L) |
						(((long)(data[base + OFFSET_LU_LBA_COUNT + 4] & 0xff) << 32) << 0L) |
						(((long)(data[base + OFFSET_LU_LBA_COUNT + 3] & 0xff) << 24) << 0L) |
						(((long)(data[base + OFFSET_LU_LBA_COUNT + 2] & 0xff) << 16) << 0L) |
						(((long)(data[base + OFFSET_LU_LBA_COUNT + 1] & 0xff) <<  8) << 0L) |
						(((long)(data[base + OFFSET_LU_LBA_COUNT + 0] & 0xff) <<  0) << 0L));
		ret.add(new Long(LBACountLU));

		TraceTool.addMethodExitLog(this, methodName, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * Optionパラメータをbyte[]で取得します.
	 *
	 * @param optionCM Optionパラメータ
	 * @return パラメータのbyte[]
	 */
	protected static byte[] toParamByte(int optionCM) {
		String methodName = "toParamByte";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_402E_Base.class, methodName, new Object[]{new Integer(optionCM)}, TraceTool.TRACE_LEVEL_COMMON);

		// Builds a 64-byte block holding optionCM in the first two bytes, low byte first: 0x0102
		// gives param[0] = 0x02 and param[1] = 0x01. Bits above 16 are dropped, and the remaining
		// 62 bytes are zero.
		byte[] param = new byte[64];
		for (int i = 0; i < param.length; i++) {
			param[i] = 0;
		}
		param[0] = (byte)((optionCM >>>  0) & 0x000000FF);
		param[1] = (byte)((optionCM >>>  8) & 0x000000FF);

		TraceTool.addMethodExitLog(Orcaj3CMD_402E_Base.class, methodName, new Object[]{param}, TraceTool.TRACE_LEVEL_COMMON);
		return param;
	}

	/**
	 * 指定したRLU NumberのRLU情報を取得します.
	 * @param RLUID 取得したいRLUのRLU Number
	 * @return RLU情報のリスト. 該当するRLUが無い場合はnull
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	public List getRLUInfo(int RLUID) throws ETLException {
		String methodName = "getRLUInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(RLUID)}, TraceTool.TRACE_LEVEL_COMMON);

		// Goes through the kept list, so the first lookup on an object parses every record and
		// later lookups reuse that result.
		ArrayList rluInfoList = getRLUAreaInfoListExtended();
		List ret = null;

		// Linear scan that stops at the first match and leaves ret null if nothing matches.
		// Because unique records come first in the kept list, a duplicated number resolves to the
		// earliest record read with that number.
		for (int j = 0; j < rluInfoList.size(); j++) {
			List rluInfo = (List)rluInfoList.get(j);
			if (RLUID == ((Integer)rluInfo.get(INDEX_RLU_NUMBER)).intValue()) {
				ret = rluInfo;
				break;
			}
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_402EResponseInterface#getINDEX_DISK_TYPE()
	 */
	public int getINDEX_DISK_TYPE() {
		// These getters expose list positions through CMD_402EResponseInterface, so callers that
		// hold only the interface can pick values out of the returned lists.
		return INDEX_DISK_TYPE;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_402EResponseInterface#getINDEX_DVCF_MODE()
	 */
	public int getINDEX_DVCF_MODE() {
		return INDEX_DVCF_MODE;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_402EResponseInterface#getINDEX_RLBA_COUNT()
	 */
	public int getINDEX_RLBA_COUNT() {
		return INDEX_RLBA_COUNT;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_402EResponseInterface#getINDEX_RLU_STATUS()
	 */
	public int getINDEX_RLU_STATUS() {
		return INDEX_RLU_STATUS;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_402EResponseInterface#getINDEX_SLBA_COUNT()
	 */
	public int getINDEX_SLBA_COUNT() {
		return INDEX_SLBA_COUNT;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_402EResponseInterface#getINDEX_SLU_AREA_INFO()
	 */
	public int getINDEX_SLU_AREA_INFO() {
		return INDEX_SLU_AREA_INFO;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_402EResponseInterface#getINDEX_STRIPE_SIZE()
	 */
	public int getINDEX_STRIPE_SIZE() {
		return INDEX_STRIPE_SIZE;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_402EResponseInterface#getINDEX_TYPE()
	 */
	public int getINDEX_TYPE() {
		return INDEX_TYPE;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_402EResponseInterface#getINDEX_SLU_COUNT()
	 */
	public int getINDEX_SLU_COUNT() {
		return INDEX_SLU_COUNT;
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.func.CMD_402EResponseInterface#getINDEX_START_RLBA()
	 */
	public int getINDEX_START_RLBA() {
		return INDEX_START_RLBA;
	}
}
