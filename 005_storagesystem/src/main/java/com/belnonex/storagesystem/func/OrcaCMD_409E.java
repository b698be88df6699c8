package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcaLUFormatCommandStatusDefaines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * ストレージと直接通信してデータを取得するfunctionクラス<br>
 * [機能概要]<br>
 * OrcaOSに対して「409E Format Started Status」を実行し、<br>
 * データ取得を行う<br>
 */
public class OrcaCMD_409E extends CMCommand 
implements OrcaLUFormatCommandStatusDefaines {
	
	/** Cmdコード */
	private static final String CMD_CODE = "409E";

	/** Done Count位置 */
	private static final int OFFSET_DONE_COUNT = 0;
	/** Target Count位置 */
	private static final int OFFSET_TARGET_COUNT = 2;
	/** SLU Info位置 */
	private static final int OFFSET_SLU_INFO = 4;

	/** Status位置(SLU情報内の相対位置) */
	private static final int OFFSET_STATUS = 0;
	/** Result位置(SLU情報内の相対位置) */
	private static final int OFFSET_RESULT = 1;
	/** SLU No位置(SLU情報内の相対位置) */
	private static final int OFFSET_SLU_NO = 2;

	/** Done Count格納位置(SLU情報内の各項目格納位置) */
	public static final int INDEX_DONE_COUNT = 0;
	/** Target Count格納位置(SLU情報内の各項目格納位置) */
	public static final int INDEX_TARGET_COUNT = 1;
	/** SLU Info格納位置(SLU情報内の各項目格納位置) */
	public static final int INDEX_SLU_INFO = 2;

	/** Status格納位置(SLU情報内の各項目格納位置) */
	public static final int INDEX_STATUS = 0;
	/** Result格納位置(SLU情報内の各項目格納位置) */
	public static final int INDEX_RESULT = 1;
	/** SLU No格納位置(SLU情報内の各項目格納位置) */
	public static final int INDEX_SLU_NO = 2;

	/** SLU Infoサイズ */
	private static final int SIZE_SLU_INFO = 4;
	
	/** Status種別：Ignored */
	public static final int STATUS_IGNORE = 0;
	/** Status種別：Before apply */
	public static final int STATUS_BEFORE = 1;
	/** Status種別：Applying */
	public static final int STATUS_APPLYING = 2;
	/** Status種別：Success */
	public static final int STATUS_SUCCESS = 3;
	/** Status種別：Failed */
	public static final int STATUS_FAILED = 4;
	/** Status種別：Abort */
	public static final int STATUS_ABORT = 5;
	/** Status種別：Timeout */
	public static final int STATUS_TIMEOUT = 60416;

	/** ExParamデフォルト値: 正常完了 */
	public static final int STATUS_NORMAL_END = 0; 


	/** Format Information格納位置(ステータス) */
	protected static final int INDEX_FORMAT_INFO_STATUS = 0;

	/** Format Information格納位置(SLU No) */
	protected static final int INDEX_FORMAT_INFO_SLU_NO = 1;
	
	/**
	 * コンストラクタ<br>
	 * [機能概要]<br>
	 * インスタンス化して、コマンド実行
	 * 
	 * @param addr OrcaOSに対するIPアドレス
	 * @throws ETLException コマンド実行失敗
	 */
	public OrcaCMD_409E(InetAddress addr)
	throws ETLException {
		// The code string is parsed as hex, giving 0x409E. The entry trace comes after super()
		// because the superclass constructor call must be the first statement.
		super(addr, Integer.parseInt(CMD_CODE, 16));

		String METHOD_NAME = "OrcaCMD_409E";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{addr}, TraceTool.TRACE_LEVEL_COMMON);
		// Cmdコマンド実行
		executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * SLU Extent完了数取得メソッド<br>
	 * [機能概要]<br>
	 * CMD_409Eレスポンスデータから完了数取得
	 * @return SLU Extent完了数
	 * @throws ETLException コマンドエラー
	 */
	public int getDoneCount()
	throws ETLException {

		String METHOD_NAME = "getDoneCount";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

		// レスポンスデータ取得
		byte[] exParamBytes = super.getExParamBytes();
		
		int ret = 0;
		// Done count is 2 bytes little-endian at bytes 0..1. Target count uses bytes 2..3 in the
		// same way.
		ret += ((char)exParamBytes[1 + OFFSET_DONE_COUNT] & 0xff) << 8;
		ret += ((char)exParamBytes[0 + OFFSET_DONE_COUNT] & 0xff) << 0;
		
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{new Integer(ret)}, TraceTool.TRACE_LEVEL_COMMON);

		return ret;
	}
	
	/**
	 * SLU Extent対象数取得メソッド<br>
	 * [機能概要]<br>
	 * CMD_409Eレスポンスデータから対象数取得
	 * 
	 * @return SLU Extent対象数
	 * @throws ETLException コマンドエラー
	 */
	public int getTargetCount()
	throws ETLException {

		String METHOD_NAME = "getTargetCount";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

		// レスポンスデータ取得
		byte[] exParamBytes = super.getExParamBytes();
		
		int ret = 0;
		ret += ((char)exParamBytes[1 + OFFSET_TARGET_COUNT] & 0xff) << 8;
		ret += ((char)exParamBytes[0 + OFFSET_TARGET_COUNT] & 0xff) << 0;
		
		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{new Integer(ret)}, TraceTool.TRACE_LEVEL_COMMON);

		return ret;
	}

	/**
	 * SLU Extent情報取得メソッド<br>
	 * [機能概要]<br>
	 * CMD_409Eレスポンスデータから対象情報取得
	 * 
	 * @return SLU Extent情報
	 * @throws ETLException コマンドエラー
	 */
	public ArrayList getSLUInfoList()
	throws ETLException {

		String METHOD_NAME = "getSLUInfoList";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList ret = new ArrayList(0);

		// 対象数分取得
		for(int sluIndex = 0; sluIndex < getTargetCount(); sluIndex++){
			ret.add(getSLUInfo(sluIndex));
		}

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * SLU Extent情報取得メソッド<br>
	 * [機能概要]<br>
	 * CMD_409Eレスポンスデータから対象情報個別取得
	 * 
	 * @param index SluInfoインデックス
	 * @return SLU Extent情報
	 * @throws ETLException コマンドエラー
	 */
	public int[] getSLUInfo(int index)
	throws ETLException {

		String METHOD_NAME = "getSLUInfo";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);

		// 引数チェック
		if(index < 0 || index >= getTargetCount()) {
			throw new ETLException(
					9032,
					new Object[]{"Invalid array's index: SLU Info (" + index + ")", METHOD_NAME}
			);
		}

		// The array positions follow INDEX_STATUS, INDEX_RESULT and INDEX_SLU_NO, which are 0, 1
		// and 2.
		int[] ret = new int[3];
		ret[INDEX_STATUS] = getStatus(index);
		ret[INDEX_RESULT] = getResult(index);
		ret[INDEX_SLU_NO] = getSLUNo(index);

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		
		return ret;
	}

	/**
	 * Status取得メソッド<br>
	 * [機能概要]<br>
	 * CMD_409Eレスポンスデータから対象情報個別取得
	 * 
	 * @param index SluInfoインデックス
	 * @return Status
	 * @throws ETLException コマンドエラー
	 */
	public int getStatus(int index)
	throws ETLException {

		String METHOD_NAME = "getStatus";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);

		// 引数チェック
		if(index < 0 || index >= getTargetCount()) {
			throw new ETLException(
					9032,
					new Object[]{"Invalid array's index: SLU Info (" + index + ")", METHOD_NAME}
			);
		}

		// Each SLU record is 4 bytes starting at offset 4. For index 3, status is at 4+12 = 16,
		// result at 17, and the SLU number at 18..19, low byte first. The & 0xff gives a value in
		// 0..255.
		int ret = super.getExParamBytes()[SIZE_SLU_INFO * index + OFFSET_SLU_INFO + OFFSET_STATUS];
		ret = ret & 0xff;

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{new Integer(ret)}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	
	/**
	 * Result取得メソッド<br>
	 * [機能概要]<br>
	 * CMD_409Eレスポンスデータから対象情報個別取得
	 * 
	 * @param index SluInfoインデックス
	 * @return Result
	 * @throws ETLException コマンドエラー
	 */
	public int getResult(int index)
	throws ETLException {

		String METHOD_NAME = "getResult";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);

		// 引数チェック
		if(index < 0 || index >= getTargetCount()) {
			throw new ETLException(
					9032,
					new Object[]{"Invalid array's index: SLU Info (" + index + ")", METHOD_NAME}
			);
		}

		int ret = super.getExParamBytes()[SIZE_SLU_INFO * index + OFFSET_SLU_INFO + OFFSET_RESULT];
		ret = ret & 0xff;

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{new Integer(ret)}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}
	
	/**
	 * SLU No取得メソッド<br>
	 * [機能概要]<br>
	 * CMD_409Eレスポンスデータから対象情報個別取得
	 * 
	 * @param index SluInfoインデックス
	 * @return SLU No
	 * @throws ETLException コマンドエラー
	 */
	public int getSLUNo(int index)
	throws ETLException {

		String METHOD_NAME = "getSLUNo";
		TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);

		// 引数チェック
		if(index < 0 || index >= getTargetCount()) {
			throw new ETLException(
					9032,
					new Object[]{"Invalid array's index: SLU Info (" + index + ")", METHOD_NAME}
			);
		}

		byte[] exParamBytes = super.getExParamBytes();

		int ret = 0;
		ret += ((char)exParamBytes[SIZE_SLU_INFO * index + OFFSET_SLU_INFO + OFFSET_SLU_NO + 1]  & 0xff) << 8;
		ret += ((char)exParamBytes[SIZE_SLU_INFO * index + OFFSET_SLU_INFO + OFFSET_SLU_NO + 0]  & 0xff) << 0;

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{new Integer(ret)}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * フォーマット実行状況チェックメソッド<br>
	 * [機能概要]<br>
	 * フォーマット実行状況をチェックし、タイムアウト・失敗を検出する。<br>
	 * 
	 * @param addr OrcaOSのIPアドレス
	 * @throws ETLException コマンドエラー
	 */
	public static void checkFormatStarted(InetAddress addr)
	throws ETLException {

		String METHOD_NAME = "checkFormatStarted";
		TraceTool.addMethodEntranceLog(OrcaCMD_409E.class, METHOD_NAME, new Object[]{addr}, TraceTool.TRACE_LEVEL_COMMON);

		int[] info = getFormatStartedInfo(addr);
		// STATUS_TIMEOUT is above 255, so getStatus can never read it from the response. Only the
		// stall and interrupt paths of getFormatStartedInfo set it. A timeout throws 5001, a
		// failure throws 5003, and anything else returns normally.
		if(info[INDEX_FORMAT_INFO_STATUS] == STATUS_TIMEOUT) { 
			throw new ETLException(5001, new Object[]{"409E"});
		}
		if(info[INDEX_FORMAT_INFO_STATUS] == STATUS_FAILED) { 
			throw new ETLException(5003, new Object[]{"409E", intTo4String(info[INDEX_FORMAT_INFO_STATUS])});
		}

		TraceTool.addMethodExitLog(OrcaCMD_409E.class, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * フォーマット実行状況チェックメソッド<br>
	 * [機能概要]<br>
	 * フォーマット実行が終了（失敗/タイムアウト以外）状態にあるかチェックする。<br>
	 * 失敗時には、どのSLUが失敗したかもチェックする。<br>
	 * 
	 * @param addr OrcaOSのIPアドレス
	 * @return Format Info<br>
	 * 		   0:ステータス(正常完了/失敗/タイムアウト)<br>
	 *		   1:失敗したSLU情報のインデックス、ステータスがFAILED以外の場合は-1<br>
	 * @throws ETLException コマンドエラー
	 */
	public static int[] getFormatStartedInfo(InetAddress addr)
	throws ETLException {

		String METHOD_NAME = "checkFormatStarted";
		TraceTool.addMethodEntranceLog(OrcaCMD_409E.class, METHOD_NAME, new Object[]{addr}, TraceTool.TRACE_LEVEL_COMMON);

		// The defaults mean normal end with an SLU index of -1. They change only on failure or
		// timeout. Slot 1 holds the list index i, not the SLU number.
		int[] info = new	int[2];//return用
		info[INDEX_FORMAT_INFO_STATUS] = STATUS_NORMAL_END;
		info[INDEX_FORMAT_INFO_SLU_NO] = -1;

		// タイムアウト時間で繰り返し実行
		// 完了数取得
		int succeedNum = 0;
		int prev_done_count = 0;

		// Each pass sends a new 409E. The counter counts only consecutive passes without progress,
		// with a 5 s sleep each time. So 180 unchanged polls is about 15 minutes, and time spent
		// while the count is changing does not count.
		while(succeedNum < 180) {
			// 409Eコマンド取得敗した時は、失敗です。
			OrcaCMD_409E cmd409E = new OrcaCMD_409E(addr);

			ArrayList infoList = cmd409E.getSLUInfoList();

			// Failure is checked before completion. The first FAILED entry in list order is
			// returned, even when done equals target.
			for(int i = 0; i < infoList.size(); i++) {
				// すべてのセッションを取得し,一つでもFailedなセッションがあったらエラーを出力する
				if(cmd409E.getStatus(i) == STATUS_FAILED) {
					info[INDEX_FORMAT_INFO_STATUS] = STATUS_FAILED;
					info[INDEX_FORMAT_INFO_SLU_NO] = i;
					return info;
				}
			}

			// 完了取得
			int doneNum = cmd409E.getDoneCount();
			// doneCount == targetCount が成り立つ場合は
			// フォーマットが終了したので正常完了を返す
			if(doneNum == cmd409E.getTargetCount()) {
				// The check is for equality only. A target count of 0 with done 0 returns normal
				// end on the first pass.
				TraceTool.addMethodExitLog(OrcaCMD_409E.class, METHOD_NAME, new Object[]{info}, TraceTool.TRACE_LEVEL_COMMON);
				return info;
			}

			// 5 sec wait
			try { Thread.sleep(5 * 1000); } catch(InterruptedException e) { Thread.currentThread().interrupt(); break; }

			// 完了数が前回から変化しない場合
			// succeedNumに+1する
			if(doneNum == prev_done_count) {
				// prev_done_count starts at 0, so a done count that stays at 0 counts toward the
				// timeout from the first pass.
				succeedNum++;
			} else {
				succeedNum = 0;
				prev_done_count = doneNum;
			}
		}
		
		// 完了数が変化しないままタイムアウト
		info[INDEX_FORMAT_INFO_STATUS] = STATUS_TIMEOUT;
		// This is reached after 180 consecutive polls with an unchanged done count, or when the
		// wait is interrupted. The SLU index stays -1.
		return info;
	}
}
