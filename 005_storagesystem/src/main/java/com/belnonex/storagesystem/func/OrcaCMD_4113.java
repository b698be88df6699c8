/*
 * Runs command 0x4113 through executeCMD when constructed and decodes the reply bytes from
 * getExParamBytes into per-RAID-group lists of five Integers: RLU number, flag, schedule number,
 * motor status and command flag. The reply holds a two-byte count at offset 0 and 8-byte records
 * from offset 8. getRluEcologyInfoList reads the count once, decodes each record with
 * getRluEcologyInfo, and orders the records by RLU number with repeated numbers appended last. The
 * static helpers then work on such a list in place: isScheduleAllocated searches the schedule
 * numbers, and setScheduleOne, setModeOne and releaseScheduleOne rewrite the flag and schedule
 * number of the first entry whose RLU number matches.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcaEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * ストレージと直接通信してデータを取得するfunctionクラス<br>
 * [機能概要]<br>
 * OrcaOSに対して「4113 Read RLU Ecology Info」を実行し、<br>
 * データ取得を行う<br>
 */
public class OrcaCMD_4113 extends CMCommand
implements OrcaEcologyModeDefines {
	/** Cmdコード */
	private static final String CMD_CODE = "4113";

	/** RLU個数 */
	private static final int OFFSET_RLU_COUNT = 0;
	/** RLUエココネ情報 */
	private static final int OFFSET_RLU_ECOLOGY_INFO = 8;

	/** RLU番号位置(RLUエココネ情報の相対位置) */
	private static final int OFFSET_RLU_NO = 0;
	/** フラグ位置(RLUエココネ情報の相対位置) */
	private static final int OFFSET_FLAG = 2;
	/** スケジュールNo位置(RLUエココネ情報の相対位置) */
	private static final int OFFSET_SCHEDULE_NO = 3;
	/** モータ状態位置(RLUエココネ情報の相対位置) */
	private static final int OFFSET_MOTOR_STATUS = 4;
	/** コマンドフラグ位置(RLUエココネ情報の相対位置) */
	private static final int OFFSET_COMMAND_FLAG = 5;	// 6byte以降予備部

	/** RLUエココネ情報に含まれる要素数 */
	private static final int ELEMENT_NUMBER_RLU_ECOLOGY_INFO = 4; // RLU番号、 フラグ、 スケジュールNo、 モータ状態 の4つ

	/** エココネ情報サイズ */
	private static final int SIZE_RLU_ECOLOGY_INFO = 8;

	/**
	 * コンストラクタ<br>
	 * [機能概要]<br>
	 * インスタンス化して、コマンド実行
	 * 
	 * @param addr OrcaOSに対するIPアドレス
	 * @throws ETLException コマンド実行失敗
	 */
	public OrcaCMD_4113(InetAddress addr)
	throws ETLException {

		// The command number parsed from the hex code string is 0x4113, or 16659; executeCMD below
		// runs the command before any getter can read the reply.
		super(addr, Integer.parseInt(CMD_CODE, 16));

		String METHOD_NAME = "OrcaCMD_4113";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{addr}, TraceTool.TRACE_LEVEL_COMMON);
		// Cmdコマンド実行
		executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * RLU個数取得メソッド<br>
	 * [機能概要]<br>
	 * CMD_4113レスポンスデータからRLU個数取得
	 * @return RLU個数
	 * @throws ETLException コマンドエラー
	 */
	public int getRluCount()
	throws ETLException {

		// The count comes from the first two reply bytes; a count of zero gives an empty list from
		// getRluEcologyInfoList.
		TraceTool.addMethodEntranceLog(this, "getRluCount()", null, TraceTool.TRACE_LEVEL_COMMON);

		// エンディアン変換
		int rluCount = Endian.convertLittleEndianToInt(super.getExParamBytes(), OFFSET_RLU_COUNT, 2);

		TraceTool.addMethodExitLog(this, "getRluCount()", new Object[]{new Integer(rluCount)}, TraceTool.TRACE_LEVEL_COMMON);
		return rluCount;
	}

	/**
	 * エココネ情報取得メソッド<br>
	 * [機能概要]<br>
	 * CMD_4113レスポンスデータからエココネ情報取得
	 * 
	 * @return エココネ情報リスト
	 * @throws ETLException コマンドエラー
	 */
	public ArrayList getRluEcologyInfoList()
	throws ETLException {

		TraceTool.addMethodEntranceLog(this, "getRluEcologyInfoList()", null, TraceTool.TRACE_LEVEL_COMMON);

		// RLU個数取得
		int rluCount = getRluCount();

		// RLU番号毎のエココネ情報を一時保持(ソート後再格納用)
		TreeMap   sortedRluEcologyInfo = new TreeMap();	// 正常エココネ情報(ソート後)
		// The TreeMap keeps the first record for each RLU number in ascending order; records whose
		// number is already present collect here, in reply order.
		ArrayList duplRluEcologyInfo   = new ArrayList();		// 重複エココネ情報(ソート前)
		ArrayList ret;									// 戻り値

		// RLU個数単位に繰り返し
		// エココネ情報取得
		for(int i = 0; i < rluCount; i++) {
			ArrayList rluEcologyInfo = getRluEcologyInfo(i);							// エココネ情報取得
			// Element 0 is the RLU number as an Integer, which is the key the TreeMap sorts on.
			Integer   id      = (Integer)rluEcologyInfo.get(0);							// RLU番号取得
			// エココネ情報格納
			if(sortedRluEcologyInfo.containsKey(id)) {
				// RLU番号の重複があった場合
				duplRluEcologyInfo.add(rluEcologyInfo);
			} else {
				// RLU番号の重複がない場合
				sortedRluEcologyInfo.put(id, rluEcologyInfo);
			}

		} // end for

		// ソートされた情報をリストにコピー
		ret = new ArrayList(sortedRluEcologyInfo.values());
		
		// 重複したエココネ情報を格納
		ret.addAll(duplRluEcologyInfo);

		TraceTool.addMethodExitLog(this, "getRluEcologyInfoList()", new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		// Example: records for RLU 4, 1, 4 in reply order come back as RLU 1, then the first RLU
		// 4, then the second RLU 4.
		return ret;
	}


	/**
	 * エココネ取得メソッド<br>
	 * [機能概要]<br>
	 * CMD_4113レスポンスデータからエココネ情報のうち、1つのRAIDGp分を取得する。<br>
	 *
	 * @param rluIndex RLUエココネ情報のインデックス
	 * @return エココネ情報リスト
	 * @throws ETLException 取得失敗
	 */
	private ArrayList getRluEcologyInfo(int rluIndex)
	throws ETLException {

		// No index check is made here; the loop bound in getRluEcologyInfoList is the only limit
		// on rluIndex.
		TraceTool.addMethodEntranceLog(this, "getRluEcologynfo(int)", new Object[]{new Integer(rluIndex)}, TraceTool.TRACE_LEVEL_COMMON);

		// 返値
		ArrayList ecologyInfo = new ArrayList(ELEMENT_NUMBER_RLU_ECOLOGY_INFO);

		// エンディアン変換
		byte[] exParamBytes = super.getExParamBytes();
		// Records are 8 bytes long from offset 8, so index 3 starts at byte 32: RLU number in
		// bytes 32 and 33, flag 34, schedule number 35, motor status 36 and command flag 37, with
		// bytes 38 and 39 not read.
		int rluOffset = OFFSET_RLU_ECOLOGY_INFO + (rluIndex * SIZE_RLU_ECOLOGY_INFO);

		int rlun = Endian.convertLittleEndianToInt(exParamBytes, rluOffset + OFFSET_RLU_NO, 2);
		ecologyInfo.add(new Integer(rlun));
		int flag = Endian.convertLittleEndianToInt(exParamBytes, rluOffset + OFFSET_FLAG, 1);
		ecologyInfo.add(new Integer(flag));
		int scheduleNo = Endian.convertLittleEndianToInt(exParamBytes, rluOffset + OFFSET_SCHEDULE_NO, 1);
		ecologyInfo.add(new Integer(scheduleNo));
		int motorStatus = Endian.convertLittleEndianToInt(exParamBytes, rluOffset + OFFSET_MOTOR_STATUS, 1);
		ecologyInfo.add(new Integer(motorStatus));
		// The list was sized for four elements but grows to take this fifth one; the static
		// helpers below use positions 0, 1 and 2 only.
		int commandFlag = Endian.convertLittleEndianToInt(exParamBytes, rluOffset + OFFSET_COMMAND_FLAG, 1);
		ecologyInfo.add(new Integer(commandFlag));

		TraceTool.addMethodExitLog(this, "getRluEcologynfo(int)", new Object[]{ecologyInfo}, TraceTool.TRACE_LEVEL_COMMON);

		return ecologyInfo;
	}

	/**
	 * 割り当て済みスケジュールチェックメソッド<br>
	 * [機能概要]<br>
	 * 割り当て済みスケジュールであるかチェックする。<br>
	 * 
	 * @param pResponseNo 対象スケジュール番号
	 * @param plst エココネ情報リスト
	 * @return 割り当て済みの場合true
	 */
	protected static boolean isScheduleAllocated(int pResponseNo,
										ArrayList plst)
	{
		String METHOD_NAME = "isScheduleAllocated";
		TraceTool.addMethodEntranceLog(OrcaCMD_4113.class, METHOD_NAME,
				new Object[]{ 
				new Integer(pResponseNo), 
				plst 
		},TraceTool.TRACE_LEVEL_COMMON);

		// ----------------------------------------------
		// plstに中にpResponseNoが含まれていなければfalseを返す
		// ----------------------------------------------
		for(int i = 0;i < plst.size();i++)
			if( ((Integer)((ArrayList)plst.get(i)).get(2)).intValue() == pResponseNo )
				return true;

		// Reached only when no entry's schedule number (element 2) equals pResponseNo, including
		// when the list is empty; a match returns true at once. Entries freed by
		// releaseScheduleOne hold 0xFF there, so a search for 255 matches them.
		TraceTool.addMethodExitLog(OrcaCMD_4113.class, METHOD_NAME,
				new Object[]{ Boolean.FALSE }, TraceTool.TRACE_LEVEL_COMMON);
		return false;
	}

	/**
	 * スケジュール割当てメソッド<br>
	 * [機能概要]<br>
	 * スケジュールを割り当てる。<br>
	 * 
	 * @param pRAIDGpNo 対象RAIDGpNo
	 * @param pResponseNo 対象スケジュール番号
	 * @param plst エココネ情報リスト
	 * @throws ETLException コマンドエラー
	 */
	protected static void setScheduleOne(int pRAIDGpNo,
								  int pResponseNo,
								  ArrayList plst)
	throws ETLException
	{
		String METHOD_NAME = "setScheduleOne";
		TraceTool.addMethodEntranceLog(OrcaCMD_4113.class, METHOD_NAME, new Object[]{
				new Integer(pRAIDGpNo),
				new Integer(pResponseNo),
				plst
		},TraceTool.TRACE_LEVEL_FUNCTION_EX);

		// ----------------------------------------------
		// plstの中からpRAIDGpNoを検索して、指定したRAIDGpのスケジュールNo(2)
		// をpResponseNoで上書きする
		// ----------------------------------------------
		int i;
		// Only the first entry with a matching RLU number is changed; in a list from
		// getRluEcologyInfoList, that is the entry in the sorted part, ahead of any duplicates.
		for( i = 0;i < plst.size();i++)
		{
			// Element 0 is the RLU number; the entries are the caller's own lists, so the edits
			// below change the caller's list in place.
			if( ((Integer)(((ArrayList)plst.get(i)).get(0))).intValue() == pRAIDGpNo )
			{
				// flagを0x01(設定中)にする
				((ArrayList)plst.get(i)).set(1,new Integer(0x01));
				// スケジュールNo.をpResponseNoにする
				((ArrayList)plst.get(i)).set(2,new Integer(pResponseNo));
				// Leaving the loop by break keeps i below the list size, which is how the check
				// after the loop tells a match from no match.
				break;
			}
		}

		// 指定したRAIDGrpNoがない場合
		if( i>= plst.size() )
		{
			// A missing RAID group number is only traced; nothing is thrown and the list is left
			// unchanged.
			TraceTool.addTraceLog(OrcaCMD_4113.class, METHOD_NAME,
					"This RAID Group No. does not exist in 0x4113:Read RLU Ecology Info. [rlun=" + pRAIDGpNo + "]", TraceTool.TRACE_LEVEL_FUNCTION_EX);
		}

		TraceTool.addMethodExitLog(OrcaCMD_4113.class, METHOD_NAME,
				null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
	}

	/**
	 * 動作モード変更メソッド<br>
	 * [機能概要]<br>
	 * 動作モードを変更する。<br>
	 * 
	 * @param pRAIDGpNo 対象RAIDGpNo
	 * @param pMode 対象動作モード
	 * @param plst エココネ情報リスト
	 * @throws ETLException コマンドエラー
	 */
	protected static void setModeOne(int pRAIDGpNo,
									int pMode,
									ArrayList plst)
	throws ETLException
	{
		String METHOD_NAME = "setModeOne";
		TraceTool.addMethodEntranceLog(OrcaCMD_4113.class, METHOD_NAME, new Object[]{
				new Integer(pRAIDGpNo),
				new Integer(pMode),
				plst
		},TraceTool.TRACE_LEVEL_FUNCTION_EX);

		// ----------------------------------------------
		// plstの中からpRAIDGpNoを検索して、指定したRAIDGpのモード(1)
		// をpModeで上書きする
		// ----------------------------------------------
		int i;
		// Unlike setScheduleOne, only the flag at element 1 is replaced, by pMode, and the
		// schedule number at element 2 keeps its value.
		for( i = 0;i < plst.size();i++)
		{
			if( ((Integer)(((ArrayList)plst.get(i)).get(0))).intValue() == pRAIDGpNo )
			{
				// flagをpModeにする
				((ArrayList)plst.get(i)).set(1,new Integer(pMode));
				break;
			}
		}

		// 指定したRAIDGrpNoがない場合
		if( i >= plst.size() )
		{
			// As in setScheduleOne, an unknown number only writes a trace, and the method returns
			// normally.
			TraceTool.addTraceLog(OrcaCMD_4113.class, METHOD_NAME,
					"This RAID Group No. does not exist in 0x4113:Read RLU Ecology Info. [rlun=" + pRAIDGpNo + "]", TraceTool.TRACE_LEVEL_FUNCTION_EX);
		}

		TraceTool.addTraceLog(OrcaCMD_4113.class, METHOD_NAME, "end", TraceTool.TRACE_LEVEL_FUNCTION_EX);
		TraceTool.addMethodExitLog(OrcaCMD_4113.class, METHOD_NAME,
				null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
	}
	
	
	/**
	 * スケジュール解放メソッド<br>
	 * [機能概要]<br>
	 * スケジュールを解放する。<br>
	 * 
	 * @param pRAIDGpNo 対象RAIDGpNo
	 * @param plst エココネ情報リスト
	 * @throws ETLException コマンドエラー
	 */
	protected static void releaseScheduleOne(int pRAIDGpNo,
									  ArrayList plst)
	throws ETLException
	{
		String METHOD_NAME = "releaseScheduleOne";
		TraceTool.addMethodEntranceLog(OrcaCMD_4113.class, METHOD_NAME, new Object[]{
				new Integer(pRAIDGpNo),
				plst
		},TraceTool.TRACE_LEVEL_FUNCTION_EX);

		// ----------------------------------------------
		// plstの中からpRAIDGpNoを検索して、指定したRAIDGpのフラグ(1)と
		// スケジュールNo(2)を未設定に戻す
		// ----------------------------------------------
		int i;
		// The first entry with a matching RLU number gets flag 0x00 and schedule number 0xFF;
		// setScheduleOne writes flag 0x01 and a chosen number into the same two positions.
		for( i = 0;i < plst.size();i++)
		{
			if( ((Integer)(((ArrayList)plst.get(i)).get(0))).intValue() == pRAIDGpNo )
			{
				// flagを0x00(未設定)にする
				((ArrayList)plst.get(i)).set(1,new Integer(0x00));
				// スケジュールNo.を0xFFにする
				((ArrayList)plst.get(i)).set(2,new Integer(0xFF));
				break;
			}
		}

		// 指定したRAIDGrpNoがない場合
		if( i >= plst.size() )
		{
			// An unknown number is traced, and the list stays as it was.
			TraceTool.addTraceLog(OrcaCMD_4113.class, METHOD_NAME,
					"This RAID Group No. does not exist in 0x4113:Read RLU Ecology Info. [rlun=" + pRAIDGpNo + "]", TraceTool.TRACE_LEVEL_FUNCTION_EX);
		}

		TraceTool.addMethodExitLog(OrcaCMD_4113.class, METHOD_NAME,
				null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
	}
}
