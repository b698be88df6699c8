package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3EcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * <pre>
 * 0x4113：Read RLU Ecology Info コマンド(共通処理)
 * </pre>
 * 
 */
public abstract class Orcaj3CMD_4113_Base extends CMCommand implements Orcaj3EcologyModeDefines {

	/** コマンドコード */
	private static final String CMD_CODE = "4113";

	/* 各OFFSET */
	private static final int OFFSET_RLU_COUNT = 0;
	/**
	 * Entries start at byte 8 and take 8 bytes each. Header bytes 2..7 and entry bytes 6..7 are
	 * not read. For example, entry 3 starts at 8 + 24 = 32.
	 */
	private static final int OFFSET_RLU_ECOLOGY_INFO = 8;

	/* rluEcologyInfo の各 OFFSET */
	private static final int OFFSET_RLU_NO = 0;
	private static final int OFFSET_FLAG = 2;
	private static final int OFFSET_SCHEDULE_NO = 3;
	private static final int OFFSET_MOTOR_STATUS = 4;
	private static final int OFFSET_COMMAND_FLAG = 5;

	/* rluEcologyInfo */
	private static final int ELEMENT_NUMBER_RLU_ECOLOGY_INFO = 4;
	private static final int SIZE_RLU_ECOLOGY_INFO = 8;

	/**
	 * 【概要】コンストラクタです。
	 * <p>
	 * 【説明】0x4113：Read RLU Ecology Info を実行します。
	 * </p>
	 * 
	 * @param inetAddress
	 *            装置のアドレス
	 * 
	 * @see com.belnonex.storagesystem.func.CMCommand
	 */
	public Orcaj3CMD_4113_Base(InetAddress inetAddress) throws ETLException {

		// The code string is parsed as hex, giving command number 0x4113.
		super(inetAddress, Integer.parseInt(CMD_CODE, 16));

		String methodName = "Orcaj3CMD_4113_Base";

		// Entrance Log
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { inetAddress }, TraceTool.TRACE_LEVEL_COMMON);

		// ステータスコマンド実行
		this.executeCMD(CMD_CODE);

		// Exit Log
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

	}

	/**
	 * 【概要】RLU Count を取得します。
	 */
	public int getRluCount() throws ETLException {

		final String methodName = "getRluCount()";

		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		byte[] data = super.getExParamBytes();

		int rluCount = Endian.convertLittleEndianToInt(data, OFFSET_RLU_COUNT, 2);

		TraceTool.addMethodExitLog(this, methodName, new Object[] { new Integer(rluCount) }, TraceTool.TRACE_LEVEL_COMMON);
		return rluCount;
	}

	/**
	 * <pre>
	 * RLU Ecology Info List を取得します。
	 * ただし、RLun 順にソートして返します。
	 * 同一の RLun が存在する場合、2つ目以降は番外として、RLun 順の末尾に並びます。
	 * </pre>
	 * 
	 * 【Return】List (List 1つがRLU Ecology Info に相当)
	 * <li>[0] RLu No. (Integer 2byte)
	 * <li>[1] Flag (Integer 1byte)
	 * <li>[2] Schedule No. (Integer 1byte)
	 * <li>[3] Motor Status (Integer 1byte)
	 * <li>[4] Command Flag (Integer 1byte)
	 */
	public ArrayList getRluEcologyInfoList() throws ETLException {

		String methodName = "getRluEcologyInfoList()";

		// Enterance
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		// The count is read once before the loop. getRluEcologyInfo does no range check of its
		// own, so this loop bound is the only thing keeping reads inside the reported entries.
		int count = this.getRluCount();

		TreeMap tree = new TreeMap();
		ArrayList ecologyInfoListExcluded = new ArrayList();

		for (int i = 0; i < count; i++) {

			ArrayList info = this.getRluEcologyInfo(i);
			Integer rluNo = (Integer) info.get(0); // rlun.

			// Only the first entry with a given RLU number keeps its sorted place. Later ones are
			// appended after all sorted entries, in buffer order.
			if (tree.containsKey(rluNo)) {
				ecologyInfoListExcluded.add(info);
			} else {
				tree.put(rluNo, info);
			}

		}

		// TreeMap values come out in ascending RLU number order, and the duplicates follow them.
		ArrayList list = new ArrayList(tree.values());
		list.addAll(ecologyInfoListExcluded);

		// Exit
		TraceTool.addMethodExitLog(this, methodName, new Object[] { list }, TraceTool.TRACE_LEVEL_COMMON);
		return list;

	}

	/**
	 * <pre>
	 * Ecology Info を取得します。
	 * Info List の１つの List がこのメソッドの Return 値に相当します。
	 * </pre>
	 * 
	 * 【Argument】
	 * @param index RLUのindex
	 * 
	 * @return List
	 * <li>[0] RLu No. (Integer 2byte)
	 * <li>[1] Flag (Integer 1byte)
	 * <li>[2] Schedule No. (Integer 1byte)
	 * <li>[3] Motor Status (Integer 1byte)
	 * <li>[4] Command Flag (Integer 1byte)
	 */
	private ArrayList getRluEcologyInfo(int index) throws ETLException {

		String methodName = "getRluEcologyInfo(int)";

		// Enterance
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(index) }, TraceTool.TRACE_LEVEL_COMMON);

		// ELEMENT_NUMBER_RLU_ECOLOGY_INFO is only the initial capacity. Five elements are added,
		// so the list grows past it.
		ArrayList ecologyInfo = new ArrayList(ELEMENT_NUMBER_RLU_ECOLOGY_INFO);

		byte[] data = super.getExParamBytes();
		// For example, index 2 gives offset 8 + 16 = 24, so its RLU number is at 24..25 and its
		// command flag at 29.
		int offset = OFFSET_RLU_ECOLOGY_INFO + SIZE_RLU_ECOLOGY_INFO * index;

		// [0] RLu No. (Integer 2byte)
		int rluNo = Endian.convertLittleEndianToInt(data, offset + OFFSET_RLU_NO, 2);
		ecologyInfo.add(new Integer(rluNo));

		// [1] Flag (Integer 1byte)
		int flag = Endian.convertLittleEndianToInt(data, offset + OFFSET_FLAG, 1);
		ecologyInfo.add(new Integer(flag));

		// [2] Schedule No. (Integer 1byte)
		int scheduleNo = Endian.convertLittleEndianToInt(data, offset + OFFSET_SCHEDULE_NO, 1);
		ecologyInfo.add(new Integer(scheduleNo));

		// [3] Motor Status (Integer 1byte)
		int motorStatus = Endian.convertLittleEndianToInt(data, offset + OFFSET_MOTOR_STATUS, 1);
		ecologyInfo.add(new Integer(motorStatus));

		// [4] Command Flag (Integer 1byte)
		int commandFlag = Endian.convertLittleEndianToInt(data, offset + OFFSET_COMMAND_FLAG, 1);
		ecologyInfo.add(new Integer(commandFlag));

		// Exit
		TraceTool.addMethodExitLog(this, methodName, new Object[] { ecologyInfo }, TraceTool.TRACE_LEVEL_COMMON);
		return ecologyInfo;

	}

	/** RLu Ecology Info List に対してスケジュールを設定します。 対象のRaid Groupを見つけたらループを抜けます。 */
	public static void setScheduleOne(int rlun, int scu, ArrayList ecologyInfoList) throws ETLException {

		// Updates in place the first entry whose RLU number equals rlun, setting flag to 1 and
		// schedule number to scu. Later entries with the same number are left unchanged. If
		// nothing matches, only a trace line is written and no exception is thrown.
		String methodName = "setScheduleOne";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_4113_Base.class, methodName, new Object[] { new Integer(rlun),
				new Integer(scu), ecologyInfoList }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

		boolean isEnd = false;
		for (int index = 0; index < ecologyInfoList.size(); index++) {
			// Every element must be a list with an Integer at index 0 and at least three elements,
			// as getRluEcologyInfo builds. Anything else fails with a cast or index exception.
			ArrayList ecologyInfo = (ArrayList) ecologyInfoList.get(index);

			// Raid Group 番号（rlun相当）が同一
			int info_rlu_no = ((Integer) ecologyInfo.get(0)).intValue();
			if (info_rlu_no == rlun) {
				ecologyInfo.set(1, new Integer(1)); // Power Control
				// Ecology 1 設定可
				ecologyInfo.set(2, new Integer(scu)); // scu：ユーザ指定。
				isEnd = true;
				break;
			}

		}

		if (!isEnd) {
			TraceTool.addTraceLog(Orcaj3CMD_4113_Base.class, methodName,
					"This RAID Group No. does not exist in 0x4113:Read RLU Ecology Info. [rlun=" + rlun + "]",
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
		}

		TraceTool.addMethodExitLog(Orcaj3CMD_4113_Base.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
	}

	/** RLu Ecology Info List に対してモードを設定します。 対象のRaid Groupを見つけたらループを抜けます。 */
	public static void setModeOne(int rlun, int ecology_mode, ArrayList ecologyInfoList) throws ETLException {

		// Uses the same first-match search as setScheduleOne, but sets only the flag to
		// ecology_mode and keeps the existing schedule number. A missing RLU number is only
		// traced.
		String methodName = "setModeOne";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_4113_Base.class, methodName, new Object[] { new Integer(rlun),
				new Integer(ecology_mode), ecologyInfoList }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

		boolean isEnd = false;
		for (int index = 0; index < ecologyInfoList.size(); index++) {
			ArrayList ecologyInfo = (ArrayList) ecologyInfoList.get(index);

			// Raid Group 番号（rlun相当）が同一
			int info_rlu_no = ((Integer) ecologyInfo.get(0)).intValue();
			if (info_rlu_no == rlun) {
				ecologyInfo.set(1, new Integer(ecology_mode)); // Power Control
				// Ecology 2 モード設定
				isEnd = true;
				break;
			}

		}

		if (!isEnd) {
			TraceTool.addTraceLog(Orcaj3CMD_4113_Base.class, methodName,
					"This RAID Group No. does not exist in 0x4113:Read RLU Ecology Info. [rlun=" + rlun + "]",
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
		}

		TraceTool.addMethodExitLog(Orcaj3CMD_4113_Base.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

	}

	/**
	 * RLu Ecology Info List に対してスケジュールを解除します。<br>
	 * <br>
	 * [ 設定値 ] <li>スケジュールの解除：0 <li>スケジュール番号：255 <br>
	 * スケジュール解除（スリープ解除）します。
	 */
	public static void releaseScheduleOne(int rlun, ArrayList ecologyInfoList) throws ETLException {

		// Uses the same first-match search, and sets flag to 0 and schedule number to 255 on the
		// first matching entry. A missing RLU number is only traced.
		String methodName = "releaseScheduleOne";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_4113_Base.class, methodName, new Object[] { new Integer(rlun),
				ecologyInfoList }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

		boolean isEnd = false;
		for (int index = 0; index < ecologyInfoList.size(); index++) {
			ArrayList ecologyInfo = (ArrayList) ecologyInfoList.get(index);

			// Raid Group 番号（rlun相当）が同一
			int info_rlu_no = ((Integer) ecologyInfo.get(0)).intValue();
			if (info_rlu_no == rlun) {
				// Power Control Ecology 1 設定を行わない
				ecologyInfo.set(1, new Integer(0));
				// スケジュール解除（スリープ解除）
				ecologyInfo.set(2, new Integer(255));

				isEnd = true;
				break;
			}

		}

		if (!isEnd) {
			TraceTool.addTraceLog(Orcaj3CMD_4113_Base.class, methodName,
					"This RAID Group No. does not exist in 0x4113:Read RLU Ecology Info. [rlun=" + rlun + "]",
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
		}

		TraceTool.addMethodExitLog(Orcaj3CMD_4113_Base.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
	}

}
