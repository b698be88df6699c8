package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Orcajコマンド 4013h(DE-PLU Information)を実行
 * Driveエンクロージャ（DE）に接続されているDrive-PLU、Expander、Exp Fan、PSU、Fanの情報、
 * および各温度センサーの情報を取得する。<br>
 * 
 */
public class OrcajCMD_4013 extends CMCommand {

	/** コマンドコード */
	private final static String CMD_CODE = "4013";	//$NON-NLS-1$

	/** オフセット: DE Count */
	private final static int OFFSET_DE_COUNT = 0;
	/** オフセット: DE Information */
	private final static int OFFSET_DE_INFO = 4;

	/** オフセット(DE INFO内): DE item ID */
	private final static int OFFSET_DE_ITEMID = 0;
	/** オフセット(DE INFO内): DE ID */
	private final static int OFFSET_DE_ID = 4;
	/** オフセット(DE INFO内): DE Type */
	private final static int OFFSET_DE_TYPE = 5;
	/** オフセット(DE INFO内): Integration Status */
	private final static int OFFSET_DE_INTEG_STATUS = 6;
	/** オフセット(DE INFO内): Drive-PLU情報 */
	private final static int OFFSET_DE_PLU_INFO = 16;
	/** オフセット(DE INFO内): Expander情報 */
	private final static int OFFSET_EXPANDER_INFO = 448;
	/** オフセット(DE INFO内): Exp Fan情報 */
	private final static int OFFSET_EXP_FAN_INFO = 488;
	/** オフセット(DE INFO内): PSU情報 */
	private final static int OFFSET_PSU_INFO = 512;
	/** オフセット(DE INFO内): Fan情報 */
	private final static int OFFSET_FAN_INFO = 536;
	/** オフセット(DE INFO内): 内部環境温度 */
	private final static int OFFSET_DE_INSIDE_TEMP = 560;
	/** オフセット(DE INFO内): 外部環境温度 */
	private final static int OFFSET_DE_OUTSIDE_TEMP = 561;
	
	/** オフセット(PLU INFO内): PLU item ID */
	private final static int OFFSET_DISK_ITEMID = 0;
	/** オフセット(PLU INFO内): PLU Number */
	private final static int OFFSET_PLU_NO = 4;
	/** オフセット(PLU INFO内): Disk Slot No */
	private final static int OFFSET_DISK_SLOT_NO = 6;
	/** オフセット(PLU INFO内): Disk Type */
	private final static int OFFSET_DISK_TYPE = 7;
	/** オフセット(PLU INFO内): Disk Raw Status */
	private final static int OFFSET_DISK_RAW_STATUS = 8;
	/** オフセット(PLU INFO内): Disk Rounded Status */
	private final static int OFFSET_DISK_ROUND_STATUS = 10;
	/** オフセット(PLU INFO内): Disk Kind */
	private final static int OFFSET_DISK_KIND = 11;
	/** オフセット(PLU INFO内): Disk Factor Code */
	private final static int OFFSET_DISK_FACTOR_CODE = 12;
	/** オフセット(PLU INFO内): Usage */
	private final static int OFFSET_USAGE = 16;
	/** オフセット(PLU INFO内): RLUN */
	private final static int OFFSET_RLUN = 18;
	/** オフセット(PLU INFO内): Revision */
	private final static int OFFSET_REVISION = 20;
	/** オフセット(PLU INFO内): WWN */
	private final static int OFFSET_WWN = 24;
	/** オフセット(PLU INFO内): LBA Count */
	private final static int OFFSET_LBA_COUNT = 32;

	/** オフセット(EXPANDER INFO内): item ID */
	private final static int OFFSET_EXPANDER_ITEM_ID = 0;
	/** オフセット(EXPANDER INFO内): Integration Status */
	private final static int OFFSET_EXPANDER_INTEG_STATUS = 7;

	/** オフセット(PARTS INFO内): item ID */
	private final static int OFFSET_PARTS_ITEM_ID = 0;
	/** オフセット(PARTS INFO内): Rounded Status */
	private final static int OFFSET_PARTS_ROUND_STATUS = 6;

	/** index: DE item ID */
	public final static int INDEX_DE_ITEMID = 0;
	/** index: DE ID */
	public final static int INDEX_DE_ID = 1;
	/** index: DE Type */
	public final static int INDEX_DE_TYPE = 2;
	/** index: Integration Status */
	public final static int INDEX_DE_INTEG_STATUS = 3;
	/** index: Drive-PLU情報 */
	public final static int INDEX_DE_PLU_INFO = 4;
	/** index: Expander情報 */
	public final static int INDEX_DE_EXPANDER_INFO = 5;
	/** index: Exp Fan情報 */
	public final static int INDEX_DE_EXP_FAN_INFO = 6;
	/** index: PSU情報 */
	public final static int INDEX_DE_PSU_INFO = 7;
	/** index: Fan情報 */
	public final static int INDEX_DE_FAN_INFO = 8;
	/** index: 内部環境温度 */
	public final static int INDEX_DE_INSIDE_TEMP = 9;
	/** index: 外部環境温度 */
	public final static int INDEX_DE_OUTSIDE_TEMP = 10;
	
	/** index: DISK item ID */
	public final static int INDEX_DISK_ITEMID = 0;
	/** index: PLU Number */
	public final static int INDEX_PLU_NO = 1;
	/** index: Disk Slot No */
	public final static int INDEX_DISK_SLOT_NO = 2;
	/** index: Disk Type */
	public final static int INDEX_DISK_TYPE = 3;
	/** index: Disk Raw Status */
	public final static int INDEX_DISK_RAW_STATUS = 4;
	/** index: Disk Rounded Status */
	public final static int INDEX_DISK_ROUND_STATUS = 5;
	/** index: Disk Kind */
	public final static int INDEX_DISK_KIND = 6;
	/** index: Disk Factor Code */
	public final static int INDEX_DISK_FACTOR_CODE = 7;
	/** index: Usage */
	public final static int INDEX_USAGE = 8;
	/** index: RLUN */
	public final static int INDEX_RLUN = 9;
	/** index: Revision */
	public final static int INDEX_REVISION = 10;
	/** index: WWN */
	public final static int INDEX_WWN = 11;
	/** index: LBA Count */
	public final static int INDEX_LBA_COUNT = 12;

	/** index: item ID */
	public final static int INDEX_EXPANDER_ITEM_ID = 0;
	/** index: Integration Status */
	public final static int INDEX_EXPANDER_INTEG_STATUS = 1;

	/** index: item ID */
	public final static int INDEX_PARTS_ITEM_ID = 0;
	/** index: Rounded Status */
	public final static int INDEX_PARTS_ROUND_STATUS = 1;

	/** DE情報取得サイズ */
	private final static int SIZE_DE_INFO = 572;
	/** PLU情報取得サイズ */
	private final static int SIZE_PLU_INFO = 36;
	/** PLU情報取得数 */
	private final static int COUNT_PLU_INFO = 12;
	/** Expander情報取得数 */
	private final static int COUNT_EXPANDER_INFO = 2;
	/** Expander情報エレメント数 */
	private final static int ELEMENT_NUMBER_EXPANDER_INFO = 2;
	/** Expander情報Expander情報サイズ */
	private final static int SIZE_EXPANDER_INFO = 20;
	/** Exp Fan情報取得数 */
	private final static int COUNT_EXP_FAN_INFO = 2;
	/** PSU情報取得数 */
	private final static int COUNT_PSU_INFO = 2;
	/** Fan情報取得数 */
	private final static int COUNT_FAN_INFO = 2;
	
	/** PartsInfoエレメント数 */
	private final static int ELEMENT_NUMBER_PARTS_INFO = 2;
	/** Expander情報Parts情報サイズ*/
	private final static int SIZE_PARTS_INFO = 12;

	/** データ長:Integration Status */
	private final static int LENGTH_INTEG_STATUS = 1;
	/** データ長:Rounded Status */
	private final static int LENGTH_ROUND_STATUS = 1;
	/** データ長:item ID */
	private final static int LENGTH_ITEM_ID = 4;
	/** データ長:内部環境温度 */
	private final static int LENGTH_INSIDE_TEMP = 1;
	/** データ長:外部環境温度 */
	private final static int LENGTH_OUTSIDE_TEMP = 1;
	/** データ長:Disk Kind */
	private final static int LENGTH_DISK_KIND = 1;
	/** データ長:Disk Factor Code */
	private final static int LENGTH_DISK_FACTOR_CODE = 2;
	/** データ長:LBA Count */
	private final static int LENGTH_LBA_COUNT = 4;

	/** SUPPRESS MODE: ON */
	public final static int SUPPRESS_MODE_ENABLE = 1;
	/** SUPPRESS MODE: OFF */
	public final static int SUPPRESS_MODE_DISABLE = 0;

	/** DE Type: 1U Drive Enclosure */
	public final static int DE_TYPE_1U = 4;
	/** DE Type: 2U Drive Enclosure */
	public final static int DE_TYPE_2U = 5;

	/** Disk Type: 9GB disk */
	public final static int DISK_TYPE_9GB = 1;
	/** Disk Type: 18GB disk */
	public final static int DISK_TYPE_18GB = 2;
	/** Disk Type: 36GB disk */
	public final static int DISK_TYPE_36GB = 3;
	/** Disk Type: 73GB disk */
	public final static int DISK_TYPE_73GB = 4;
	/** Disk Type: 146GB disk */
	public final static int DISK_TYPE_146GB = 5;
	/** Disk Type: 300GB disk */
	public final static int DISK_TYPE_300GB = 6;
	/** Disk Type: 400GB disk */
	public final static int DISK_TYPE_400GB = 7;
	/** Disk Type: 500GB disk */
	public final static int DISK_TYPE_500GB = 8;
	/** Disk Type: 250GB disk */
	public final static int DISK_TYPE_250GB = 9;
	/** Disk Type: 750GB disk */
	public final static int DISK_TYPE_750GB = 10;
	/** Disk Type: 450GB disk */
	public final static int DISK_TYPE_450GB = 11;
	/** Disk Type: 1TB disk */
	public final static int DISK_TYPE_1TB = 12;
	/** Disk Type: 749GB disk */
	public final static int DISK_TYPE_749GB = 13;

	/** Disk Kind: SAS */
	public final static int DISK_KIND_SAS = 1;
	/** Disk Kind: SATA */
	public final static int DISK_KIND_SATA = 2;
	
	/** Usage: Unused drive */
	public final static int USAGE_UNUSED = 0;
	/** Usage: Data disk */
	public final static int USAGE_DATA_DISK = 1;
	/** Usage: Hot spare disk */
	public final static int USAGE_HOT_SPARE_DISK = 2;
	/** Usage: System disk */
	public final static int USAGE_SYSTEM_DISK = 4;
	
	/** Rounded Status: Empty */
	public final static int CMM_RND_STS_EMPTY = 16;

	/**
	 * コンストラクタ<br>
	 * メソッドの開始・終了ログを出力します。<br>
	 *
	 * @param strIP ETERNUSのIP
	 *
	 * @throws ETLException コマンドの実行に失敗した場合
	 */
	public OrcajCMD_4013(InetAddress strIP)
		throws ETLException {

		// Delegates with suppress mode 0, the value of SUPPRESS_MODE_DISABLE. Because this(...)
		// must be the first statement, the command has already run and the two-argument
		// constructor's entrance and exit logs are written before this constructor's entrance log.
		this(strIP, 0);

		String methodName = "OrcajCMD_4013(InetAddress)";	//$NON-NLS-1$
		// 引数を出力
		Object[] args =
		{ strIP
		};
		TraceTool.addMethodEntranceLog(
			this,
			methodName,
			args,
			TraceTool.TRACE_LEVEL_COMMON);
		TraceTool.addMethodExitLog(
			this,
			methodName,
			null,
			TraceTool.TRACE_LEVEL_COMMON);

	}

	/**
	 * コンストラクタ<br>
	 * メソッドの開始・終了ログを出力します。<br>
	 *
	 * @param strIP ETERNUSのIP
	 * @param intSuppressMode suppress mode
	 *
	 * @throws ETLException コマンドの実行に失敗した場合
	 */
	public OrcajCMD_4013(InetAddress strIP, int intSuppressMode)
		throws ETLException {
		
		// The command code is parsed as hex, so "4013" becomes 0x4013 = 16403. The parameter bytes
		// come from the static toParamByte, because arguments to super(...) cannot use the
		// instance being built.
		super(
			strIP,
			Integer.parseInt(CMD_CODE, 16),
			toParamByte(intSuppressMode, 0));

		String methodName = "OrcajCMD_4013(InetAddress, int)";	//$NON-NLS-1$
		// 引数を出力
		Object[] args =
		{ strIP, new Integer(intSuppressMode)
		};
		// The entrance log can only follow super(...), so it is written after the parameter bytes
		// have been built.
		TraceTool.addMethodEntranceLog(
			this,
			methodName,
			args,
			TraceTool.TRACE_LEVEL_COMMON);

		// The command runs during construction. If it throws, no instance is returned, so the
		// getters below only ever read the extended parameter bytes of a command that completed.
		this.executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(
			this,
			methodName,
			null,
			TraceTool.TRACE_LEVEL_COMMON);

	}

	/**
	 * 本コマンドで取得したDE数を返却します。<br>
	 * 
	 * @return DE数 
	 * 
	 * @throws ETLException 引数不正が発生した場合
	 */
	public int getDECount()
		throws ETLException {
			
		String methodName = "getDECount";	//$NON-NLS-1$
		
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
			
		//拡張パラメータを取得
		byte[] extParam = super.getExParamBytes();
		
		//DE数を取得
		int deCount = (((int)extParam[OFFSET_DE_COUNT + 3]) & 0xff) << 24 |
					  (((int)extParam[OFFSET_DE_COUNT + 2]) & 0xff) << 16 |
					  (((int)extParam[OFFSET_DE_COUNT + 1]) & 0xff) << 8  |
					  (((int)extParam[OFFSET_DE_COUNT + 0]) & 0xff) << 0;
		
		// The DE count is the little-endian int in bytes 0 to 3; for example, 05 00 00 00 gives 5.
		// A top byte of 0x80 or more makes the count negative, so getDEInfoList returns an empty
		// list and every index check in getDEInfo fails.
		TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(deCount)}, TraceTool.TRACE_LEVEL_COMMON);
		
		return deCount;
	}

	/**
	 * 本コマンドで取得したDE情報の配列を返却します。<br>
	 * DEやその配下にあるDrivePortの情報を配列にセットし返却します。<br>
	 * また、取得したDEやDrivePortのItemIDを比較するために利用することができます。<br>
	 * 
	 * @return <h5>DE情報の配列</h5>
	 * <pre>ArrayList<br> 　　|-[0],ArrayList             :DE情報0個目<br> 　　|-[1],ArrayList             :DE情報1個目<br> 　　｜＜以後DE個数分繰り返し＞</pre>
	 * @see #getDEInfo
	 * 
	 * @throws ETLException 引数不正が発生した場合
	 */
	public ArrayList getDEInfoList()
		throws ETLException {
		
		String methodName = "getDEInfoList";	//$NON-NLS-1$
		
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		
		ArrayList deInfoList = new ArrayList(0);
		
		// getDECount() is parsed again on each pass, and getDEInfo parses it once more. A count of
		// 0 or less leaves the list empty.
		for (int idx = 0 ; idx < getDECount() ; idx++) {
			deInfoList.add(getDEInfo(idx));
		}
		
		TraceTool.addMethodExitLog(this, methodName, new Object[]{deInfoList}, TraceTool.TRACE_LEVEL_COMMON);
		
		return deInfoList;
	}

	/**
	 * 本コマンドで取得したDE情報を返却します。<br>
	 * 
	 * @param deIndex DE情報のIndex 
	 * @return <h5>DE情報</h5>
	 * <pre>ArrayList<br> 　　|-[0],int[4byte]      :DE itemID<br> 　　|-[1],int[4byte]      :DE ID<br> 　　|-[2],int[1byte]      :DE Type<br> 　　|-[3],int[1byte]      :integ status<br> 　　|-[4],ArrayList       :PLU<br>　　 　　　|-[0],ArrayList    :PLUを12個分ループ<br> 　　 　　　　　 ＜ArrayList　に＞<br> 　　 　　　　　 　[0],int[4byte] ：PLU item ID<br> 　　 　　　　　 　[1],int[2byte] ：PLU number<br> 　　 　　　　　 　[2],int[1byte] ：Disk Slot No<br> 　　 　　　　　 　[3],int[1byte] ：Disk Type<br> 　　 　　　　　 　[4],int[2byte] ：Disk raw Status<br> 　　 　　　　　 　[5],int[1byte] ：Disk rounded Status<br> 　　 　　　　　 　[6],int[1byte] ：Disk Kind<br> 　　 　　　　　 　[7],int[2byte] ：Disk Factor Code<br> 　　 　　　　　 　[8],int[1byte] ：Disk Usage<br> 　　 　　　　　 　[9],int[2byte] ：RLUN<br> 　　 　　　　　 　[10],int[4byte] ：Drive Revision<br> 　　 　　　　　 　[11],String[8byte] ：Drive WWN(通番)<br> 　　 　　　　　 　[12],long[4byte] ：Drive LBA Count<br>　　 　　　　　　＜フィールド数12個分の領域を＞<br> 　　 　　　　　　＜１セット繰り返し＞<br> 　　|-[5],ArrayList      :Expander<br> 　　　　|-[0],ArrayList   ：Expanderを２個分ループ<br> 　　　　　　＜ArrayList　に＞<br> 　　　　　　　[0],int[4byte] :　Expander item ID <br> 　　　　　　　[1],int[1byte] :  Expander integ Status<br>　　　　　＜フィールド数２個分の領域を＞<br> 　　　　　＜１セット繰り返し。　＞<br> 　　|-[6],ArrayList       :Exp Fan<br> 　　　　|-[0],ArrayList    ：Exp Fanを２個分ループ<br> 　　　　　　＜ArrayList　に＞<br> 　　　　　　　[0],int[4byte] ：　Exp Fan item ID <br> 　　　　　　　[1],int[1byte] ：  Exp Fan Status<br> 　　　　＜以後exp Fan 個数分繰り返し＞<br> 　　|-[7],ArrayList       :PSU<br> 　　　　|-[0],ArrayList    ：PSUの数分ループ<br> 　　　　　　＜ArrayList　に＞<br> 　　　　　　　[0],int[4byte] ：　PSU item ID <br> 　　　　　　　[1],int[1byte] ：   PSU Status<br> 　　　　＜以後PSU個数分繰り返し＞<br> 　　|-[8],ArrayList       :Fan<br>　　　　　　|-[0],ArrayList   ：Fanの数分ループ<br> 　　　　　　　＜ArrayList　に＞<br> 　　　　　　　　[0],int[4byte]   : Fan item ID<br> 　　　　　　　　[1],int[1byte]   : Fan Status<br> 　　　　　　＜以後 Fan 個数分繰り返し＞<br> 　　|-[9],int[1byte]     :DE内部環境温度<br>　　 |-[10],int[1byte]     :DE外部環境温度
	 * 
	 * @throws ETLException 引数不正が発生した場合
	 */
	public ArrayList getDEInfo(int deIndex)
		throws ETLException {
			
		String methodName = "getDEInfo";	//$NON-NLS-1$
		
		//引数ログ
		Object[] args = new Object[1];
		args[0] = new Integer(deIndex);
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
		
		ArrayList deInfoList = new ArrayList(0);
		
		byte[] extParam = super.getExParamBytes();
		int wk_value = 0;
		int offset = 0;
		
		// This check covers deIndex only. The private getters called below do no range checks of
		// their own and rely on it.
		if ((deIndex < 0) || (deIndex >= getDECount())) {
			//deIndexがArrayIndexOutOfBounds
			throw new ETLException(9032, new Object[]{"Invalid Array Index DE.(" + deIndex + ")", methodName});	//$NON-NLS-1$
		}
		
		// Records start after the 4-byte count and are 572 bytes each; for example, deIndex 2
		// starts at 4 + 572 * 2 = 1148.
		offset = OFFSET_DE_INFO + (SIZE_DE_INFO * deIndex);
		
		//DE item ID
		wk_value = (((int)extParam[offset + OFFSET_DE_ITEMID + 3]) & 0xff) << 24 |
				   (((int)extParam[offset + OFFSET_DE_ITEMID + 2]) & 0xff) << 16 |
				   (((int)extParam[offset + OFFSET_DE_ITEMID + 1]) & 0xff) << 8  |
				   (((int)extParam[offset + OFFSET_DE_ITEMID + 0]) & 0xff) << 0;
		// The order of the adds must match the INDEX_DE_* constants (0 to 10), because getDEID and
		// callers read elements by those indexes.
		deInfoList.add(new Integer(wk_value));
		
		//DE ID
		wk_value = extParam[offset + OFFSET_DE_ID] & 0xff;
		// DE ID is read as a single unsigned byte, so it is 0 to 255.
		deInfoList.add(new Integer(wk_value));
		
		//DE Type
		wk_value = extParam[offset + OFFSET_DE_TYPE] & 0xff;
		deInfoList.add(new Integer(wk_value));
		
		//Integration Status
		wk_value = extParam[offset + OFFSET_DE_INTEG_STATUS] & 0xff;
		deInfoList.add(new Integer(wk_value));
		
		//Drive-PLU情報
		ArrayList pluInfo = new ArrayList(COUNT_PLU_INFO);
		
		// The PLU block starts at offset 16 in the record and holds 12 entries of 36 bytes each,
		// 432 bytes in all. It ends at 448, where the Expander block begins.
		for (int pluIndex = 0; pluIndex < COUNT_PLU_INFO; pluIndex++) {
			pluInfo.add(getPLUInfo(deIndex, pluIndex));
		}
		
		deInfoList.add(pluInfo);
		
		//Expander情報
		ArrayList expanderInfo = new ArrayList(COUNT_EXPANDER_INFO);
		
		// The Expander block holds 2 entries of 20 bytes, covering 448 to 487. Exp Fan starts at
		// 488.
		for (int expIndex = 0; expIndex < COUNT_EXPANDER_INFO; expIndex++) {
			expanderInfo.add(getExpanderInfo(deIndex, expIndex));
		}
		
		deInfoList.add(expanderInfo);
		
		//Exp Fan情報
		ArrayList expFanInfo = new ArrayList(COUNT_EXP_FAN_INFO);
		
		// The Exp Fan block holds 2 entries of 12 bytes, covering 488 to 511.
		for (int expFanInfoIndex = 0; expFanInfoIndex < COUNT_EXP_FAN_INFO; expFanInfoIndex++) {
			expFanInfo.add(getExpFanInfo(deIndex, expFanInfoIndex));
		}
		
		deInfoList.add(expFanInfo);
		
		//PSU情報
		ArrayList psuInfo = new ArrayList(COUNT_PSU_INFO);
		
		// The PSU block holds 2 entries of 12 bytes, covering 512 to 535.
		for (int psuIndex = 0; psuIndex < COUNT_PSU_INFO; psuIndex++) {
			psuInfo.add(getPsuInfo(deIndex,psuIndex));
		}
		
		deInfoList.add(psuInfo);
		
		//Fan情報
		ArrayList fanInfo = new ArrayList(COUNT_FAN_INFO);
		
		// The Fan block holds 2 entries of 12 bytes, covering 536 to 559. The temperatures follow
		// at 560 and 561, and bytes 562 to 571 of the 572-byte record are not read.
		for (int fanInfoIndex = 0; fanInfoIndex < COUNT_FAN_INFO; fanInfoIndex++) {
			fanInfo.add(getFanInfo(deIndex, fanInfoIndex));
		}
		
		deInfoList.add(fanInfo);
		
		//内部環境温度
		wk_value = Endian.convertLittleEndianToInt(extParam, offset + OFFSET_DE_INSIDE_TEMP, LENGTH_INSIDE_TEMP);
		deInfoList.add(new Integer(wk_value));
		
		//外部環境温度
		wk_value = Endian.convertLittleEndianToInt(extParam, offset + OFFSET_DE_OUTSIDE_TEMP, LENGTH_OUTSIDE_TEMP);
		deInfoList.add(new Integer(wk_value));
		
		TraceTool.addMethodExitLog(this, methodName, new Object[]{deInfoList}, TraceTool.TRACE_LEVEL_COMMON);
		
		return deInfoList;
	}

	/**
	 * 本コマンドで取得したPLU情報を返却します。<br>
	 * 
	 * @param deIndex DE情報のIndex
	 * @param pluIndex　PLU情報のIndex
	 * @return <h5>PLU情報</h5>
	 * <pre>ArrayList<br> 　　|-[0],int[4byte] :PLU item ID<br> 　　|-[1],int[2byte] :PLU number<br> 　　|-[2],int[1byte] :Disk Slot No<br> 　　|-[3],int[1byte] :Disk Type<br> 　　|-[4],int[2byte] :Disk raw Status<br> 　　|-[5],int[1byte] :Disk rounded Status<br> 　　|-[6],int[1byte] :Disk Kind<br> 　　|-[7],int[2byte] :Disk Factor Code<br> 　　|-[8],int[1byte] :Disk Usage<br> 　　|-[9],int[2byte] :RLUN<br> 　　|-[10],int[4byte] :Drive Revision<br> 　　|-[11],String[8byte] :Drive WWN(通番)<br> 　　|-[12],long[4byte] :Drive LBA Count
	 * 
	 * @throws ETLException 引数不正が発生した場合
	 */
	public ArrayList getPLUInfo(int deIndex, int pluIndex)
		throws ETLException {
		
		String methodName = "getPLUInfo";	//$NON-NLS-1$
		
		//引数ログ
		Object[] args = new Object[2];
		args[0] = new Integer(deIndex);
		args[1] = new Integer(pluIndex);
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
		
		ArrayList pluInfo = new ArrayList(0);
		
		byte[] extParam = super.getExParamBytes();
		int wk_value = 0;
		int offset = 0;
		
		if ((deIndex < 0) || (deIndex >= getDECount())) {
			//deIndexがArrayIndexOutOfBounds
			throw new ETLException(9032, new Object[]{"Invalid Array Index DE.(" + deIndex + ")", methodName});	//$NON-NLS-1$	//$NON-NLS-2$
		}
		
		if ((pluIndex < 0) || (pluIndex >= COUNT_PLU_INFO)) {
			//pluIndexがArrayIndexOutOfBounds
			throw new ETLException(9032, new Object[]{"Invalid Array Index PLU.(" + pluIndex + ")", methodName});	//$NON-NLS-1$	//$NON-NLS-2$
		}
		
		// For example, deIndex 1 and pluIndex 3 give 4 + 572 + 16 + 36 * 3 = 700. Multi-byte
		// fields are little-endian, so PLU number bytes 34 12 give 0x1234 = 4660. The 36-byte
		// entry ends with the LBA count at 32 to 35.
		offset = OFFSET_DE_INFO + (SIZE_DE_INFO * deIndex) + OFFSET_DE_PLU_INFO + (SIZE_PLU_INFO * pluIndex);
		
		//PLU item ID
		wk_value = (((int)extParam[offset + OFFSET_DISK_ITEMID + 3]) & 0xff) << 24 |
				   (((int)extParam[offset + OFFSET_DISK_ITEMID + 2]) & 0xff) << 16 |
				   (((int)extParam[offset + OFFSET_DISK_ITEMID + 1]) & 0xff) << 8  |
				   (((int)extParam[offset + OFFSET_DISK_ITEMID + 0]) & 0xff) << 0;
		pluInfo.add(new Integer(wk_value));
		
		//PLU number
		wk_value = (((int)extParam[offset + OFFSET_PLU_NO + 1]) & 0xff) << 8 |
				   (((int)extParam[offset + OFFSET_PLU_NO + 0]) & 0xff) << 0;
		pluInfo.add(new Integer(wk_value));
		
		//Disk Slot No
		wk_value = extParam[offset + OFFSET_DISK_SLOT_NO] & 0xff;
		pluInfo.add(new Integer(wk_value));
		
		//Disk Type
		wk_value = extParam[offset + OFFSET_DISK_TYPE] & 0xff;
		pluInfo.add(new Integer(wk_value));
		
		//Disk raw Status
		wk_value = (((int)extParam[offset + OFFSET_DISK_RAW_STATUS + 1]) & 0xff) << 8 |
				   (((int)extParam[offset + OFFSET_DISK_RAW_STATUS + 0]) & 0xff) << 0;
		pluInfo.add(new Integer(wk_value));
		
		//Disk rounded Status
		wk_value = extParam[offset + OFFSET_DISK_ROUND_STATUS] & 0xff;
		// This is the single byte at 10, separate from the 2-byte raw status. getDEID compares it
		// with CMM_RND_STS_EMPTY.
		pluInfo.add(new Integer(wk_value));
		
		//Disk Kind
		wk_value = Endian.convertLittleEndianToInt(extParam, offset + OFFSET_DISK_KIND, LENGTH_DISK_KIND);
		pluInfo.add(new Integer(wk_value));
		
		//Disk Factor Code
		wk_value = Endian.convertLittleEndianToInt(extParam, offset + OFFSET_DISK_FACTOR_CODE, LENGTH_DISK_FACTOR_CODE);
		pluInfo.add(new Integer(wk_value));
		
		//Disk Usage
		wk_value = extParam[offset + OFFSET_USAGE] & 0xff;
		// Usage is one byte at 16. Bytes 14, 15 and 17 are not read.
		pluInfo.add(new Integer(wk_value));
		
		//Disk RLUN
		wk_value = (((int)extParam[offset + OFFSET_RLUN + 1]) & 0xff) << 8 |
				   (((int)extParam[offset + OFFSET_RLUN + 0]) & 0xff) << 0;
		pluInfo.add(new Integer(wk_value));
		
		//Drive Revision
		wk_value = (((int)extParam[offset + OFFSET_REVISION + 3]) & 0xff) << 24 |
				   (((int)extParam[offset + OFFSET_REVISION + 2]) & 0xff) << 16 |
				   (((int)extParam[offset + OFFSET_REVISION + 1]) & 0xff) << 8  |
				   (((int)extParam[offset + OFFSET_REVISION + 0]) & 0xff) << 0;
		// A revision with its top byte at 0x80 or more comes out as a negative int.
		pluInfo.add(new Integer(wk_value));
		
		//Drive WWN(通番)
		byte[] wwnByte = new byte[8];
		for (int idx = 0; idx < wwnByte.length; idx++) {
			// Copies the 8 bytes at 24 to 31 of the entry.
			wwnByte[idx] = extParam[offset + OFFSET_WWN + idx];
		}
		String wwn = CMCommand.bytesToString(wwnByte);
		pluInfo.add(wwn);
		
		//Drive LBA Count
		long longValue = Endian.convertLittleEndianToLong(extParam, offset + OFFSET_LBA_COUNT, LENGTH_LBA_COUNT);
		// Index 12 holds a Long and index 11 a String, while every other element is an Integer.
		// Callers must cast accordingly.
		pluInfo.add(new Long(longValue));
		
		TraceTool.addMethodExitLog(this, methodName, new Object[]{pluInfo}, TraceTool.TRACE_LEVEL_COMMON);
		
		return pluInfo;
	}

	/**
	 * Expander情報の表を作成します。
	 * 
	 * @param deIndex DE情報のIndex
	 * @param expIndex Expander情報のIndex
	 * @return <h5>Expander情報の表</h5>
	 * <pre>ArrayList<br> 　　|-[0],int[4byte] :　Expander item ID <br> 　　|-[1],int[1byte] ：  Expander integ Status</pre>
	 * 
	 * @throws ETLException 引数不正が発生した場合
	 */
	private ArrayList getExpanderInfo(int deIndex, int expIndex)
		throws ETLException {
		
		TraceTool.addMethodEntranceLog(this, "getExpanderInfo(int,int)", new Object[]{new Integer(deIndex), new Integer(expIndex)}, TraceTool.TRACE_LEVEL_COMMON);	//$NON-NLS-1$

		ArrayList expanderInfo = new ArrayList(ELEMENT_NUMBER_EXPANDER_INFO);

		//拡張パラメータを取得
		byte[] extParam = super.getExParamBytes();
		int wk_value = 0;
		int offset = 0;

		// There are no range checks here. The only caller, getDEInfo, has already validated
		// deIndex and keeps expIndex below 2. For example, deIndex 0 and expIndex 1 give 4 + 448 +
		// 20 = 472, with the item ID at 472 to 475 and the status at 479.
		offset = OFFSET_DE_INFO + (SIZE_DE_INFO * deIndex) + OFFSET_EXPANDER_INFO + SIZE_EXPANDER_INFO * expIndex;

		//Expander item ID
		wk_value = Endian.convertLittleEndianToInt(extParam, offset + OFFSET_EXPANDER_ITEM_ID, LENGTH_ITEM_ID);
		expanderInfo.add(new Integer(wk_value));
		
		//Expander integ Status
		wk_value = Endian.convertLittleEndianToInt(extParam, offset + OFFSET_EXPANDER_INTEG_STATUS, LENGTH_INTEG_STATUS);
		expanderInfo.add(new Integer(wk_value));
		
		TraceTool.addMethodExitLog(this, "getExpanderInfo(int,int)", new Object[]{expanderInfo}, TraceTool.TRACE_LEVEL_COMMON);	//$NON-NLS-1$

		return expanderInfo;
	}

	/**
	 * Exp Fan情報の表を作成します。
	 * 
	 * @param deIndex DE情報のIndex
	 * @param expFanIndex Exp Fanエレメントのindex
	 * @return <h5>Exp Fan情報の表</h5>
	 * <pre>ArrayList<br> 　　|-[0],int[4byte] :　Exp Fan item ID <br> 　　|-[1],int[1byte] ：  Exp Fan Status</pre>
	 * 
	 * @throws ETLException 引数不正が発生した場合
	 */
	private ArrayList getExpFanInfo(int deIndex, int expFanIndex)
		throws ETLException {
		
		TraceTool.addMethodEntranceLog(this, "getExpFanInfo(int,int)", new Object[]{new Integer(deIndex), new Integer(expFanIndex)}, TraceTool.TRACE_LEVEL_COMMON);	//$NON-NLS-1$
		
		// Exp Fan entries use the 12-byte parts stride, not the 20-byte Expander stride. For
		// example, deIndex 0 and index 1 give 4 + 488 + 12 = 504.
		int offset = OFFSET_DE_INFO + (SIZE_DE_INFO * deIndex) + OFFSET_EXP_FAN_INFO + SIZE_PARTS_INFO * expFanIndex;
		
		ArrayList expFanInfo = getPartsInfo(offset);
		
		TraceTool.addMethodExitLog(this, "getExpFanInfo(int,int)", new Object[]{expFanInfo}, TraceTool.TRACE_LEVEL_COMMON);	//$NON-NLS-1$
		
		return expFanInfo;
	}

	/**
	 * PSU情報の表を作成します。
	 * 
	 * @param deIndex DE情報のIndex
	 * @param psuIndex PSUエレメントのindex
	 * @return <h5>PSU情報の表</h5>
	 * <pre>ArrayList<br> 　　|-[0],int[4byte] :　PSU item ID <br> 　　|-[1],int[1byte] ：   PSU Status</pre>
	 * 
	 * @throws ETLException 引数不正が発生した場合
	 */
	private ArrayList getPsuInfo(int deIndex, int psuIndex)
		throws ETLException {
		
		TraceTool.addMethodEntranceLog(this, "getPsuInfo(int,int)", new Object[]{new Integer(deIndex), new Integer(psuIndex)}, TraceTool.TRACE_LEVEL_COMMON);	//$NON-NLS-1$
		
		// PSU entries use the same 12-byte stride as Exp Fan, starting at 512 within the record.
		int offset = OFFSET_DE_INFO + (SIZE_DE_INFO * deIndex) + OFFSET_PSU_INFO + SIZE_PARTS_INFO * psuIndex;
		
		ArrayList psuInfo = getPartsInfo(offset);
		
		TraceTool.addMethodExitLog(this, "getPsuInfo(int,int)", new Object[]{psuInfo}, TraceTool.TRACE_LEVEL_COMMON);	//$NON-NLS-1$
		
		return psuInfo;
	}

	/**
	 * Fan情報の表を作成します。
	 * 
	 * @param deIndex DE情報のIndex
	 * @param fanIndex Fanエレメントのindex
	 * @return <h5>Fan情報の表</h5>
	 * <pre>ArrayList<br> 　　|-[0],int[4byte] : Fan item ID <br> 　　|-[1],int[1byte] ：  Fan Status</pre>
	 * 
	 * @throws ETLException 引数不正が発生した場合
	 */
	private ArrayList getFanInfo(int deIndex, int fanIndex)
		throws ETLException {
		
		TraceTool.addMethodEntranceLog(this, "getFanInfo(int,int)", new Object[]{new Integer(deIndex), new Integer(fanIndex)}, TraceTool.TRACE_LEVEL_COMMON);	//$NON-NLS-1$

		// Fan entries use the same 12-byte stride, starting at 536 within the record.
		int offset = OFFSET_DE_INFO + (SIZE_DE_INFO * deIndex) + OFFSET_FAN_INFO + SIZE_PARTS_INFO * fanIndex;

		ArrayList fanInfo = getPartsInfo(offset);

		TraceTool.addMethodExitLog(this, "getFanInfo(int,int)", new Object[]{fanInfo}, TraceTool.TRACE_LEVEL_COMMON);	//$NON-NLS-1$

		return fanInfo;
	}
	
	/**
	 * パーツ情報の表を作成します。
	 * @param offset データの開始位置
	 * @return <h5>パーツ情報の表</h5>
	 * <pre>ArrayList<br> 　　|-[0],int[4byte] :　ItemID <br> 　　|-[1],int[1byte] ：  Status</pre>
	 * 
	 * @throws ETLException 引数不正が発生した場合
	 */
	private ArrayList getPartsInfo(int offset)
		throws ETLException {
		
		TraceTool.addMethodEntranceLog(this, "getPartsInfo(int)", new Object[]{new Integer(offset)}, TraceTool.TRACE_LEVEL_COMMON);	//$NON-NLS-1$
		
		// This is the layout shared by Exp Fan, PSU and Fan: a 4-byte item ID at +0 and a 1-byte
		// rounded status at +6. The offset is used as given, with no range check.
		ArrayList retInfo = new ArrayList(ELEMENT_NUMBER_PARTS_INFO);
		
		//拡張パラメータを取得
		byte[] extParam = super.getExParamBytes();
		int wkValue = 0;
		
		//ItemID
		wkValue = Endian.convertLittleEndianToInt(extParam, offset + OFFSET_PARTS_ITEM_ID, LENGTH_ITEM_ID);
		retInfo.add(new Integer(wkValue));
		
		//rounded Status
		wkValue = Endian.convertLittleEndianToInt(extParam, offset + OFFSET_PARTS_ROUND_STATUS, LENGTH_ROUND_STATUS);
		retInfo.add(new Integer(wkValue));
		
		TraceTool.addMethodExitLog(this, "getPartsInfo(int)", new Object[]{retInfo}, TraceTool.TRACE_LEVEL_COMMON);	//$NON-NLS-1$
		
		return retInfo;
	}

	/**
	 * 拡張パラメータを作成します。
	 * 
	 * @param deIndex DEを判別するためのインデックス
	 * @param intSuppressMode suppress mode
	 * @return 拡張パラメータ
	 */
	protected static byte[] toParamByte(int deIndex, int intSuppressMode) {

		String methodName = "toParamByte";	//$NON-NLS-1$
		
		// This method is static because it is evaluated inside super(...), before the instance can
		// be used, so it logs against the class.
		TraceTool.addMethodEntranceLog(OrcajCMD_4013.class, methodName, new Object[]{new Integer(deIndex), new Integer(intSuppressMode)}, TraceTool.TRACE_LEVEL_COMMON);

		byte[] extParam = new byte[8];

		// Only the low byte is kept; for example, 257 gives 1.
		extParam[0] = (byte) (deIndex & 0xFF);
		
		extParam[1] = 0x00;
		extParam[2] = 0x00;
		extParam[3] = 0x00;
		
		// Bytes 4 to 7 hold the second argument in little-endian order; for example, 1 gives 01 00
		// 00 00.
		extParam[4] = (byte) ((intSuppressMode >>> 0) & 0xFF);
		extParam[5] = (byte) ((intSuppressMode >>> 8) & 0xFF);
		extParam[6] = (byte) ((intSuppressMode >>> 16) & 0xFF);
		extParam[7] = (byte) ((intSuppressMode >>> 24) & 0xFF);
		
		TraceTool.addMethodExitLog(OrcajCMD_4013.class, methodName, new Object[]{extParam}, TraceTool.TRACE_LEVEL_COMMON);

		return extParam;

	}
	
	/**
	 * DEIDを取得する
	 * @param deList DE配列
	 * @param targetPluNo 検索対象PLU番号
	 * @return DEID (該当するもの無し：-1)
	 */
	public static Integer getDEID(ArrayList deList, Integer targetPluNo) throws ETLException {
		// Stays -1 when nothing matches, including when deList is empty.
		Integer retID = new Integer(-1);
		// A null targetPluNo throws NullPointerException here.
		int wkPluNo = targetPluNo.intValue();
		
		for(int deNo = 0; deNo < deList.size(); deNo++) {
			// deList must have the shape built by getDEInfo. Any other element type fails with
			// ClassCastException.
			ArrayList deInfo = (ArrayList)deList.get(deNo);
			ArrayList pluList = (ArrayList)deInfo.get(INDEX_DE_PLU_INFO);
			for(int pluNo = 0; pluNo < pluList.size(); pluNo++) {
				ArrayList pluInfo = (ArrayList)pluList.get(pluNo);
				int rStatus = ((Integer)pluInfo.get(OrcajCMD_4013.INDEX_DISK_ROUND_STATUS)).intValue();
				int nowPLUID = ((Integer)pluInfo.get(OrcajCMD_4013.INDEX_PLU_NO)).intValue();
								
				// Empty slots are skipped before the number is compared, so an empty slot never
				// matches even when its PLU number equals the target.
				if (rStatus == OrcajCMD_4013.CMM_RND_STS_EMPTY) {
					//空きスロットなので除外
					continue;
				}
				// The first match in list order wins, and later DEs are not searched.
				if (nowPLUID == wkPluNo) {
					retID = (Integer)deInfo.get(OrcajCMD_4013.INDEX_DE_ID);
					return retID;
				}
			}
		}
		
		return retID;
	}
}
