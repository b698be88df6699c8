/*
 * Decodes the response of command 0x409B, which the constructor runs against the given device
 * address, into session counts and per-session records. Getters read the response bytes through
 * getExParamBytes: a 2-byte little-endian count at offset 0 and up to 32 fixed 48-byte session
 * records starting at offset 16. getSessionInfo turns one record into an eleven-element list,
 * getSessionInfoList builds all records and orders them by session ID, and
 * getSessionInfoListExtended keeps that ordered list after its first call.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 【概要】0x409B：Data Migration Session Info コマンド(共通処理)
 */
public abstract class Orcaj3CMD_409B_Base extends CMCommand implements
		CMD_409BResponseInterface {

	/** コマンドコード */
	private static final String CMD_CODE = "409B";

	// getSessionCount 用オフセット
	private static final int OFFSET_SESSION_COUNT = 0;

	// getSessionInfo 用オフセット
	private static final int OFFSET_SESSION_INFO = 16;
	/**
	 * Byte offsets inside one 48-byte session record, counted from the record's start; bytes 3, 6
	 * to 15 and 32 to 35 are never read.
	 */
	private static final int OFFSET_SESSION_ID = 0;
	private static final int OFFSET_STATUS = 2;
	private static final int OFFSET_ERROR_CODE = 4;
	private static final int OFFSET_VOLUME_TYPE = 5;
	private static final int OFFSET_TOTAL_BLOCK_COUNT = 16;
	private static final int OFFSET_COPIED_BLOCK_COUNT = 24;
	private static final int OFFSET_ELAPSE_TIME = 36;
	private static final int OFFSET_SOURCE_OLUN = 40;
	private static final int OFFSET_DESTINATION_OLUN = 42;
	private static final int OFFSET_SOURCE_RLU = 44;
	private static final int OFFSET_DESTINATION_RLU = 46;

	// index
	public static final int INDEX_SESSION_ID = 0;
	/**
	 * Positions in the list built by getSessionInfo, matching the order in which it appends each
	 * decoded field.
	 */
	public static final int INDEX_STATUS = 1;
	public static final int INDEX_ERROR_CODE = 2;
	public static final int INDEX_VOLUME_TYPE = 3;
	public static final int INDEX_TOTAL_BLOCK_COUNT = 4;
	public static final int INDEX_COPIED_BLOCK_COUNT = 5;
	public static final int INDEX_ELAPSE_TIME = 6;
	public static final int INDEX_SOURCE_OLUN = 7;
	public static final int INDEX_DESTINATION_OLUN = 8;
	public static final int INDEX_SOURCE_RLU = 9;
	public static final int INDEX_DESTINATION_RLU = 10;

	// elements
	private static final int SIZE_SESSION_INFO = 48;
	/**
	 * getSessionInfo rejects indexes of 32 or more even when the reported session count is higher,
	 * so at most 32 records are decoded.
	 */
	public static final int MAX_SESSION_INFO = 32;

	// status(index 1)
	protected static final int STATUS_RESERVED = 0x01;
	protected static final int STATUS_OK = 0x02;
	protected static final int STATUS_ERROR_SUSPEND = 0x03;
	protected static final int STATUS_SUSPEND = 0x04;
	protected static final int STATUS_HARD_SUSPEND = 0x05;

	// volume type(index 3)
	public static final int VOLUME_TYPE_OLU = 0x01;

	// max size (index 4, 5)
	public static final long MAX_SESSION_SIZE = 0x400000000L;

	// Session Info List のキャッシュ
	// 各要素の内容:
	// [0] Integer sessionID
	// [1] Byte status
	// [2] Byte errorCode
	// [3] Byte volumType
	// [4] Long totalBlockCount
	// [5] Long copiedBlockCount
	// [6] Integer elapseTime
	// [7] Integer sourceOLUN
	// [8] Integer desitinationOLUN
	// [9] Integer sourceRLUN
	// [10] Integer destinationRLUN
	private ArrayList sessionInfoList = null;

	/**
	 * 【概要】コンストラクタです。
	 * <p>
	 * 【説明】0x409B：Data Migration Session Info を実行します。
	 * </p>
	 * 
	 * @param inetAddress
	 *            装置のアドレス
	 * 
	 * @see com.belnonex.storagesystem.func.CMCommand
	 */
	public Orcaj3CMD_409B_Base(InetAddress inetAddress) throws ETLException {

		// The command code is also passed as a number: "409B" parsed in base 16 gives 0x409B, that
		// is 16539.
		super(inetAddress, Integer.parseInt(CMD_CODE, 16));

		String methodName = "Orcaj3CMD_409B_Base";

		// Entrance Log
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { inetAddress }, TraceTool.TRACE_LEVEL_COMMON);

		// ステータスコマンド実行
		this.executeCMD(CMD_CODE);

		// Exit Log
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * 【概要】Session Count を取得します。
	 * <p>
	 * 【説明】Session Count を取得します。
	 * </p>
	 * 
	 * @return Session Count.
	 */
	public int getSessionCount() throws ETLException {

		String methodName = "getSessionCount";

		// Entrance Log
		TraceTool.addMethodEntranceLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_COMMON);

		// The count is little-endian: bytes 0x03, 0x01 at offsets 0 and 1 give 0x0103, or 259;
		// each byte is masked with 0xFF so that values of 0x80 and above are not sign-extended.
		byte[] bytes = super.getExParamBytes();
		int sessionCount = (0x00FF & bytes[OFFSET_SESSION_COUNT + 1]) << 8;
		sessionCount += (0x00FF & bytes[OFFSET_SESSION_COUNT + 0]) << 0;

		// Exit Log
		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { new Integer(sessionCount) }, TraceTool.TRACE_LEVEL_COMMON);

		// 終了
		return sessionCount;
	}

	/**
	 * 【概要】Session Info List を取得します。
	 * <p>
	 * 【説明】Session Info List を取得します。 Session ID順にソートして返します。 同一IDが存在する場合、２つ目以降は
	 * 末尾に並べます。
	 * </p>
	 * 
	 * @return Session Info List
	 */
	public ArrayList getSessionInfoList() throws ETLException {

		String methodName = "getSessionInfoList";

		// Entrance Log
		TraceTool.addMethodEntranceLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_COMMON);

		// TreeMap keys are Integer session IDs, so values come out in ascending ID order; records
		// whose ID is already present go to excludedList in the order they were read.
		TreeMap sessionInfoTree = new TreeMap();
		ArrayList excludedList = new ArrayList();

		// Session Info生成
		for (int i=0; i<this.getSessionCount(); i++) {

			// The loop condition and getSessionInfo both call getSessionCount again, so each step
			// reads the response bytes anew; with a count of 0 the result is an empty list.
			ArrayList sessionInfo = this.getSessionInfo(i);

			// 生成したSession InoのIDが既存Session InfoのIDと重複する場合
			Integer sessionID = (Integer) sessionInfo.get(INDEX_SESSION_ID);
			if (sessionInfoTree.containsKey(sessionID)) {
				excludedList.add(sessionInfo);
			}
			else {
				sessionInfoTree.put(sessionID, sessionInfo);
			}
		}

		// Unique IDs come first, sorted, and duplicates follow; IDs read as 5, 2, 5 yield [2, 5,
		// second 5].
		ArrayList sessionInfoList = new ArrayList(sessionInfoTree.values());
		sessionInfoList.addAll(excludedList);

		// Exit Log
		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { sessionInfoList }, TraceTool.TRACE_LEVEL_COMMON);

		// 終了
		return sessionInfoList;
	}

	/**
	 * Session Info List を取得します。
	 * 
	 * @return List<List<Object>>
	 * @throws ETLException
	 */
	public ArrayList getSessionInfoListExtended() throws ETLException {
		String methodName = "getSessionInfoListExtended";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		// Only the first call builds the list; later calls return the same ArrayList object, so
		// changes a caller makes to it are seen by every later caller.
		if (sessionInfoList == null) {
			sessionInfoList = getSessionInfoList();
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[]{sessionInfoList}, TraceTool.TRACE_LEVEL_COMMON);
		return sessionInfoList;
	}

	/**
	 * 【概要】Session Infoを取得します。
	 * 
	 * 【説明】Session Infoを取得します。
	 * 
	 * @param index
	 *            対象インデックス 0 ～ 31
	 * @return Session Info
	 */
	private ArrayList getSessionInfo(int index) throws ETLException {

		String methodName = "getSessionInfo";
		
		// Entrance Log
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { new Integer(index) }, TraceTool.TRACE_LEVEL_COMMON);

		// Valid indexes run from 0 to the smaller of 31 and the session count minus 1; anything
		// else, including any index when the count is 0, throws ETLException 9032.
		if (index < 0 || index >= MAX_SESSION_INFO
				|| index >= this.getSessionCount()) {
			// 引数のデータが不正な場合はエラーとする。
			String swinf = "Invalid Array Index Data Migration Session.("
					+ index + ")";
			throw new ETLException(9032, new Object[] {
					swinf, methodName });
		}

		ArrayList sessionInfo = new ArrayList(0);

		byte[] bytes = super.getExParamBytes();
		// Records are packed back to back, so index 2 starts at 16 + 48 * 2 = 112 and the last
		// allowed index, 31, starts at 1504.
		int offset = OFFSET_SESSION_INFO + (SIZE_SESSION_INFO * index);

		// 【index 0】Session ID
		int sessionID = (0x00FF & bytes[offset + OFFSET_SESSION_ID + 1]) << 8;
		sessionID += (0x00FF & bytes[offset + OFFSET_SESSION_ID + 0]) << 0;
		sessionInfo.add(new Integer(sessionID));

		// 【index 1】Session Status
		byte status = (byte) (bytes[offset + OFFSET_STATUS] & 0x00FF);
		sessionInfo.add(new Byte(status));

		// 【index 2】Inner Error Code
		byte errorCode = (byte) (bytes[offset + OFFSET_ERROR_CODE] & 0x00FF);
		sessionInfo.add(new Byte(errorCode));

		// 【index 3】Volume Type
		byte volumeType = (byte) (bytes[offset + OFFSET_VOLUME_TYPE] & 0x00FF);
		sessionInfo.add(new Byte(volumeType));

		// 【index 4】Total Block Count
		long totalBlockCount = (0x00000000000000FFL & bytes[offset
				+ OFFSET_TOTAL_BLOCK_COUNT + 7]) << 56;
		totalBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_TOTAL_BLOCK_COUNT + 6]) << 48;
		totalBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_TOTAL_BLOCK_COUNT + 5]) << 40;
		totalBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_TOTAL_BLOCK_COUNT + 4]) << 32;
		totalBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_TOTAL_BLOCK_COUNT + 3]) << 24;
		totalBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_TOTAL_BLOCK_COUNT + 2]) << 16;
		totalBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_TOTAL_BLOCK_COUNT + 1]) << 8;
		totalBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_TOTAL_BLOCK_COUNT + 0]) << 0;
		sessionInfo.add(new Long(totalBlockCount));

		// 【index 5】Copied Block Count
		long copiedBlockCount = (0x00000000000000FFL & bytes[offset
				+ OFFSET_COPIED_BLOCK_COUNT + 7]) << 56;
		copiedBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_COPIED_BLOCK_COUNT + 6]) << 48;
		copiedBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_COPIED_BLOCK_COUNT + 5]) << 40;
		copiedBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_COPIED_BLOCK_COUNT + 4]) << 32;
		copiedBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_COPIED_BLOCK_COUNT + 3]) << 24;
		copiedBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_COPIED_BLOCK_COUNT + 2]) << 16;
		copiedBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_COPIED_BLOCK_COUNT + 1]) << 8;
		copiedBlockCount += (0x00000000000000FFL & bytes[offset
				+ OFFSET_COPIED_BLOCK_COUNT + 0]) << 0;
		sessionInfo.add(new Long(copiedBlockCount));

		// 【index 6】Elapsed Time
		int elapsedTime = (0x000000FF & bytes[offset + OFFSET_ELAPSE_TIME + 3]) << 24;
		elapsedTime += (0x000000FF & bytes[offset + OFFSET_ELAPSE_TIME + 2]) << 16;
		elapsedTime += (0x000000FF & bytes[offset + OFFSET_ELAPSE_TIME + 1]) << 8;
		elapsedTime += (0x000000FF & bytes[offset + OFFSET_ELAPSE_TIME + 0]) << 0;
		sessionInfo.add(new Integer(elapsedTime));

		// 【index 7】Source OLUN
		int sourceOLUN = (0x00FF & bytes[offset + OFFSET_SOURCE_OLUN + 1]) << 8;
		sourceOLUN += (0x00FF & bytes[offset + OFFSET_SOURCE_OLUN + 0]) << 0;
		sessionInfo.add(new Integer(sourceOLUN));

		// 【index 8】Destination OLU
		int destinationOLUN = (0x00FF & bytes[offset + OFFSET_DESTINATION_OLUN + 1]) << 8;
		destinationOLUN += (0x00FF & bytes[offset + OFFSET_DESTINATION_OLUN + 0]) << 0;
		sessionInfo.add(new Integer(destinationOLUN));

		// 【index 9】Source RLU
		int sourceRLUN = (0x00FF & bytes[offset + OFFSET_SOURCE_RLU + 1]) << 8;
		sourceRLUN += (0x00FF & bytes[offset + OFFSET_SOURCE_RLU + 0]) << 0;
		sessionInfo.add(new Integer(sourceRLUN));

		// 【index 10】Destination RLU
		int destinationRLUN = (0x00FF & bytes[offset + OFFSET_DESTINATION_RLU + 1]) << 8;
		destinationRLUN += (0x00FF & bytes[offset + OFFSET_DESTINATION_RLU + 0]) << 0;
		sessionInfo.add(new Integer(destinationRLUN));

		// Exit Log
		TraceTool.addMethodExitLog(this, methodName, new Object[] { sessionInfo }, TraceTool.TRACE_LEVEL_COMMON);

		// 終了
		return sessionInfo;
	}

	/**
	 * These getters return the fixed list positions above, so callers can find fields in a session
	 * record through an instance.
	 */
	public int getINDEX_SESSION_ID() {
		return INDEX_SESSION_ID;
	}

	public int getINDEX_STATUS() {
		return INDEX_STATUS;
	}

	public int getINDEX_ERROR_CODE() {
		return INDEX_ERROR_CODE;
	}

	public int getINDEX_VOLUME_TYPE() {
		return INDEX_VOLUME_TYPE;
	}

	public int getINDEX_TOTAL_BLOCK_COUNT() {
		return INDEX_TOTAL_BLOCK_COUNT;
	}

	public int getINDEX_COPIED_BLOCK_COUNT() {
		return INDEX_COPIED_BLOCK_COUNT;
	}

	public int getINDEX_ELAPSE_TIME() {
		return INDEX_ELAPSE_TIME;
	}

	public int getINDEX_SOURCE_OLUN() {
		return INDEX_SOURCE_OLUN;
	}

	public int getINDEX_DESTINATION_OLUN() {
		return INDEX_DESTINATION_OLUN;
	}

	/**
	 * Records built here carry no type element, so hasType reports false and getINDEX_TYPE returns
	 * -1, which is not a valid list position.
	 */
	public boolean hasType() {
		return false;
	}

	public int getINDEX_TYPE() {
		return -1;
	}
}
