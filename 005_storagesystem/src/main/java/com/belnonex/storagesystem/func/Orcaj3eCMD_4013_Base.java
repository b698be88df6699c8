/*
 * Runs command 0x4013 for one DE number with suppress mode disabled, then decodes the returned
 * extended parameter block into nested ArrayLists. The block starts with a 4-byte little-endian DE
 * count, followed by 1252-byte DE records. Each record holds a header, 24 PLU records of 48 bytes
 * at 0x10, 2 expander records of 24 bytes at 0x490, 2 parts records of 12 bytes at 0x4C0, and two
 * temperature bytes at 0x4D8 and 0x4D9. getDEInfoList calls getDEInfo for each DE, which in turn
 * calls getPLUInfo, getExpanderInfo and getPsuInfo. Every reader fetches getExParamBytes again, so
 * each one needs a command that has already run. The public INDEX_* constants name positions in
 * the returned lists, and getDEID searches lists of that shape.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

public abstract class Orcaj3eCMD_4013_Base extends CMCommand
{
	/*コマンドコード(本インタフェースでのみ使用)*/
	private static final String CMD_CODE = "4013";
	/*DE情報領域でのDECount格納オフセット*/
	private static final int OFFSET_DE_COUNT = 0x00;
	/*DE情報領域でのDE情報領域開始オフセット*/
	private static final int OFFSET_DE_INFO = OFFSET_DE_COUNT + 4;
	/*DE情報領域でのDEItemID格納オフセット*/
	private static final int OFFSET_DE_ITEMID = 0x00 + 0;
	/*DE情報領域でのDE ID格納オフセット*/
	private static final int OFFSET_DE_ID = OFFSET_DE_ITEMID + 4;
	/*DE情報領域でのDE TYPE格納オフセット*/
	private static final int OFFSET_DE_TYPE = OFFSET_DE_ID + 1;
	/*DE情報領域でのDE 統合状態格納オフセット*/
	private static final int OFFSET_DE_INTEG_STATUS = OFFSET_DE_TYPE + 1;
	/*DE情報領域でのPLU情報領域開始オフセット*/
	private static final int OFFSET_DE_PLU_INFO = 0x10;
	/*DE情報領域でのExpander情報領域開始オフセット*/
	private static final int OFFSET_EXPANDER_INFO = 0x490;
	/*DE情報領域でのパーツ情報領域開始オフセット*/
	private static final int OFFSET_PSU_INFO = OFFSET_EXPANDER_INFO + 0x30;
	/*DE情報領域での内部温度情報格納オフセット*/
	private static final int OFFSET_DE_INSIDE_TEMP = OFFSET_PSU_INFO + 0x18;
	/*DE情報領域での外部温度情報格納オフセット*/
	private static final int OFFSET_DE_OUTSIDE_TEMP = OFFSET_PSU_INFO + 0x19;
	/*PLU情報領域でのPLUItemID格納オフセット*/
	private static final int OFFSET_DISK_ITEMID = 0x00 + 0;
	/*PLU情報領域でのPLU No.格納オフセット*/
	private static final int OFFSET_PLU_NO = OFFSET_DISK_ITEMID + 4;
	/*PLU情報領域でのディスクスロット番号格納オフセット*/
	private static final int OFFSET_DISK_SLOT_NO = OFFSET_PLU_NO + 2;
	/*PLU情報領域でのディスクタイプ格納オフセット*/
	private static final int OFFSET_DISK_TYPE = OFFSET_DISK_SLOT_NO + 1;
	/*PLU情報領域でのRAWステータス格納オフセット*/
	private static final int OFFSET_DISK_RAW_STATUS = OFFSET_DISK_TYPE + 1;
	/*PLU情報領域でのROUNDステータス格納オフセット*/
	private static final int OFFSET_DISK_ROUND_STATUS = OFFSET_DISK_RAW_STATUS + 2;
	/*PLU情報領域でのデバイス種別格納オフセット*/
	private static final int OFFSET_DISK_KIND = OFFSET_DISK_ROUND_STATUS + 1;
	/*PLU情報領域でのファクターコード格納オフセット*/
	private static final int OFFSET_DISK_FACTOR_CODE = OFFSET_DISK_KIND + 1;
	/*PLU情報領域での専任HS予約格納オフセット*/
	private static final int OFFSET_DEDICATED_HS_RLUN = OFFSET_DISK_FACTOR_CODE + 2;
	/*PLU情報領域での使用状況格納オフセット*/
	private static final int OFFSET_USAGE = OFFSET_DEDICATED_HS_RLUN + 2;
	/*PLU情報領域でのRLUN情報格納オフセット*/
	private static final int OFFSET_RLUN = OFFSET_USAGE + 2;
	/*PLU情報領域でのRevision格納オフセット*/
	private static final int OFFSET_REVISION = OFFSET_RLUN + 2;
	/*PLU情報領域でのWWN格納オフセット*/
	private static final int OFFSET_WWN = OFFSET_REVISION + 4;
	/*PLU情報領域でのLBA Count格納オフセット*/
	private static final int OFFSET_LBA_COUNT = OFFSET_WWN + 8;
	/*Expander情報領域でのItemID格納オフセット*/
	private static final int OFFSET_EXPANDER_ITEM_ID = 0;
	/*Expander情報領域でのInteg Status格納オフセット*/
	private static final int OFFSET_EXPANDER_INTEG_STATUS = OFFSET_EXPANDER_ITEM_ID + 4 + 3;
	/*パーツ情報情報領域でのItemID格納オフセット*/
	private static final int OFFSET_PARTS_ITEM_ID = 0;
	/*パーツ情報領域でのRound Status格納オフセット*/
	private static final int OFFSET_PARTS_ROUND_STATUS = OFFSET_PARTS_ITEM_ID + 4 + 2;

	/*DE情報配列の添字 DEItemID*/
	public static final int INDEX_DE_ITEMID = 0;
	/*DE情報配列の添字 DE ID*/
	public static final int INDEX_DE_ID = 1;
	/*DE情報配列の添字 DE TYPE*/
	public static final int INDEX_DE_TYPE = 2;
	/*DE情報配列の添字 DE 統合状態*/
	public static final int INDEX_DE_INTEG_STATUS = 3;
	/*DE情報配列の添字 PLU情報*/
	public static final int INDEX_DE_PLU_INFO = 4;
	/*DE情報配列の添字 Expander情報*/
	public static final int INDEX_DE_EXPANDER_INFO = 5;
	/*DE情報配列の添字 パーツ情報*/
	public static final int INDEX_DE_PSU_INFO = 6;
	/*DE情報配列の添字 内部温度*/
	public static final int INDEX_DE_INSIDE_TEMP = 7;
	/*DE情報配列の添字 外部温度*/
	public static final int INDEX_DE_OUTSIDE_TEMP = 8;

	/*PLU情報配列の添字 PLUItemID*/
	public static final int INDEX_DISK_ITEMID = 0;
	/*PLU情報配列の添字 PLU No.*/
	public static final int INDEX_PLU_NO = 1;
	/*PLU情報配列の添字 ディスクスロット番号*/
	public static final int INDEX_DISK_SLOT_NO = 2;
	/*PLU情報配列の添字 ディスクタイプ*/
	public static final int INDEX_DISK_TYPE = 3;
	/*PLU情報配列の添字 RAWステータス*/
	public static final int INDEX_DISK_RAW_STATUS = 4;
	/*PLU情報配列の添字 ROUNDステータス*/
	public static final int INDEX_DISK_ROUND_STATUS = 5;
	/*PLU情報配列の添字 デバイス種別*/
	public static final int INDEX_DISK_KIND = 6;
	/*PLU情報配列の添字 ファクターコード*/
	public static final int INDEX_DISK_FACTOR_CODE = 7;
	/*PLU情報配列の添字 専任HotSpare RLUN*/
	public static final int INDEX_DEDICATED_HS_RLUN = 8;
	/*PLU情報配列の添字 使用状況*/
	public static final int INDEX_USAGE = 9;
	/*PLU情報配列の添字 RLUN*/
	public static final int INDEX_RLUN = 10;
	/*PLU情報配列の添字 Revision*/
	public static final int INDEX_REVISION = 11;
	/*PLU情報配列の添字 WWN*/
	public static final int INDEX_WWN = 12;
	/*PLU情報配列の添字 LBA Count*/
	public static final int INDEX_LBA_COUNT = 13;

	/*Expander情報配列の添字 ItemID*/
	public static final int INDEX_EXPANDER_ITEM_ID = 0;
	/*Expander情報配列の添字 IntegStatus*/
	public static final int INDEX_EXPANDER_INTEG_STATUS = 1;

	/*パーツ情報配列の添字 ItemID*/
	public static final int INDEX_PARTS_ITEM_ID = 0;
	/*パーツ情報配列の添字 ROUNDステータス*/
	public static final int INDEX_PARTS_ROUND_STATUS = 1;

	/**
	 * This is the stride between consecutive DE records: DE n starts at 4 + 1252 × n. The block
	 * must therefore hold at least 4 + 1252 × DE count bytes for the readers to stay inside the
	 * array.
	 */
	private static final int SIZE_DE_INFO = 1252;
	private static final int SIZE_PLU_INFO = 48;
	/**
	 * Each DE record carries exactly 24 PLU slots, and all of them are decoded. 24 × 48 = 1152
	 * bytes, which, starting at 0x10, ends at 0x490, where the expander area begins.
	 */
	private static final int COUNT_PLU_INFO = 24;
	private static final int COUNT_EXPANDER_INFO = 2;
	private static final int ELEMENT_NUMBER_EXPANDER_INFO = 2;
	/**
	 * Expander records are 24 bytes apart, but only the item ID at +0 and the integration status
	 * at +7 are decoded.
	 */
	private static final int SIZE_EXPANDER_INFO = 12 * ELEMENT_NUMBER_EXPANDER_INFO;
	private static final int COUNT_PSU_INFO = 2;
	private static final int ELEMENT_NUMBER_PARTS_INFO = 2;
	/**
	 * Parts records are 12 bytes apart; only the item ID at +0 and the round status at +6 are
	 * decoded.
	 */
	private static final int SIZE_PARTS_INFO = 6 * ELEMENT_NUMBER_PARTS_INFO;
	private static final int LENGTH_INTEG_STATUS = 1;
	private static final int LENGTH_ROUND_STATUS = 1;
	private static final int LENGTH_ITEM_ID = 4;
	private static final int LENGTH_INSIDE_TEMP = 1;
	private static final int LENGTH_OUTSIDE_TEMP = 1;
	private static final int LENGTH_DISK_KIND = 1;
	private static final int LENGTH_DISK_FACTOR_CODE = 2;
	private static final int LENGTH_DEDICATED_HS_RLUN = 2;
	private static final int LENGTH_LBA_COUNT = 8;

	/*SuppressModeの機能を有効する場合はコマンド仕様準拠のこの値で初期化する。*/
	public static final int SUPPRESS_MODE_ENABLE = 1;
	/*SuppressModeの機能を無効する場合はコマンド仕様準拠のこの値で初期化する。*/
	public static final int SUPPRESS_MODE_DISABLE = 0;

	/*DEタイプ*/

	public static final int DE_TYPE_12DE = 5;
	public static final int DE_TYPE_24DE = 6;

	/*ディスクタイプ*/

	public static final int DISK_TYPE_9GB = 1;
	public static final int DISK_TYPE_18GB = 2;
	public static final int DISK_TYPE_36GB = 3;
	public static final int DISK_TYPE_73GB = 4;
	public static final int DISK_TYPE_146GB = 5;
	public static final int DISK_TYPE_300GB = 6;
	public static final int DISK_TYPE_400GB = 7;
	public static final int DISK_TYPE_500GB = 8;
	public static final int DISK_TYPE_250GB = 9;
	public static final int DISK_TYPE_750GB = 10;
	public static final int DISK_TYPE_450GB = 11;
	public static final int DISK_TYPE_1TB = 12;
	public static final int DISK_TYPE_749GB = 13;
	public static final int DISK_TYPE_600GB = 14;
	public static final int DISK_TYPE_100G_SSD = 15;
	public static final int DISK_TYPE_200G_SSD = 16;

	/*デバイスの種類*/
	public static final int DISK_KIND_SAS = 1;
	public static final int DISK_KIND_SATA = 2;
	public static final int DISK_KIND_SSD = 3;

	/*ディスクの使用状況*/
	public static final int USAGE_UNUSED = 0x0000;
	/**
	 * The usage values are distinct single bits, and getPLUInfo reads usage from one byte at slot
	 * offset 16.
	 */
	public static final int USAGE_DATA_DISK = 0x0001;
	public static final int USAGE_HOT_SPARE_DISK = 0x0002;
	public static final int USAGE_SYSTEM_DISK = 0x0004;
	public static final int USAGE_DEDICATED_HOT_SPARE_DISK = 0x0008;

	/*Empty(Blocked状態)状態*/
	public static final int CMM_RND_STS_EMPTY = 0x0010;

	/**
	 * コンストラクタ
	 * 機能説明：
	 *   コマンドを実行しない
	 */
	protected Orcaj3eCMD_4013_Base()
	{
		// executeCMD is not called here, so every reader method depends on exParam having been set
		// before it is called.
		super();
	}

	/**
	 * コンストラクタ
	 * 機能説明：
	 *   DE番号0でコマンドを実行する
	 * <br>
	 * <br>
	 * @param ia<br/>
	 * 対象筐体のIPアドレス<br/>
	 * <br/>
	 */
	public Orcaj3eCMD_4013_Base(InetAddress ia)
			throws ETLException
	{
		this(ia, 0);
	}

	/**
	 * DE情報の取得
	 * コンストラクタ
	 * 機能説明：
	 *   抑止モード無効でコマンドを実行し、DE情報を取得する
	 * <br>
	 * <br>
	 * @param ia
	 *   <b>説明 :</b><br/>IPアドレス
	 * <br/>
	 * @param index
	 *   <b>説明 :</b><br/>DE番号
	 * <br/>
	 */
	public Orcaj3eCMD_4013_Base(InetAddress ia, int index)
			throws ETLException
	{
		// toParamByte must be static because it runs before the object exists. It places the DE
		// number and the suppress mode into the 8-byte parameter sent with code 0x4013 (16403).
		super(ia, Integer.parseInt(CMD_CODE, 16), toParamByte(index, SUPPRESS_MODE_DISABLE));
		final String methodName = "Orcaj3CMD_4013_Base(InetAddress, int)";
		TraceTool.addMethodEntranceLog(this,
									   methodName,
									   new Object[]{ia, new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);

		// The command runs inside the constructor, so a fully built instance already holds the
		// reply that the getters decode.
		this.executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * DE情報群に含まれるDE数を取得する
	 * 機能説明：
	 *   実行済みのCMCommandのエクスパラ先頭4バイトを
	 *   リトルエンディアンとして変換し、DE数として返す。
	 *   CMCommandのエクスパラが未設定の場合は
	 *   NullPointerExceptionがスローされる。
	 * <br>
	 * <br>
	 * @return       値：10進数          <br/>説明：DE情報群に含まれるDE数    <br/><br/>
	 * @exception    ETLException <br/>
	 */
	public int getDECount()
		throws ETLException
	{
		final String methodName = "getDECount";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		byte[] exParamBytes = super.getExParamBytes();

		// Each byte is masked with 0xFF before shifting so that bytes of 0x80 and above are not
		// sign-extended. For example, 05 00 00 00 yields 5, and 80 00 00 00 yields 128 rather than
		// -128.
		int intPLUCount = (exParamBytes[3] & 0x000000FF) << 24
		|(exParamBytes[2] & 0x000000FF) << 16
		|(exParamBytes[1] & 0x000000FF) << 8
		|(exParamBytes[0] & 0x000000FF) << 0;
		TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(intPLUCount)}, TraceTool.TRACE_LEVEL_COMMON);
		return intPLUCount;
	}

	/**
	 * 指定したPLU Noが存在し、Emptyでない最初のDEのDE IDを返す
	 * 機能説明：
	 *   該当するDEがない場合は-1を返す。
	 * <br>
	 * <br>
	 * @param deInfos               DE情報のリスト
	 * @param pluNo                 PLU No
	 * @return deno                 DE ID
	 * @exception  ETLException
	 */
	public static Integer getDEID(ArrayList deInfos, Integer pluNo)
		throws ETLException
	{
	    // Scans the DEs in list order, and each DE's PLU list in order. It returns the DE ID of
	    // the first PLU whose number matches and whose round status is not exactly 0x10; if none
	    // matches, the -1 created here is returned. The lists must have the shape built by
	    // getDEInfo and getPLUInfo, and a null pluNo throws NullPointerException on the next line.
	    Integer deno = new Integer(-1);
	    int pluno = pluNo.intValue();
        for (int de = 0; de < deInfos.size(); de++)
        {
          ArrayList deInfo = (ArrayList)deInfos.get(de);
          // From each DE entry, only the PLU list at INDEX_DE_PLU_INFO and the DE ID are used.
          ArrayList pluInfos = (ArrayList)deInfo.get(Orcaj3eCMD_4013_Base.INDEX_DE_PLU_INFO);
          for (int plu = 0; plu < pluInfos.size(); plu++)
          {
            ArrayList pluInfo = (ArrayList)pluInfos.get(plu);
            int disk_round = ((Integer)pluInfo.get(Orcaj3eCMD_4013_Base.INDEX_DISK_ROUND_STATUS)).intValue();
            int diskno = ((Integer)pluInfo.get(Orcaj3eCMD_4013_Base.INDEX_PLU_NO)).intValue();
            // Example: if DE 0 holds PLU 5 with round status 0x10 and DE 1 holds PLU 5 with status
            // 0x00, DE 0 is skipped and DE 1's ID is returned. The test is equality, so any other
            // status value counts as present.
            if(disk_round != Orcaj3eCMD_4013_Base.CMM_RND_STS_EMPTY
                    && diskno == pluno)
              return (Integer)deInfo.get(Orcaj3eCMD_4013_Base.INDEX_DE_ID);
          }
        }
	    return deno;
	}

	/**
    * DE情報のリストを取得する
    * 機能説明：
    *   実行済みのCMCommandのエクスパラに格納されている
    *   DE情報群をDE数分のリストにする。
    *   CMCommandのエクスパラが未設定の場合はNullPointerExceptionが
    *   スローされる。
    * <br>
    * <br>
    * @return             つぎの要素を持つArrayList<br>
    *                     <b>説明 :</b> DE情報のリスト<br>
    *                     <b>備考 :</b>
    *                     <li>DE分繰り返す</li>
    *                     <li>{ArrayList, ArrayList, ...}</li>
    * @exception     ETLException
    */
    public ArrayList getDEInfoList() throws ETLException
	{
	    final String methodName = "getDEInfoList";
	    TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

	    ArrayList deInfoList = new ArrayList(0);
        // getDECount is called again on every pass, which re-decodes the first 4 bytes. A count of
        // 0 yields an empty list, and each getDEInfo call repeats the range check.
        for(int deIndex = 0; deIndex < this.getDECount(); deIndex++)
            deInfoList.add(this.getDEInfo(deIndex));

        TraceTool.addMethodExitLog(this, methodName, new Object[]{deInfoList}, TraceTool.TRACE_LEVEL_COMMON);
        return deInfoList;
	}

	/**
	 * 指定したDEのDE情報を取得する
	 * <br>
	 * @param deIndex  DE数範囲内の配列添え字
	 * @return         {DEItemID, DE ID, DE TYPE, 統合状態, PLU情報リスト,
	 *                 Expander情報リスト, パーツ情報リスト, 内部温度, 外部温度}
	 * @exception      ETLException DE数範囲外の場合
	 */
	public ArrayList getDEInfo(int deIndex)
			throws ETLException
	{
		final String methodName = "getDEInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(deIndex)}, TraceTool.TRACE_LEVEL_COMMON);
		ArrayList deInfo = new ArrayList(0);
		// The header fields sit at record offsets 0 (4-byte item ID), 4 (DE ID), 5 (DE type) and 6
		// (integration status). DE 1 therefore starts at byte 1256, and its DE ID is at byte 1260.
		byte[] exParamBytes = super.getExParamBytes();
		// Valid indexes run from 0 to DE count − 1; any other index raises ETLException 9032, with
		// the index in the message, before any record byte is read.
		if(deIndex < 0
				|| (deIndex >= this.getDECount()))
		{
			throw new ETLException(9032,
					new Object[]{ "Invalid Array Index DE.(" + deIndex + ")",
								  methodName });
		}

		// DE情報の先頭まで
		int offset = OFFSET_DE_INFO + (SIZE_DE_INFO * deIndex);
		//DEItemID(srcStart=offset + OFFSET_DE_ITEMID, bytes=4)
		deInfo.add(new Integer(
				(exParamBytes[offset + OFFSET_DE_ITEMID + 3] & 0x000000FF) << 24
				|(exParamBytes[offset + OFFSET_DE_ITEMID + 2] & 0x000000FF) << 16
				|(exParamBytes[offset + OFFSET_DE_ITEMID + 1] & 0x000000FF) << 8
				|(exParamBytes[offset + OFFSET_DE_ITEMID + 0] & 0x000000FF) << 0));
		//DE ID(srcStart=offset + OFFSET_DE_ID, bytes=1)
		deInfo.add(new Integer(
				exParamBytes[offset + OFFSET_DE_ID] & 0x000000FF));
		//DE TYPE(srcStart=offset + OFFSET_DE_TYPE, bytes=1)
		deInfo.add(new Integer(
				exParamBytes[offset + OFFSET_DE_TYPE] & 0x000000FF));
		//統合状態(srcStart=offset + OFFSET_DE_INTEG_STATUS, bytes=1)
		deInfo.add(new Integer(
				exParamBytes[offset + OFFSET_DE_INTEG_STATUS] & 0x000000FF));
		//PLU情報
		ArrayList pluInfos = new ArrayList(COUNT_PLU_INFO);
		// Entries are appended in the order fixed by INDEX_DE_ITEMID through
		// INDEX_DE_OUTSIDE_TEMP, and callers index the list with those constants, so reordering
		// these adds would break them. getPLUInfo repeats the DE range check on each of its 24
		// calls.
		for(int i = 0; i < COUNT_PLU_INFO; i++)
		{
			pluInfos.add(this.getPLUInfo(deIndex, i));
		}
		deInfo.add(pluInfos);
		//Expander情報
		ArrayList expInfos = new ArrayList(COUNT_EXPANDER_INFO);
		// The expander and parts helpers do no range checks of their own; they rely on the DE
		// check above and on loop bounds of 2.
		for(int i = 0; i < COUNT_EXPANDER_INFO; i++)
		{
			expInfos.add(this.getExpanderInfo(deIndex, i));
		}
		deInfo.add(expInfos);
		//パーツ情報
		ArrayList psuInfos = new ArrayList(COUNT_PSU_INFO);
		for(int i = 0; i < COUNT_PSU_INFO; i++)
		{
			psuInfos.add(this.getPsuInfo(deIndex, i));
		}
		deInfo.add(psuInfos);
		//内部温度(srcStart=offset + OFFSET_DE_INSIDE_TEMP, bytes=1)
		deInfo.add(new Integer(
				Endian.convertLittleEndianToInt(exParamBytes, (offset + OFFSET_DE_INSIDE_TEMP), LENGTH_INSIDE_TEMP)));
		//外部温度(srcStart=offset + OFFSET_DE_OUTSIDE_TEMP, bytes=1)
		deInfo.add(new Integer(
				Endian.convertLittleEndianToInt(exParamBytes, (offset + OFFSET_DE_OUTSIDE_TEMP), LENGTH_OUTSIDE_TEMP)));
		TraceTool.addMethodExitLog(this, methodName, new Object[]{deInfo}, TraceTool.TRACE_LEVEL_COMMON);
		return deInfo;
	}

	/**
    * PLU情報を取得する
    * 機能説明：
    *   実行済みのCMCommandのエクスパラに格納されている
    *   指定したDE・PLUのPLU情報をリストにする。
    *   CMCommandのエクスパラが未設定の場合はNullPointerExceptionが
    *   スローされる。
    * <br>
    * <br>
    * @param deIndex    DE数範囲内の配列添え字
    * @param plusIndex  0-23:PLU情報の配列添え字
    * @return     下記の内容となる配列参照
    *                 {PLUItemID           Integer
    *                 plu.no               Integer
    *                 slotNo               Integer
    *                 diskType             Integer
    *                 rawStatus            Integer
    *                 roundStatus          Integer
    *                 deviceKind           Integer
    *                 factorCode           Integer
    *                 dedicatedHsRlun      Integer
    *                 usage                Integer
    *                 rlun                 Integer
    *                 revision             Integer
    *                 wwn                  String
    *                 lbaCount             Long}
    * @exception     ETLException         DE数またはPLU数範囲外の場合
    */
	public ArrayList getPLUInfo(int deIndex, int plusIndex)
			throws ETLException
	{
		final String methodName = "getPLUInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(deIndex), new Integer(plusIndex)}, TraceTool.TRACE_LEVEL_COMMON);
		// The returned list follows the INDEX_DISK_* order. The fields sit at these slot offsets:
		// 0 item ID (4 bytes), 4 PLU number (2), 6 slot, 7 disk type, 8 raw status (2), 10 round
		// status, 11 device kind, 12 factor code (2), 14 dedicated hot-spare RLUN (2), 16 usage
		// (one byte read), 18 RLUN (2), 20 revision (4), 24 WWN (8) and 32 LBA count (8).
		ArrayList intPLUInfo = new ArrayList(0);
		byte[] bytesPLUInfo = null;
		byte[] exParamBytes;

		// The offset is the sum of the record start, the 0x10 start of the PLU area and 48 bytes
		// per slot. For DE 1, slot 2 it is 4 + 1252 + 16 + 96 = 1368, so the PLU number sits at
		// 1372 and the WWN at 1392.
		int offset = 0;

		exParamBytes = super.getExParamBytes();
		if(deIndex < 0
				|| (deIndex >= this.getDECount()))
		{
			throw new ETLException(9032,
					new Object[]{ "Invalid Array Index DE.(" + deIndex + ")",
								  methodName });
		}
		// Slots run from 0 to 23; an index outside that range raises ETLException 9032 even when
		// the DE index is valid.
		if(plusIndex < 0
				|| (plusIndex >= COUNT_PLU_INFO))
		{
			throw new ETLException(9032,
					new Object[]{ "Invalid Array Index PLU.(" + plusIndex + ")",
								  methodName });
		}

		// DE情報の先頭まで
		offset += OFFSET_DE_INFO + (SIZE_DE_INFO * deIndex);
		// PLU情報領域の先頭まで
		offset += OFFSET_DE_PLU_INFO;
		// 指定した添え字のPLU情報の先頭まで
		offset += SIZE_PLU_INFO * plusIndex;
		//PLUItemID(srcStart=offset+OFFSET_DISK_ITEMID, bytes=4)
		intPLUInfo.add(new Integer(
				(exParamBytes[offset + OFFSET_DISK_ITEMID + 3] & 0x000000FF) << 24
				|(exParamBytes[offset + OFFSET_DISK_ITEMID + 2] & 0x000000FF) << 16
				|(exParamBytes[offset + OFFSET_DISK_ITEMID + 1] & 0x000000FF) << 8
				|(exParamBytes[offset + OFFSET_DISK_ITEMID + 0] & 0x000000FF) << 0));
		//plu.no(srcStart=offset+OFFSET_PLU_NO, bytes=2)
		intPLUInfo.add(new Integer(
				((exParamBytes[offset + OFFSET_PLU_NO + 1] & 0x000000FF) << 8)
				| ((exParamBytes[offset + OFFSET_PLU_NO + 0] & 0x000000FF) << 0)));
		//slotNo(srcStart=offset + OFFSET_DISK_SLOT_NO, bytes=1)
		intPLUInfo.add(new Integer(
				exParamBytes[offset + OFFSET_DISK_SLOT_NO] & 0x000000FF));
		//diskType(srcStart=offset + OFFSET_DISK_TYPE, bytes=1)
		intPLUInfo.add(new Integer(
				exParamBytes[offset + OFFSET_DISK_TYPE] & 0x000000FF));
		//rawStatus(srcStart=offset + OFFSET_DISK_RAW_STATUS, bytes=2)
		intPLUInfo.add(new Integer(
				((exParamBytes[offset + OFFSET_DISK_RAW_STATUS + 1] & 0x000000FF) << 8)
					| ((exParamBytes[offset + OFFSET_DISK_RAW_STATUS + 0] & 0x000000FF) << 0)));
		//roundStatus(srcStart=offset + OFFSET_DISK_ROUND_STATUS, bytes=1)
		intPLUInfo.add(new Integer(
				exParamBytes[offset + OFFSET_DISK_ROUND_STATUS] & 0x000000FF));
		//deviceKind(srcStart=offset + OFFSET_DISK_KIND, bytes=1)
		intPLUInfo.add(new Integer(
				Endian.convertLittleEndianToInt(exParamBytes, (offset + OFFSET_DISK_KIND), LENGTH_DISK_KIND)));
		//factorCode(srcStart=offset + OFFSET_DISK_FACTOR_CODE, bytes=2)
		intPLUInfo.add(new Integer(
				Endian.convertLittleEndianToInt(exParamBytes, (offset + OFFSET_DISK_FACTOR_CODE), LENGTH_DISK_FACTOR_CODE)));
		//dedicatedHsRlun(srcStart=offset + OFFSET_DEDICATED_HS_RLUN, bytes=2)
		intPLUInfo.add(new Integer(
				Endian.convertLittleEndianToInt(exParamBytes, (offset + OFFSET_DEDICATED_HS_RLUN), LENGTH_DEDICATED_HS_RLUN)));
		//usage(srcStart=offset + OFFSET_USAGE, bytes=1)
		intPLUInfo.add(new Integer(
				exParamBytes[offset + OFFSET_USAGE] & 0x000000FF));
		//rlun(srcStart=offset + OFFSET_RLUN, bytes=2)
		intPLUInfo.add(new Integer(
				((exParamBytes[offset + OFFSET_RLUN + 1] & 0x000000FF) << 8)
					| ((exParamBytes[offset + OFFSET_RLUN + 0] & 0x000000FF) << 0)));
		//revision(srcStart=offset + OFFSET_REVISION, bytes=4)
		intPLUInfo.add(new Integer(
				(exParamBytes[offset + OFFSET_REVISION + 3] & 0x000000FF) << 24
				|(exParamBytes[offset + OFFSET_REVISION + 2] & 0x000000FF) << 16
				|(exParamBytes[offset + OFFSET_REVISION + 1] & 0x000000FF) << 8
				|(exParamBytes[offset + OFFSET_REVISION + 0] & 0x000000FF) << 0));
		//WWN(srcStart=offset + OFFSET_WWN, bytes=8)
		bytesPLUInfo = new byte[8];
		// The 8 WWN bytes are copied unchanged into a fresh array and passed to
		// CMCommand.bytesToString, so the WWN is the only String entry.
		for(int i = 0; i < bytesPLUInfo.length; i++)
		{
			bytesPLUInfo[i] = exParamBytes[offset + OFFSET_WWN + i];
		}
		intPLUInfo.add(CMCommand.bytesToString(bytesPLUInfo));
		//LBAcount(srcStart=offset + OFFSET_LBA_COUNT, bytes=8)
		intPLUInfo.add(new Long(
				Endian.convertLittleEndianToLong(exParamBytes, (offset + OFFSET_LBA_COUNT), LENGTH_LBA_COUNT)));
		TraceTool.addMethodExitLog(this, methodName, new Object[]{intPLUInfo}, TraceTool.TRACE_LEVEL_COMMON);
		return intPLUInfo;
	}

	//EXP情報を取得する
	private ArrayList getExpanderInfo(int deIndex, int expIndex)
    throws ETLException
{
	final String methodName = "getExpanderInfo(int,int)";
	TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(deIndex), new Integer(expIndex)}, TraceTool.TRACE_LEVEL_COMMON);
	ArrayList expInfo = new ArrayList(ELEMENT_NUMBER_EXPANDER_INFO);
	byte[] exParamBytes;
	// Example: DE 0, expander 1 gives 4 + 0 + 1168 + 24 = 1196, so the integration status is read
	// from byte 1203.
	int offset =
	    OFFSET_DE_INFO
	        + SIZE_DE_INFO * deIndex
	        + OFFSET_EXPANDER_INFO
	        + SIZE_EXPANDER_INFO * expIndex;
	exParamBytes = super.getExParamBytes();
	//ItemID(srcStart=offset + OFFSET_EXPANDER_ITEM_ID, bytes=4)
	expInfo.add(
	    new Integer(
	        Endian.convertLittleEndianToInt(
	            exParamBytes,
	            (offset + OFFSET_EXPANDER_ITEM_ID),
	            LENGTH_ITEM_ID)));
	//IntegStatus(srcStart=offset + OFFSET_EXPANDER_INTEG_STATUS, bytes=1)
	expInfo.add(
	    new Integer(
	        Endian.convertLittleEndianToInt(
	            exParamBytes,
	            (offset + OFFSET_EXPANDER_INTEG_STATUS),
	            LENGTH_INTEG_STATUS)));
	TraceTool.addMethodExitLog(this, methodName, new Object[]{expInfo}, TraceTool.TRACE_LEVEL_COMMON);
	return expInfo;
}

	//PSU情報を取得する
	private ArrayList getPsuInfo(int deIndex, int psuIndex)
    throws ETLException
{
	// Computes the absolute start of the parts record and leaves the decoding to getPartsInfo. For
	// DE 0, PSU 1 that start is 4 + 1216 + 12 = 1232, with the round status at 1238.
	final String methodName = "getPsuInfo(int,int)";
	TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(deIndex), new Integer(psuIndex)}, TraceTool.TRACE_LEVEL_COMMON);
	// 指定したDE・PSUのパーツ情報を取得する
	ArrayList partsInfo =
	    getPartsInfo(
	        (OFFSET_DE_INFO + SIZE_DE_INFO * deIndex + OFFSET_PSU_INFO + SIZE_PARTS_INFO * psuIndex));
	TraceTool.addMethodExitLog(this, methodName, new Object[]{partsInfo}, TraceTool.TRACE_LEVEL_COMMON);
	return partsInfo;
}

	//パーツ情報を取得する
	private ArrayList getPartsInfo(int offset)
    throws ETLException
{
	// Takes an absolute offset into the reply rather than indexes, so it does no range check. It
	// reads the item ID at offset and the round status at offset + 6.
	final String methodName = "getPartsInfo(int)";
	TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(offset)}, TraceTool.TRACE_LEVEL_COMMON);
	ArrayList partsInfo = new ArrayList(ELEMENT_NUMBER_PARTS_INFO);
	byte[] exParamBytes;
	exParamBytes = super.getExParamBytes();
	//ItemID(srcStart=offset + OFFSET_PARTS_ITEM_ID, bytes=4)
	partsInfo.add(
	    new Integer(
	        Endian.convertLittleEndianToInt(
	            exParamBytes,
	            (offset + OFFSET_PARTS_ITEM_ID),
	            LENGTH_ITEM_ID)));
	//RoundStatus(srcStart=offset + OFFSET_PARTS_ROUND_STATUS, bytes=1)
	partsInfo.add(
	    new Integer(Endian.convertLittleEndianToInt(
	        exParamBytes,
	        (offset + OFFSET_PARTS_ROUND_STATUS),
	        LENGTH_ROUND_STATUS)));
	TraceTool.addMethodExitLog(this, methodName, new Object[]{partsInfo}, TraceTool.TRACE_LEVEL_COMMON);
	return partsInfo;
}

	/**
   * ExParamに設定するbyte[]をつくる
   * 機能説明：
   * <br>
   * <br>
   * @param deIndex  <br/>
   * <b>説明 :</b><br/>
   * 先頭1バイトに設定する値<br/>
   * <br/>
   * @param suppressEnable <br/>
   * <b>説明 :</b><br/>
   * 抑止モード指定(4バイト、リトルエンディアン)
   * <br/>
   */
	protected static byte[] toParamByte(int deIndex, int suppressEnable)
	{
		final String methodName = "toParamByte";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_4013_Base.class, methodName, new Object[]{new Integer(deIndex), new Integer(suppressEnable)}, TraceTool.TRACE_LEVEL_COMMON);
		// Bytes 0–3 carry the DE number with only its low byte kept, and bytes 4–7 carry the
		// suppress mode little-endian. For example, deIndex 2 and suppressEnable 1 give 02 00 00
		// 00 01 00 00 00. deIndex 300 keeps 300 & 0xFF = 44, so byte 0 is 0x2C.
		byte[] result = new byte[8];

		// リトルエンディアンで格納する
		result[0] = (byte)(deIndex & 0x000000FF);
		result[1] = 0;
		result[2] = 0;
		result[3] = 0;

		// Unsigned shifts plus masking split the int into four bytes, lowest first.
		result[4] = (byte)(suppressEnable >>> 0 & 0x000000FF);
		result[5] = (byte)(suppressEnable >>> 8 & 0x000000FF);
		result[6] = (byte)(suppressEnable >>> 16 & 0x000000FF);
		result[7] = (byte)(suppressEnable >>> 24 & 0x000000FF);
		TraceTool.addMethodExitLog(Orcaj3CMD_4013_Base.class, methodName, new Object[]{result}, TraceTool.TRACE_LEVEL_COMMON);
		return result;
	}
}
