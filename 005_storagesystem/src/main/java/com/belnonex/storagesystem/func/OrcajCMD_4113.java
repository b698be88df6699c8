/*
 * Issues command 0x4113 to a device on construction and decodes the reply into per-RLU ecology
 * records: a 2-byte RLU count at byte 0, then 8-byte entries from byte 8. getRluEcologyInfo turns
 * one entry into a five-element ArrayList of Integers: RLU number, flag, schedule number, motor
 * status and command flag. getRluEcologyInfoList collects all entries sorted by RLU number. The
 * three static helpers edit such a list in place: each finds the first entry whose element 0
 * matches an RLU number and rewrites its flag or schedule values.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * [0x4113] 環境効率化モード情報参照コマンド
 *
 */
public class OrcajCMD_4113 extends CMCommand implements OrcajEcologyModeDefines {

	/**
	 * コマンドコード
	 */
	private static final String CMD_CODE = "4113";
	
	/**
	 * RLU数のオフセット
	 */
	private static final int OFFSET_RLU_COUNT = 0;
	
	/**
	 * RLU環境効率化情報テーブルのオフセット
	 */
	private static final int OFFSET_RLU_ECOLOGY_INFO = 8;
	
	/**
	 * RLU環境効率化情報テーブル エントリ
	 */
	private static final int ELEMENT_NUMBER_RLU_ECOLOGY_INFO = 4;
	
	/**
	 * RLUN
	 */
	private static final int OFFSET_RLU_NO = 0;
	
	/**
	 * 環境効率化モード:フラグ
	 */
	private static final int OFFSET_FLAG = 2;
	
	/**
	 * 環境効率化モード情報:予約スケジュール番号
	 */
	private static final int OFFSET_SCHEDULE_NO = 3;
	
	/**
	 * 環境効率化:モータ動作状態
	 */
	private static final int OFFSET_MOTOR_STATUS = 4;
	
	/**
	 * コマンド実行フラグ
	 */
	private static final int OFFSET_COMMAND_FLAG = 5;
	
	/**
	 * RLU環境効率化情報サイズ
	 */
	private static final int SIZE_RLU_ECOLOGY_INFO = 8;

/**
	 * コンストラクタ
	 * コマンド実行し、成功失敗をこの時点で確認
	 * 
	 * @param addr リモートアドレス<br>
	 * @throws ETLException 
	 */
	public OrcajCMD_4113(InetAddress addr) throws ETLException {
		
		// "4113" parsed from hex gives 16659. executeCMD then runs the command, so a failure shows
		// up as an ETLException from the constructor.
		super(addr, Integer.parseInt(OrcajCMD_4113.CMD_CODE, 16));
		
		String METHOD_NAME = "OrcajCMD_4113";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] { addr }, TraceTool.TRACE_LEVEL_COMMON);
		
		//
		// コマンドを実行
		//
		super.executeCMD(OrcajCMD_4113.CMD_CODE);
		
		//
		// 結果
		//
		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

	}

	
	/**
	 * 4113コマンド該当のRLU数を返す
	 * 
	 * @return RLU数
	 * 
	 * @throws ETLException 通信時例外
	 */
	public int getRluCount() throws ETLException {
		
		TraceTool.addMethodEntranceLog(this, "getRluCount()", null, TraceTool.TRACE_LEVEL_COMMON);
		byte[] exBytes = super.getExParamBytes();
		
		// The RLU count comes from the first two reply bytes, read through
		// Endian.convertLittleEndianToInt with a width of 2.
		int rluCount = Endian.convertLittleEndianToInt(exBytes, OrcajCMD_4113.OFFSET_RLU_COUNT, 2);
		
		TraceTool.addMethodExitLog(this, "getRluCount()", new Object[] { new Integer(rluCount) }, TraceTool.TRACE_LEVEL_COMMON);
		return rluCount;
	}

	/**
	 * 4113コマンド内のRLU環境効率化情報リストを返す
	 * 
	 * @return RLU環境効率化情報(idの昇順ソート済み)のリスト。
	 * @throws ETLException 通信時例外など
	 */
	public ArrayList getRluEcologyInfoList() throws ETLException {
		// Entries are keyed by RLU number in a TreeMap and come out in ascending order. Later
		// entries that repeat a number are appended after the sorted ones, in reply order; for
		// example, RLUs 3, 1, 3 give 1, 3, 3.
		TraceTool.addMethodEntranceLog(this, "getRluEcologyInfoList()", null, TraceTool.TRACE_LEVEL_COMMON);
		// The count is read once before the loop; a count of 0 gives an empty list.
		int rluCount = this.getRluCount();
		TreeMap rluEcologyInfoListTemp = new TreeMap();
		ArrayList dupedRluIdList = new ArrayList();
		
		for (int i = 0; i < rluCount; i++) {
			ArrayList hbaInfo = this.getRluEcologyInfo(i);
			// Element 0 must stay an Integer, since both this sort and the static helpers cast it.
			Integer rluNo = (Integer) hbaInfo.get(0);
			//
			// 重複キーは並べる
			//
			if (rluEcologyInfoListTemp.containsKey(rluNo)) { 
				dupedRluIdList.add(hbaInfo);
			} else {
				rluEcologyInfoListTemp.put(rluNo, hbaInfo);
			}
		}
		//
		// result
		//
		ArrayList result = new ArrayList(rluEcologyInfoListTemp.values());
		//
		// 重複キー分を足す
		//
		result.addAll(dupedRluIdList);
		TraceTool.addMethodExitLog(this, "getRluEcologyInfoList()", new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
		return result;
	}

	/**
	 * 指定されたインデックスからそのRLUN情報を取得する。[0]RLUN、[1]環境効率化モード:フラグ、[2]環境効率化モード情報:予約スケジュール番号、[3]環境効率化:モータ動作状態、[4]環境効率化モード:コマンド実行フラグの5つ組のArrayListを返す。
	 * @param index RLUN情報のインデックス
	 * @return RLU環境効率化情報ArrayList
	 * @throws ETLException
	 */
	private ArrayList getRluEcologyInfo(int index) throws ETLException {		
		TraceTool.addMethodEntranceLog(this, "getRluEcologynfo(int)", new Object[] { new Integer(index) }, TraceTool.TRACE_LEVEL_COMMON);
		ArrayList rluEcologyInfo = new ArrayList(OrcajCMD_4113.ELEMENT_NUMBER_RLU_ECOLOGY_INFO);
		byte[] exBytes = super.getExParamBytes();

		// Entry i begins at byte 8 + 8 * i. For i = 3 that is byte 32: the RLU number is at 32-33,
		// the flag at 34, the schedule number at 35, the motor status at 36 and the command flag
		// at 37. Bytes 38-39 of the entry are not read.
		int elementOffset = OrcajCMD_4113.OFFSET_RLU_ECOLOGY_INFO + OrcajCMD_4113.SIZE_RLU_ECOLOGY_INFO * index;
		
		int rluNo = Endian.convertLittleEndianToInt(exBytes, elementOffset + OrcajCMD_4113.OFFSET_RLU_NO, 2);
		rluEcologyInfo.add(new Integer(rluNo));
		
		int flag = Endian.convertLittleEndianToInt(exBytes, elementOffset + OrcajCMD_4113.OFFSET_FLAG, 1);
		rluEcologyInfo.add(new Integer(flag));

		int scheduleNo = Endian.convertLittleEndianToInt(exBytes, elementOffset + OrcajCMD_4113.OFFSET_SCHEDULE_NO, 1);
		rluEcologyInfo.add(new Integer(scheduleNo));

		int motorStatus = Endian.convertLittleEndianToInt(exBytes, elementOffset + OrcajCMD_4113.OFFSET_MOTOR_STATUS, 1);
		rluEcologyInfo.add(new Integer(motorStatus));

		int commandFlag = Endian.convertLittleEndianToInt(exBytes, elementOffset + OrcajCMD_4113.OFFSET_COMMAND_FLAG, 1);
		rluEcologyInfo.add(new Integer(commandFlag));	

		TraceTool.addMethodExitLog(this, "getRluEcologynfo(int)", new Object[] { rluEcologyInfo }, TraceTool.TRACE_LEVEL_COMMON);
		return rluEcologyInfo;
	}

	/**
	 * 受け取った「rluNo」と一致する「RLU NO」のエントリーの
	 * 「環境効率化モード：フラグ」を予約中(1)に設定し、
	 * 「環境効率化モード情報:予約設定スケジュールNo.」<br>
	 * を、指定した値で置き換える。<br>
	 * 
	 * @param rluNo
	 * @param scheduleNo
	 * @param rluEcologyInfoList
	 * @throws ETLException
	 */
	protected static void setScheduleOne(int rluNo, int scheduleNo, ArrayList rluEcologyInfoList) throws ETLException {
		// Marks the matching RLU as reserved by writing 1 to element 1 and the given schedule
		// number to element 2. The entries are the same objects the caller's list holds, so the
		// change is visible there without a return value.
		String METHOD_NAME = "setScheduleOne";
		TraceTool.addMethodEntranceLog(OrcajCMD_4113.class, METHOD_NAME, new Object[] { new Integer(rluNo), new Integer(scheduleNo), rluEcologyInfoList },
				TraceTool.TRACE_LEVEL_FUNCTION_EX);
		
		int i;
		for (i = 0; i < rluEcologyInfoList.size(); i++) {
			ArrayList rluEcologyInfo = (ArrayList) rluEcologyInfoList.get(i);
			//「RLU No.」に一致する要素があったとき
			if ((((Integer) rluEcologyInfo.get(0)).intValue()) == rluNo) { 
				//「環境効率化モード：フラグ」を環境効率化モード：予約中
				rluEcologyInfo.set(1, new Integer(1)); 
				//「環境効率化モード：予約設定スケジュールNo.」を更新。
				rluEcologyInfo.set(2, new Integer(scheduleNo));
				// Only the first match is changed; with a duplicate RLU number, the copies further
				// down the list keep their old values.
				break;
			}
		}
		//「RLU No.」に一致する要素がなかった場合、トレースのみ
		if(rluEcologyInfoList.size() <= i) {
			// i equals the list size only when the loop ran out without a match. A missing RLU is
			// therefore traced and not treated as an error, and an empty list always takes this
			// path.
			TraceTool.addTraceLog(OrcajCMD_4113.class, METHOD_NAME, "This RAID Group No. does not exist in 0x4113:Read RLU Ecology Info. [rlun=" + rluNo + "]",
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
		}
		TraceTool.addMethodExitLog(OrcajCMD_4113.class, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
	}

	/**
	 * 受け取った「rluNo」と一致する「RLU NO」の「環境効率化モード情報：フラグ」を「mode」に設定する。
	 * 
	 * @param rluNo 設定したい「環境効率化モード情報：フラグ」の「RLU NO」
	 * @param mode 設定したい「環境効率化モード情報：フラグ」の値
	 * @param rluEcologyInfoList
	 * @throws ETLException
	 */
	protected static void setModeOne(int rluNo, int mode, ArrayList rluEcologyInfoList) throws ETLException {
		// Uses the same search as setScheduleOne but writes only element 1, the flag, setting it
		// to mode; the schedule number in element 2 is left unchanged.
		String METHOD_NAME = "setModeOne";
		TraceTool.addMethodEntranceLog(OrcajCMD_4113.class, METHOD_NAME, new Object[] { new Integer(rluNo), new Integer(mode), rluEcologyInfoList }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		
		int i;
		for (i = 0; i < rluEcologyInfoList.size(); i++) {
			ArrayList rluEcologyInfo = (ArrayList) rluEcologyInfoList.get(i);
			//「RLU No.」に一致する要素があったとき
			if ((((Integer) rluEcologyInfo.get(0)).intValue()) == rluNo) { 
				rluEcologyInfo.set(1, new Integer(mode));
				break;
			}
		}
		//「RLU No.」に一致する要素がなかった場合、トレースのみ
		if(rluEcologyInfoList.size() <= i) {
			TraceTool.addTraceLog(OrcajCMD_4113.class, METHOD_NAME, "This RAID Group No. does not exist in 0x4113:Read RLU Ecology Info. [rlun=" + rluNo + "]",
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
		}
		TraceTool.addMethodExitLog(OrcajCMD_4113.class, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
	}

	/**
	 * 受け取った「rluNo」と一致する「RLU NO」の
	 * 「環境効率化モード情報：フラグ」、「環境効率化モード情報：予約設定スケジュールNo.」を解除状態に変更する。
	 * @param rluNo
	 * @param rluEcologyInfoList
	 * @throws ETLException
	 */
	protected static void releaseScheduleOne(int rluNo, ArrayList rluEcologyInfoList) throws ETLException {
		// Puts the first matching entry into the released state: element 1 (the flag) becomes 0
		// and element 2 (the schedule number) becomes 255. A missing RLU is only traced, as in the
		// other two helpers.
		String METHOD_NAME = "releaseScheduleOne";
		TraceTool.addMethodEntranceLog(OrcajCMD_4113.class, METHOD_NAME, new Object[] { new Integer(rluNo), rluEcologyInfoList }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		int i;
		for (i = 0; i < rluEcologyInfoList.size(); i++) {
			ArrayList rluEcologyInfo = (ArrayList) rluEcologyInfoList.get(i);
			//「RLU No.」に一致する要素があったとき
			if ((((Integer) rluEcologyInfo.get(0)).intValue()) == rluNo) {
				//「環境効率化モード情報：フラグ」を0に設定
				rluEcologyInfo.set(1, new Integer(0)); 
				//「環境効率化モード情報：予約設定スケジュールNo.」に定数(0xFF)を使用、更新。
				rluEcologyInfo.set(2, new Integer(255));
				break;
			}
		}
		//「RLU No.」に一致する要素がなかった場合、トレースのみ
		if(rluEcologyInfoList.size() <= i) {
			TraceTool.addTraceLog(OrcajCMD_4113.class, METHOD_NAME, "This RAID Group No. does not exist in 0x4113:Read RLU Ecology Info. [rlun=" + rluNo + "]",
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
		}
		TraceTool.addMethodExitLog(OrcajCMD_4113.class, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		
	}

}
