/*
 * Wraps ORCAJ command 4019: the constructor builds an 8-byte parameter block from a suppress flag
 * and a DE item ID, runs the command, and the getters decode the bytes from getExParamBytes into
 * nested ArrayLists. Those bytes hold a one-byte DE count at offset 0. From offset 4 comes a run
 * of 968-byte DE records, each with a 4-byte ID, a 1-byte type, a 2-byte status and twelve 80-byte
 * disk records starting at its offset 8. getDeInfoList walks the DE records, getDeInfo decodes one
 * record's header and hands the disks to getDiskInfoList, which calls getDiskInfo for every slot.
 * No parsed state is kept, so each call re-reads the bytes and rebuilds the lists.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 *  <PRE>
 *  ORCAJ コマンド 4019:ドライブエンクロージャー状態要求<br>
 *  </PRE>
 *  ORCAJ コマンドのWrapperクラス
 */
public class OrcajCMD_4019 extends CMCommand {

	/**
	 *  ORCAJ コマンド種別
	 */
	private static final String CMD_CODE = "4019";
	
	/**
	 * Field widths in bytes, decoded with the Endian little-endian helpers, except the WWN, which
	 * stays raw bytes, and the vendor and product IDs, which are zero-terminated text.
	 */
	private static final int LENGTH_DE_COUNT = 1;
	private static final int LENGTH_ITEM_ID = 4;
	private static final int LENGTH_TYPE = 1;
	private static final int LENGTH_RAW_STATUS = 2;
	private static final int LENGTH_DISK_KIND = 1;
	private static final int LENGTH_FACTOR_CODE = 2;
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
	
	/**
	 * Offsets within one 80-byte disk record; the added constants skip bytes this class never
	 * reads, e.g. FACTOR_CODE = 6 + 1 + 1 = 8, SLOT_NO = 8 + 2 + 2 = 12, WWN = 22 + 1 + 5 = 28 and
	 * LBA_COUNT = 44 + 16 + 16 = 76, whose 4 bytes end exactly at 80.
	 */
	private static final int OFFSET_DISK_ITEM_ID = 0;
	private static final int OFFSET_DISK_RAW_STATUS = OFFSET_DISK_ITEM_ID + LENGTH_ITEM_ID;
	private static final int OFFSET_DISK_KIND = OFFSET_DISK_RAW_STATUS + LENGTH_RAW_STATUS;
	private static final int OFFSET_FACTOR_CODE = OFFSET_DISK_KIND + LENGTH_DISK_KIND + 1;//2バイト
	private static final int OFFSET_DISK_SLOT_NO = OFFSET_FACTOR_CODE + LENGTH_FACTOR_CODE + 2;
	private static final int OFFSET_DISK_TYPE = OFFSET_DISK_SLOT_NO + LENGTH_DISK_SLOT_NO;
	private static final int OFFSET_USAGE = OFFSET_DISK_TYPE + LENGTH_TYPE;
	private static final int OFFSET_REBUILD_COPYBACK_PROGRESS = OFFSET_USAGE + LENGTH_USAGE;
	private static final int OFFSET_PLU_NO = OFFSET_REBUILD_COPYBACK_PROGRESS + LENGTH_REBUILD_COPYBACK_PROGRESS;
	private static final int OFFSET_RLU_NO = OFFSET_PLU_NO + LENGTH_PLU_NO;
	private static final int OFFSET_DISK_SPEED = OFFSET_RLU_NO + LENGTH_RLU_NO;
	private static final int OFFSET_MOTOR = OFFSET_DISK_SPEED + LENGTH_DISK_SPEED;
	private static final int OFFSET_WWN = OFFSET_MOTOR + LENGTH_MOTOR + 5;
	private static final int OFFSET_VENDOR_ID = OFFSET_WWN + LENGTH_WWN;
	private static final int OFFSET_PRODUCT_ID = OFFSET_VENDOR_ID + LENGTH_VENDOR_ID;
	private static final int OFFSET_LBA_COUNT = OFFSET_PRODUCT_ID + LENGTH_PRODUCT_ID + 16;
	
	/**
	 * Offsets within one DE record: item ID at 0, type at 4, one unread byte, status at 6, then
	 * the disk records from 8.
	 */
	private static final int OFFSET_DE_ITEM_ID = 0;
	private static final int OFFSET_DE_TYPE = OFFSET_DE_ITEM_ID + LENGTH_ITEM_ID;
	private static final int OFFSET_DE_RAW_STATUS = OFFSET_DE_TYPE + LENGTH_TYPE + 1;
	private static final int OFFSET_DISK_INFO = OFFSET_DE_RAW_STATUS + LENGTH_RAW_STATUS;
	
	/**
	 * Top-level offsets: the DE count is the single byte at 0, three unread bytes follow, so the
	 * first DE record begins at 4.
	 */
	private static final int OFFSET_DE_COUNT = 0;
	private static final int OFFSET_DE_INFO = OFFSET_DE_COUNT + LENGTH_DE_COUNT + 3;
	
	/**
	 * リスト構造INDEX : DISK項目ID
	 */
	public static final int INDEX_DISK_ITEM_ID = 0;
	/**
	 * リスト構造INDEX : DISKステータス情報
	 */
	public static final int INDEX_DISK_RAW_STATUS = 1;
	/**
	 * リスト構造INDEX : DISK種別
	 */
	public static final int INDEX_DISK_KIND = 2;
	/**
	 * リスト構造INDEX : FACTORコード
	 */
	public static final int INDEX_FACTOR_CODE = 3;
	/**
	 * リスト構造INDEX : DISKスロット番号
	 */
	public static final int INDEX_DISK_SLOT_NO = 4;
	/**
	 * リスト構造INDEX : DISK容量
	 */
	public static final int INDEX_DISK_TYPE = 5;
	/**
	 * リスト構造INDEX : 使用有無
	 */
	public static final int INDEX_USAGE = 6;
	/**
	 * リスト構造INDEX : リビルド/コピーバック進捗率
	 */
	public static final int INDEX_REBUILD_COPYBACK_PROGRESS = 7;
	/**
	 * リスト構造INDEX : 所属PLU番号
	 */
	public static final int INDEX_PLU_NO = 8;
	/**
	 * リスト構造INDEX : 所属RLU番号
	 */
	public static final int INDEX_RLU_NO = 9;
	/**
	 * リスト構造INDEX : PORT速度情報
	 */
	public static final int INDEX_DISK_SPEED = 10;
	/**
	 * リスト構造INDEX : モータ状態
	 */
	public static final int INDEX_MOTOR = 11;
	/**
	 * リスト構造INDEX : WWN
	 */
	public static final int INDEX_WWN = 12;
	/**
	 * リスト構造INDEX : ベンダーID
	 */
	public static final int INDEX_VENDOR_ID = 13;
	/**
	 * リスト構造INDEX : プロダクトID
	 */
	public static final int INDEX_PRODUCT_ID = 14;
	/**
	 * リスト構造INDEX : 物理LBA数
	 */
	public static final int INDEX_LBA_COUNT = 15;
	
	/**
	 * リスト構造INDEX : DE項目ID
	 */
	public static final int INDEX_DE_ITEM_ID = 0;
	/**
	 * リスト構造INDEX : DE種別
	 */
	public static final int INDEX_DE_TYPE = 1;
	/**
	 * リスト構造INDEX : DEステータス情報
	 */	
	public static final int INDEX_DE_RAW_STATUS = 2;
	/**
	 * リスト構造INDEX : DISK情報
	 */
	public static final int INDEX_DISK_INFO = 3;
	
	/**
	 * Equals the 8 header bytes plus 12 disk records of 80 bytes (8 + 960 = 968); it is the stride
	 * between DE records, so changing disk offsets or NUMBER_DISK_INFO without it shifts every DE
	 * after the first.
	 */
	private static final int SIZE_DE_INFO = 968;
	// 通信DE情報部 は1DE複数用意できる。DE毎のDISK情報数は12で固定
	private static final int ELEMENT_NUMBER_DE_INFO = 4;
	/**
	 * Stride between disk records within a DE; 80 matches the end of the LBA count at 76 + 4.
	 */
	private static final int SIZE_DISK_INFO = 64 + 16;
	/**
	 * DISK情報の数
	 */
	public static final int NUMBER_DISK_INFO = 12;
	
	/**
	 * Used only as the initial ArrayList capacity in getDiskInfo, so it does not limit how many
	 * fields are added there.
	 */
	private static final int ELEMENT_NUMBER_DISK_INFO = 15;
	
	/**
	 * (コマンド引数)データ抑止なし
	 */
	public static final int SUPPRESS_MODE_ENABLE = 1;
	/**
	 * (コマンド引数)データ抑止あり
	 */
	public static final int SUPPRESS_MODE_DISABLE = 0;
	
	/**
	 * (コマンド引数)全てのDEがアクセスの対象
	 */
	public static final int DE_ITEM_ID_ALL = 0;
	
	/**
	 * (戻りコード)DE種別：1U
	 */
	public static final int DE_TYPE_1U = 4;
	/**
	 * (戻りコード)DE種別：2U
	 */
	public static final int DE_TYPE_2U = 5;
	
	/**
	 * (戻りコード)DEステータス：未定義
	 */
	public static final int DE_RAW_STATUS_UNDEF = 0;
	/**
	 * (戻りコード)DEステータス：オンライン/リブート中
	 */
	public static final int DE_RAW_STATUS_ONLINE = 0xE001;
	/**
	 * (戻りコード)DEステータス：メンテナンスブート
	 */
	public static final int DE_RAW_STATUS_MAINTE_BOOT = 0xD008;
	
	/**
	 * (戻りコード)DISK種別 : SAS
	 */
	public static final int DISK_KIND_SAS = 1;
	/**
	 * (戻りコード)DISK種別 : SATA
	 */
	public static final int DISK_KIND_SATA = 2;
	
	/**
	 * (戻りコード)DISK規格 : 9GB
	 */
	public static final int DISK_TYPE_9GB = 1;
	/**
	 * (戻りコード)DISK規格 : 18GB
	 */
	public static final int DISK_TYPE_18GB = 2;
	/**
	 * (戻りコード)DISK規格 : 36GB
	 */
	public static final int DISK_TYPE_36GB = 3;
	/**
	 * (戻りコード)DISK規格 : 73GB
	 */
	public static final int DISK_TYPE_73GB = 4;
	/**
	 * (戻りコード)DISK規格 : 146GB
	 */
	public static final int DISK_TYPE_146GB = 5;
	/**
	 * (戻りコード)DISK規格 : 300GB
	 */
	public static final int DISK_TYPE_300GB = 6;
	/**
	 * (戻りコード)DISK規格 : 400GB
	 */
	public static final int DISK_TYPE_400GB = 7;
	/**
	 * (戻りコード)DISK規格 : 500GB
	 */
	public static final int DISK_TYPE_500GB = 8;
	/**
	 * (戻りコード)DISK規格 : 250GB
	 */
	public static final int DISK_TYPE_250GB = 9;
	/**
	 * (戻りコード)DISK規格 : 750GB
	 */
	public static final int DISK_TYPE_750GB = 10;
	/**
	 * (戻りコード)DISK規格 : 450GB
	 */
	public static final int DISK_TYPE_450GB = 11;
	/**
	 * (戻りコード)DISK規格 : 1TB
	 */
	public static final int DISK_TYPE_1TB = 12;
	/**
	 * (戻りコード)DISK規格 : 749GB
	 */
	public static final int DISK_TYPE_749GB = 13;
	
	/**
	 * (戻りコード)USAGE : 未使用
	 */
	public static final int USAGE_UNUSED = 0;
	/**
	 * (戻りコード)USAGE : データドライブ
	 */
	public static final int USAGE_DATA_DISK = 1;
	/**
	 * (戻りコード)USAGE : スペアドライブ
	 */
	public static final int USAGE_HOT_SPARE_DISK = 2;
	/**
	 * (戻りコード)USAGE : システムドライブ
	 */
	public static final int USAGE_SYSTEM_DISK = 4;
	
	/**
	 * (戻りコード)リビルド/コピーバック進捗率 : 未実行／完了
	 */
	public static final int REBUILD_COPYBACK_PROGRESS_COMPLETE_OR_NOT_DONE = 100;
	/**
	 * (戻りコード)PORT速度情報 : 速度情報なし
	 */
	public static final int DISK_SPEED_NONE = 0x00;
	/**
	 * (戻りコード)モータ状態 : 回転中
	 */
	public static final int MOTOR_STARTING = 0;
	/**
	 * (戻りコード)モータ状態 : 回転中(スピン処理が動作中)
	 */
	public static final int MOTOR_STARTING_PROCESSING = 1;
	/**
	 * (戻りコード)モータ状態 : 停止中
	 */
	public static final int MOTOR_STOPPING = 2;
	/**
	 * (戻りコード)モータ状態 : 回転中(スピン処理が停止中・DISKを停止させた可能性)
	 */
	public static final int MOTOR_STARTING_STOP = 3;
	
	/**
	 * コンストラクタ
	 * 
	 * @param cm 対象CM
	 * @param reqSuppressFlag データ抑止フラグ
	 * @param deNo 対象DE項目ID
	 * @throws ETLException
	 */
	public OrcajCMD_4019(InetAddress cm, int reqSuppressFlag, int deNo)
		throws ETLException {
		// toParamByte runs before the superclass constructor because it is its argument, and the
		// hex string "4019" is parsed to 0x4019 (16409).
		super(cm, Integer.parseInt(CMD_CODE, 16), toParamByte(reqSuppressFlag, deNo) );
		String method = "OrcajCMD_4019";
		TraceTool.addMethodEntranceLog(this, method, new Object[]{cm, new Integer(reqSuppressFlag), new Integer(deNo)}, TraceTool.TRACE_LEVEL_COMMON);
		// Executing here means construction fails with the ETLException if executeCMD throws, and
		// callers need no separate execute step before using the getters.
		this.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	
	/**
	 * パラメータバイト列生成<br>
	 * 
	 *@param reqSuppressFlag データ抑止フラグ
	 *@param deNo 対象DE項目ID
	 *@return bytes[]
	 */
	protected static byte [] toParamByte(int reqSuppressFlag, int deNo) {
		String method = "toParamByte";
		TraceTool.addMethodEntranceLog(OrcajCMD_4019.class, method, new Object[]{new Integer(reqSuppressFlag), new Integer(deNo)}, TraceTool.TRACE_LEVEL_COMMON);
		
		// The block is 8 bytes: suppress flag at 0, three zero pad bytes, then deNo at 4 to 7;
		// e.g. flag 1 with deNo 0 gives 01 00 00 00 followed by the four bytes of
		// convertIntToLittleEndian(0, 4).
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// ByteArrayOutputStream.write(int) keeps only the low 8 bits, so a flag above 255 is
		// truncated.
		baos.write(reqSuppressFlag);
		for (int i = 0; i < 3; i++) {
			baos.write(0);
		}
		// deNo fills bytes 4 to 7 in the order the Endian helper returns them.
		byte[] deNumberBytes = Endian.convertIntToLittleEndian(deNo, 4);
		baos.write(deNumberBytes, 0, deNumberBytes.length);
		
		TraceTool.addMethodExitLog(OrcajCMD_4019.class, method, new Object[]{baos.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
		return baos.toByteArray();
	}
	

	/**
	 * 存在するDE数を返す<br>
	 * 
	 * @return DE数
	 * @throws ETLException
	 */
	public int getDeCount() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getDeCount()", null, TraceTool.TRACE_LEVEL_COMMON);
		byte[] deCnt = super.getExParamBytes();
		// Only the byte at offset 0 forms the count; bytes 1 to 3 are ignored.
		int retVal = Endian.convertLittleEndianToInt(deCnt, OFFSET_DE_COUNT, LENGTH_DE_COUNT);
		TraceTool.addMethodExitLog(this, "getDeCount()", new Object[]{new Integer(retVal)}, TraceTool.TRACE_LEVEL_COMMON);
		return retVal;
	}
	
	/**
	 * DE_INFO を全てリストで返す<br>
	 * [0] : DE 項目ID
	 * [1] : DE 種別
	 * [2] : DE ステータス情報
	 * [3] : DISK情報リスト * 12
	 * 
	 * @return DE_INFO リスト
	 * @throws ETLException
	 */
	public ArrayList getDeInfoList() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getDeInfoList(int)", null, TraceTool.TRACE_LEVEL_COMMON);
		// The loop index is the record position, not a DE item ID; record i starts at 4 + 968 * i.
		int deCnt = this.getDeCount();
		ArrayList deList = new ArrayList(deCnt);
		for (int i = 0; i < deCnt; i++) {
			deList.add(this.getDeInfo(i));
		}
		TraceTool.addMethodExitLog(this, "getDeInfoList(int)", new Object[]{deList}, TraceTool.TRACE_LEVEL_COMMON);
		return deList;
	}
	
	/**
	 * DE_INFO 1個を返す<br>
	 * 
	 * @param index : (DE_INFO 内部の)DE_INFO Indexを指定
	 * @return [0] : DE 項目ID (Int)
	 * 		   [1] : DE 種別 (Int)
	 * 		   [2] : DE ステータス情報 (Int)
	 * 		   [3] : DISK情報リスト 80byte * 12
	 * @throws ETLException
	 */
	private ArrayList getDeInfo(int index) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getDeInfo(int)", new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);
		// Capacity 4 matches the four entries: item ID, type and status as Integer, then the disk
		// list as an ArrayList.
		ArrayList deInfo = new ArrayList(ELEMENT_NUMBER_DE_INFO);
		byte[] deInfoByte = super.getExParamBytes();
		// DE_INFOの開始オフセット
		int deInfoStOffset = OFFSET_DE_INFO + (SIZE_DE_INFO * index);
		// 0
		int deItemId = Endian.convertLittleEndianToInt(deInfoByte, deInfoStOffset + OFFSET_DE_ITEM_ID, LENGTH_ITEM_ID);
		deInfo.add(new Integer(deItemId));
		// 1
		int deTye = Endian.convertLittleEndianToInt(deInfoByte, deInfoStOffset + OFFSET_DE_TYPE, LENGTH_TYPE);
		deInfo.add(new Integer(deTye));
		// 2
		int deRawState = Endian.convertLittleEndianToInt(deInfoByte, deInfoStOffset + OFFSET_DE_RAW_STATUS, LENGTH_RAW_STATUS);
		// Status comes from the 2 bytes at record offset 6, past the unread byte that follows the
		// 1-byte type.
		deInfo.add(new Integer(deRawState));
		// 3 (DISK情報を別のメソッドへ委任)
		deInfo.add(this.getDiskInfoList(index));
		TraceTool.addMethodExitLog(this, "getDeInfo(int)", new Object[]{deInfo}, TraceTool.TRACE_LEVEL_COMMON);
		return deInfo;
	}
	
	
	/**
	 * DE 内の全DISK_INFOを返す
	 * DISK無しのインデックスでも結果は設定される
	 * 
	 * @param deItemIdIndex DE_INFO Index
	 * @return ArrayList DISK情報リスト * 12
	 * @throws ETLException
	 */
	private ArrayList getDiskInfoList(int deItemIdIndex) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getDiskInfoList(int)", new Object[]{new Integer(deItemIdIndex)}, TraceTool.TRACE_LEVEL_COMMON);
		// All twelve slots are decoded whether or not a disk is present, so the list size is fixed
		// at NUMBER_DISK_INFO and callers tell empty slots apart only by their field values.
		ArrayList diskList = new ArrayList(NUMBER_DISK_INFO);
		for (int i = 0; i < NUMBER_DISK_INFO; i++) {
			diskList.add(this.getDiskInfo(deItemIdIndex, i));
		}
		TraceTool.addMethodExitLog(this, "getDiskInfoList(int)", new Object[]{diskList}, TraceTool.TRACE_LEVEL_COMMON);
		return diskList;
	}
	
	/**
	 * 指定DEの指定DISK情報を返す
	 * 
	 * @param deItemIdIndex DE_INFO Index
	 * @param diskIndex DE内のDISK_INFO Index
	 * @return DISK情報リスト (INDEX_DISK_* 参照)
	 * @throws ETLException
	 */
	private ArrayList getDiskInfo(int deItemIdIndex, int diskIndex) throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getDiskInfo(int,int)", new Object[]{new Integer(deItemIdIndex),new Integer(diskIndex)}, TraceTool.TRACE_LEVEL_COMMON);
		ArrayList diskInfo = new ArrayList(ELEMENT_NUMBER_DISK_INFO);
		// Bytes are fetched again for every disk, so one DE costs 13 getExParamBytes calls: one in
		// getDeInfo and twelve here. Disk start = DE start + 8 + 80 * diskIndex; e.g. DE index 1,
		// disk 2 gives 4 + 968 + 8 + 160 = 1140, so its WWN begins at 1168 and its LBA count at
		// 1216.
		byte[] deInfoByte = super.getExParamBytes();
		// DISK_INFOの開始オフセット
		int diskInfoStOffset = (OFFSET_DE_INFO + (SIZE_DE_INFO * deItemIdIndex)) + OFFSET_DISK_INFO + (SIZE_DISK_INFO * diskIndex);
		// 0
		int diskItemId = Endian.convertLittleEndianToInt(deInfoByte, diskInfoStOffset + OFFSET_DISK_ITEM_ID, LENGTH_ITEM_ID);
		diskInfo.add(new Integer(diskItemId));
		// 1
		int diskRawStatus = Endian.convertLittleEndianToInt(deInfoByte, diskInfoStOffset + OFFSET_DISK_RAW_STATUS, LENGTH_RAW_STATUS);
		// Status is 2 bytes at offset 4 and the kind 1 byte at 6; byte 7 is never read.
		diskInfo.add(new Integer(diskRawStatus));
		// 2
		int diskKind = Endian.convertLittleEndianToInt(deInfoByte, diskInfoStOffset + OFFSET_DISK_KIND, LENGTH_DISK_KIND);
		diskInfo.add(new Integer(diskKind));
		// 3
		int factorCode = Endian.convertLittleEndianToInt(deInfoByte, diskInfoStOffset + OFFSET_FACTOR_CODE, LENGTH_FACTOR_CODE);
		// The factor code sits at 8, and two unread bytes follow it before the slot number at 12.
		diskInfo.add(new Integer(factorCode));
		// 4
		int diskSlotNo = Endian.convertLittleEndianToInt(deInfoByte, diskInfoStOffset + OFFSET_DISK_SLOT_NO, LENGTH_DISK_SLOT_NO);
		diskInfo.add(new Integer(diskSlotNo));
		// 5
		int capacity = Endian.convertLittleEndianToInt(deInfoByte, diskInfoStOffset + OFFSET_DISK_TYPE, LENGTH_TYPE);
		// Entry 5 is the single byte at offset 13, the value the DISK_TYPE_* codes describe.
		diskInfo.add(new Integer(capacity));
		// 6
		int usage = Endian.convertLittleEndianToInt(deInfoByte, diskInfoStOffset + OFFSET_USAGE, LENGTH_USAGE);
		diskInfo.add(new Integer(usage));
		// 7
		int rebCbackProg = Endian.convertLittleEndianToInt(deInfoByte, diskInfoStOffset + OFFSET_REBUILD_COPYBACK_PROGRESS, LENGTH_REBUILD_COPYBACK_PROGRESS);
		// Progress is one byte at 15; per its constant, 100 covers both finished and never
		// started, so the value alone cannot tell those apart.
		diskInfo.add(new Integer(rebCbackProg));
		// 8
		int pluNo = Endian.convertLittleEndianToInt(deInfoByte, diskInfoStOffset + OFFSET_PLU_NO, LENGTH_PLU_NO);
		diskInfo.add(new Integer(pluNo));
		// 9
		int rluNo= Endian.convertLittleEndianToInt(deInfoByte, diskInfoStOffset + OFFSET_RLU_NO, LENGTH_RLU_NO);
		// PLU and RLU numbers are 2 bytes each at 16 and 18, and speed is 2 bytes at 20.
		diskInfo.add(new Integer(rluNo));
		// 10
		int speed = Endian.convertLittleEndianToInt(deInfoByte, diskInfoStOffset + OFFSET_DISK_SPEED, LENGTH_DISK_SPEED);
		diskInfo.add(new Integer(speed));
		// 11
		int motorSt = Endian.convertLittleEndianToInt(deInfoByte, diskInfoStOffset + OFFSET_MOTOR, LENGTH_MOTOR);
		// Motor state is one byte at 22; five unread bytes follow before the WWN at 28.
		diskInfo.add(new Integer(motorSt));
		// 12
		byte [] wwnTmp = new byte[LENGTH_WWN];
		// All 8 WWN bytes are copied, zero bytes included, and CMCommand.bytesToString turns them
		// into the stored text.
		for (int i = 0; i < wwnTmp.length; i++) {
			wwnTmp[i] = deInfoByte[diskInfoStOffset + OFFSET_WWN + i];
		}
		diskInfo.add(CMCommand.bytesToString(wwnTmp));
		// 13
		int startOffset = 0;
		byte [] vidTmp = new byte[LENGTH_VENDOR_ID];
		// Copies up to 8 bytes and stops at the first zero byte, so "ABC" followed by zeros yields
		// a 3-character string; with no zero byte all 8 are used.
		while (startOffset < vidTmp.length) {
			if (0x00 == deInfoByte[diskInfoStOffset + OFFSET_VENDOR_ID + startOffset]) {
				break;
			}
			vidTmp[startOffset] = deInfoByte[diskInfoStOffset + OFFSET_VENDOR_ID + startOffset];
			startOffset++;
		}
		// new String(byte[], int, int) decodes with the platform default charset.
		diskInfo.add(new String(vidTmp, 0, startOffset));
		// 14
		int startOffset2 = 0;
		byte [] pidTmp = new byte[LENGTH_PRODUCT_ID];
		// Same zero-terminated copy as the vendor ID but over 16 bytes; the next 16 bytes, up to
		// offset 76, are not read.
		while (startOffset2 < pidTmp.length) {
			if (0x00 == deInfoByte[diskInfoStOffset + OFFSET_PRODUCT_ID + startOffset2]) {
				break;
			}
			pidTmp[startOffset2] = deInfoByte[diskInfoStOffset + OFFSET_PRODUCT_ID + startOffset2];
			startOffset2++;
		}
		diskInfo.add(new String(pidTmp, 0, startOffset2));
		// 15
		long physicalLbaCount = Endian.convertLittleEndianToLong(deInfoByte, diskInfoStOffset + OFFSET_LBA_COUNT, LENGTH_LBA_COUNT);
		// The LBA count is the only entry boxed as Long, so entry 15 must be cast to Long, not
		// Integer.
		diskInfo.add(new Long(physicalLbaCount));
		
		TraceTool.addMethodExitLog(this, "getDiskInfo(int,int)", new Object[]{diskInfo}, TraceTool.TRACE_LEVEL_COMMON);
		return diskInfo;
	}
	
}
