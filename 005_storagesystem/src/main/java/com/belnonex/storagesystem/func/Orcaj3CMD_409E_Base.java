package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3LUFormatCommandStatusDefaines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * 【説明】
 *  0x409E：LU Format コマンド(共通処理)
 * 
 */
public abstract class Orcaj3CMD_409E_Base extends CMCommand implements
		Orcaj3LUFormatCommandStatusDefaines {

	/** コマンドコード */
	protected static final String CMD_CODE = "409E";

	// getDoneCount 用オフセット
	private static final int OFFSET_DONE_COUNT = 0;

	// getTargetCount 用オフセット
	private static final int OFFSET_TARGET_COUNT = 2;

	// getSLUInfo / getSLUInfoList 用オフセット
	private static final int OFFSET_SLU_INFO = 4;
	/**
	 * Each SLU entry is 4 bytes and starts at OFFSET_SLU_INFO + 4 * index. Status is byte 0,
	 * result is byte 1, and the SLU number is bytes 2..3, little-endian. For example, entry 3
	 * starts at 16 and its SLU number is in bytes 18..19.
	 */
	private static final int OFFSET_STATUS = 0;
	private static final int OFFSET_RESULT = 1;
	private static final int OFFSET_SLU_NO = 2;

	// index
	public static final int INDEX_DONE_COUNT = 0;
	public static final int INDEX_TARGET_COUNT = 1;
	public static final int INDEX_SLU_INFO = 2;
	/**
	 * These three are positions in the int[] returned by getSLUInfo. They reuse the values 0..2 of
	 * INDEX_DONE_COUNT..INDEX_SLU_INFO above, so the two groups must not be mixed.
	 */
	public static final int INDEX_STATUS = 0;
	public static final int INDEX_RESULT = 1;
	public static final int INDEX_SLU_NO = 2;
	private static final int SIZE_SLU_INFO = 4;

	// 0：指定された識別子Noにおいて、LU Formatが開始されていない
	public static final int STATUS_IGNORE = 0x00;
	// 1：LU Format 開始前（指定された識別子Noのライト応答待ち）
	public static final int STATUS_BEFORE = 0x01;
	// 2：LU Format が実行中（指定された識別子Noのコマンド応答待ち）
	// または、バックグランドのLU Format が実行中
	public static final int STATUS_APPLYING = 0x02;
	// 3：LU Format が成功で完了した
	public static final int STATUS_SUCCESS = 0x03;
	// 4：LU Format が失敗で完了した
	public static final int STATUS_FAILED = 0x04;
	// 5：LU Format が取り消された
	public static final int STATUS_ABORT = 0x05;
	// 0xEC00：タイムアウト
	public static final int STATUS_TIMEOUT = 0xEC00;
	
	// 0x00：LU Format が正常に完了した
	public static final int STATUS_NORMAL_END = 0x00;
	
	// Format Info のインデックス：status
	public static final int INDEX_FORMAT_INFO_STATUS = 0;
	// Format Info のインデックス：slu_no
	public static final int INDEX_FORMAT_INFO_SLU_NO = 1;

	/**
	 * 【概要】コンストラクタです。
	 * <p>
	 * 【説明】0x409E：LU Format コマンドを呼び出します。
	 * </p>
	 * 
	 * @see com.belnonex.storagesystem.func.CMCommand
	 */
	public Orcaj3CMD_409E_Base(InetAddress inetAddress) throws ETLException {

		// The code string is parsed as hex, giving command number 0x409E.
		super(inetAddress, Integer.parseInt(CMD_CODE, 16));

		String methodName = "Orcaj3CMD_409E_Base";
		// Entrance Log
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { inetAddress }, TraceTool.TRACE_LEVEL_COMMON);

		// コマンド実行
		this.executeCMD(CMD_CODE);

		// Exit Log
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * 【概要】Done Count を取得します。
	 * <p>
	 * 【説明】Done Count を取得します。
	 * </p>
	 * 
	 * @return Done Count.
	 */
	public int getDoneCount() throws ETLException {

		String methodName = "getDoneCount";
		// Entrance Log
		TraceTool.addMethodEntranceLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_COMMON);

		byte[] bytes = super.getExParamBytes();
		// Done count and target count are two bytes each, little-endian, at 0..1 and 2..3. The
		// mask keeps the high byte unsigned, so each result is 0..65535.
		int doneCount = (0x00FF & bytes[OFFSET_DONE_COUNT + 1]) << 8;
		doneCount += (0x00FF & bytes[OFFSET_DONE_COUNT + 0]) << 0;

		// Exit Log
		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { new Integer(doneCount) }, TraceTool.TRACE_LEVEL_COMMON);

		// 終了
		return doneCount;
	}

	/**
	 * 【概要】Target Count を取得します。
	 * <p>
	 * 【説明】Target Count を取得します。
	 * </p>
	 * 
	 * @return Target Count.
	 */
	public int getTargetCount() throws ETLException {

		String methodName = "getTargetCount";
		// Entrance Log
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		byte[] bytes = super.getExParamBytes();
		int targetCount = (0x00FF & bytes[OFFSET_TARGET_COUNT + 1]) << 8;
		targetCount += (0x00FF & bytes[OFFSET_TARGET_COUNT + 0]) << 0;

		// Exit Log
		TraceTool.addMethodExitLog(this, methodName, new Object[] { new Integer(targetCount) }, TraceTool.TRACE_LEVEL_COMMON);

		// 終了
		return targetCount;
	}

	/**
	 * 【概要】SLU Info List を取得します。<br>
	 * 
	 * @return List<int[]>
	 * @throws ETLException
	 */
	public ArrayList getSLUInfoList() throws ETLException {
		String methodName = "getSLUInfoList";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList sluInfoList = new ArrayList(0);

		// The target count is decoded again on every pass and inside every getter, so each entry
		// re-reads the buffer several times. A target count of 0 gives an empty list.
		for(int index=0; index<getTargetCount(); index++) {
			sluInfoList.add(getSLUInfo(index));
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[]{sluInfoList}, TraceTool.TRACE_LEVEL_COMMON);
		return sluInfoList;
	}

	/**
	 * 【概要】SLU Info を取得します。
	 * 
	 * @param index
	 *            対象インデックス 0 ～ Target Count - 1
	 * @return SLUInfo [status, result, slu_no]
	 */
	public int[] getSLUInfo(int index) throws ETLException {

		String methodName = "getSLUInfo";
		// Entrance Log
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { new Integer(index) }, TraceTool.TRACE_LEVEL_COMMON);

		// The index is checked only against the target count read from the buffer. Unlike 0x409B,
		// there is no fixed maximum.
		if (index < 0 || index >= this.getTargetCount()) {
			// 引数のデータが不正な場合はエラーとする。
			String strinf = "Invalid array's index: SLU Info (" + index + ")";
			throw new ETLException(9032, new Object[] { strinf, methodName });
		}

		// The array order is fixed by INDEX_STATUS, INDEX_RESULT and INDEX_SLU_NO. Callers read
		// the array by those constants.
		int[] sluInfo = new int[3];

		// 【index 0】statsu
		sluInfo[INDEX_STATUS] = this.getStatus(index);

		// 【index 1】reult
		sluInfo[INDEX_RESULT] = this.getResult(index);

		// 【index 2】slu_no
		sluInfo[INDEX_SLU_NO] = this.getSLUNo(index);

		// Exit Log
		TraceTool.addMethodExitLog(this, methodName, new Object[] { sluInfo },
				TraceTool.TRACE_LEVEL_COMMON);

		// 終了
		return sluInfo;
	}

	/**
	 * 【概要】status を取得します。
	 * 
	 * @param index
	 *            対象インデックス 0 ～ Target Count - 1
	 * @return status
	 */
	public int getStatus(int index) throws ETLException {

		String methodName = "getStatus";
		// Entrance Log
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { new Integer(index) }, TraceTool.TRACE_LEVEL_COMMON);

		if (index < 0 || index >= getTargetCount()) {
			// 引数のデータが不正な場合はエラーとする。
			String strinf = "Invalid array's index: SLU Info (" + index + ")";
			throw new ETLException(9032, new Object[] { strinf, methodName });
		}

		byte[] bytes = super.getExParamBytes();
		int offset = OFFSET_SLU_INFO + (SIZE_SLU_INFO * index);
		// This reads a single masked byte, so status is always 0..255. STATUS_TIMEOUT (0xEC00) can
		// never be returned from here. A value of 0 matches both STATUS_IGNORE and
		// STATUS_NORMAL_END.
		int status = bytes[offset + OFFSET_STATUS + 0] & 0x00FF;

		// Exit Log
		TraceTool.addMethodExitLog(this, methodName, new Object[] { new Integer(status) },
				TraceTool.TRACE_LEVEL_COMMON);

		// 終了
		return status;
	}

	/**
	 * 【概要】result を取得します。
	 * 
	 * @param index
	 *            対象インデックス 0 ～ Target Count - 1
	 * @return result
	 */
	public int getResult(int index) throws ETLException {

		String methodName = "getResult";
		// Entrance Log
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { new Integer(index) }, TraceTool.TRACE_LEVEL_COMMON);

		if (index < 0 || index >= getTargetCount()) {
			// 引数のデータが不正な場合はエラーとする。
			String strinf = "Invalid array's index: SLU Info (" + index + ")";
			throw new ETLException(9032, new Object[] { strinf, methodName });
		}

		byte[] bytes = super.getExParamBytes();
		int offset = OFFSET_SLU_INFO + (SIZE_SLU_INFO * index);
		int result = bytes[offset + OFFSET_RESULT + 0] & 0x00FF;

		// Exit Log
		TraceTool.addMethodExitLog(this, methodName, new Object[] { new Integer(result) },
				TraceTool.TRACE_LEVEL_COMMON);

		// 終了
		return result;
	}

	/**
	 * 【概要】slu_no を取得します。
	 * 
	 * @param index
	 *            対象インデックス 0 ～ Target Count - 1
	 * @return slu_no
	 */
	public int getSLUNo(int index) throws ETLException {

		String methodName = "getSLUNo";

		// Entrance Log
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(index) }, TraceTool.TRACE_LEVEL_COMMON);

		if (index < 0 || index >= this.getTargetCount()) {
			// 引数のデータが不正な場合はエラーとする。
			String strinf = "Invalid array's index: SLU Info (" + index + ")";
			throw new ETLException(9032, new Object[] { strinf, methodName });
		}

		byte[] bytes = super.getExParamBytes();
		int offset = OFFSET_SLU_INFO + (SIZE_SLU_INFO * index);
		int sluNo = (0x00FF & bytes[offset + OFFSET_SLU_NO + 1]) << 8;
		sluNo += (0x00FF & bytes[offset + OFFSET_SLU_NO + 0]) << 0;

		// Exit Log
		TraceTool.addMethodExitLog(this, methodName, new Object[] { new Integer(sluNo) }, TraceTool.TRACE_LEVEL_COMMON);

		// 終了
		return sluNo;
	}
}
