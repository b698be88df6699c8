/*
 * Issues command 0x409E to a device on construction and decodes the reply. The reply holds a done
 * count at bytes 0-1 and a target count at bytes 2-3, then one 4-byte entry per target SLU
 * starting at byte 4: a status byte, a result byte and a 2-byte SLU number. getSLUInfoList and
 * getSLUInfo gather those fields through getStatus, getResult and getSLUNo, each of which checks
 * the index against the target count. getFormatStartedInfo polls by building a new instance, with
 * a 5-second sleep between polls, until every target is done, an SLU reports failure or progress
 * stalls. checkFormatStarted turns the failure and stall outcomes into exceptions.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajLUFormatCommandStatusDefaines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * ORCA-J仕様CM Command 
 * 0x409E(使用中ボリューム初期化状態参照)
 * 
 *
 */
public class OrcajCMD_409E extends CMCommand implements OrcajLUFormatCommandStatusDefaines{

	
	/**
	 * コマンド CMD
	 */
	private static final String CMD_CODE = "409E";
	
	/**
	 * 初期化完了済みSLU数 オフセット
	 */
	private static final int OFFSET_DONE_COUNT = 0;
	
	/**
	 * 初期化対象SLU数 オフセット
	 */
	private static final int OFFSET_TARGET_COUNT = 2;
	
	/**
	 * SLU初期化情報 オフセット
	 */
	private static final int OFFSET_SLU_INFO = 4;
	
	/**
	 * 状態 オフセット
	 */
	private static final int OFFSET_STATUS = 0;
	
	/**
	 * 結果 オフセット
	 */
	private static final int OFFSET_RESULT = 1;
	
	/**
	 * SLU番号 オフセット
	 */
	private static final int OFFSET_SLU_NO = 2;
			
	
	/**
	 * 初期化完了済みSLU数 インデックス
	 */
	public static final int INDEX_DONE_COUNT = 0;
	
	/**
	 * 初期化対象SLU数 インデックス
	 */
	public static final int INDEX_TARGET_COUNT = 1;
	
	/**
	 * SLU初期化情報 インデックス
	 */
	public static final int INDEX_SLU_INFO = 2;
		
	/**
	 * 状態 インデックス
	 */
	public static final int INDEX_STATUS = 0;
	
	/**
	 * 結果 インデックス
	 */
	public static final int INDEX_RESULT = 1;
	
	/**
	 * SLU番号 インデックス
	 */
	public static final int INDEX_SLU_NO = 2;

	/**
	 * コマンドステータス構造 サイズ
	 */
	private static final int SIZE_SLU_INFO = 4;
	
	
	/**
	 * 状態 無視
	 */
	public static final int STATUS_IGNORE = 0x0;
	
	/**
	 * 状態 初期化前
	 */
	public static final int STATUS_BEFORE = 0x1;
	
	/**
	 * 状態 初期化中
	 */
	public static final int STATUS_APPLYING = 0x2;
	
	/**
	 * 状態 成功
	 */
	public static final int STATUS_SUCCESS = 0x3;
	
	/**
	 * 状態 失敗
	 */
	public static final int STATUS_FAILED = 0x4;
	
	/**
	 * 状態 抑止
	 */
	public static final int STATUS_ABORT = 0x5;

	/**
	 * 状態 MasterControl タイムアウト。<br>
	 */
	public static final int STATUS_TIMEOUT = 0xEC00;
	

	/**
	 * 結果 正常終了
	 */
	public static final int STATUS_NORMAL_END = 0x00;

	
	/**
	 * コマンドステータス構造 インデックス
	 */
	protected static final int INDEX_FORMAT_INFO_STATUS = 0;
	
	/**
	 * コマンドステータス構造 インデックス
	 */
	protected static final int INDEX_FORMAT_INFO_SLU_NO = 1;

	


	/**
	 * インスタンス生成
	 * 
	 * @param addr IPアドレス<br>
	 * @throws ETLException 通信時例外など
	 */
	public OrcajCMD_409E(InetAddress addr) throws ETLException{
		
		// "409E" parsed from hex gives 16542. Each new instance runs the command again, which is
		// how the poll loop below refreshes its data.
		super(addr, Integer.parseInt(OrcajCMD_409E.CMD_CODE,16));
		
		String METHOD_NAME = "OrcajCMD_409E";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				new Object[] { addr }, TraceTool.TRACE_LEVEL_COMMON);
		
		//
		// コマンドを実行
		//
		super.executeCMD(OrcajCMD_409E.CMD_CODE);
		

		TraceTool.addMethodExitLog(this, METHOD_NAME, null,TraceTool.TRACE_LEVEL_COMMON);
	}

	
	/**
	 * 初期化完了済みSLU数を返す
	 * 
	 * @return 初期化完了済みSLU数
	 * @throws ETLException 通信時例外など
	 */
	public int getDoneCount() throws ETLException{
		
		// The done count is bytes 0 and 1, low byte first, unsigned; for example, bytes 0x0A, 0x00
		// give 10.
		String METHOD_NAME = "getDoneCount";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				null, TraceTool.TRACE_LEVEL_COMMON);

		
		byte [] exBytes = super.getExParamBytes();
		
		//
		// 初期化完了済みSLU数
		//
		int length = 
			((exBytes[OrcajCMD_409E.OFFSET_DONE_COUNT + 1] &0xFF) << 8) |
				((exBytes[OrcajCMD_409E.OFFSET_DONE_COUNT + 0] &0xFF) << 0);
		

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { new Integer(length)}, TraceTool.TRACE_LEVEL_COMMON);

		return length;
	}


	/**
	 * 初期化対象SLU数を返す
	 * 
	 * @return 初期化対象SLU数
	 * @throws ETLException 通信時例外など
	 */
	public int getTargetCount()throws ETLException{
				
		// The target count is bytes 2 and 3, low byte first. It bounds every per-SLU index in this
		// class and sets how many entries getSLUInfoList returns.
		String METHOD_NAME = "getTargetCount";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				null, TraceTool.TRACE_LEVEL_COMMON);

		
		byte [] exBytes = super.getExParamBytes();
		
		//
		// 初期化対象SLU数
		//
		int length = 
			((exBytes[OrcajCMD_409E.OFFSET_TARGET_COUNT + 1] &0xFF) << 8) |
				((exBytes[OrcajCMD_409E.OFFSET_TARGET_COUNT + 0] &0xFF) << 0);
		

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { new Integer(length)}, TraceTool.TRACE_LEVEL_COMMON);

		return length;	}

	/**
	 * 初期化対象SLU情報リストを返す
	 * 
	 * @return 初期化対象SLU情報リスト
	 * @throws ETLException 通信時例外など
	 */
	public ArrayList getSLUInfoList()throws ETLException{
				
		String METHOD_NAME = "getSLUInfoList";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				null, TraceTool.TRACE_LEVEL_COMMON);

		
		//
		// 初期化対象SLUの数だけループ
		//
		ArrayList list = new ArrayList(0);
		
		// Builds one int[3] per target in reply order, reading the count again on each pass. A
		// target count of 0 yields an empty list.
		for(int i = 0; i< this.getTargetCount();i++){
				
			list.add(this.getSLUInfo(i));
		}


		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { list}, TraceTool.TRACE_LEVEL_COMMON);

		return list;	
	}

	/**
	 * 指定したインデックスのSLU情報を返す
	 * 
	 * @param index SLU初期化状態情報のインデックス
	 * @return SLU情報
	 * 
	 * 例外処理仕様<br>
	 * index<0、または　index>=初期化対象SLU数<br>
	 * 　===>　ETLException発行
	 * 
	 * @throws ETLException 通信時例外など
	 */
	public int[] getSLUInfo(int index)throws ETLException{

		// Assembled from the three single-field getters, so the range check and the reply read
		// happen again in each of them. Array positions follow INDEX_STATUS, INDEX_RESULT and
		// INDEX_SLU_NO.
		String METHOD_NAME = "getSLUInfo";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,
				new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);


		//
		// 例外処理
		//
		if((index < 0) || (index >= this.getTargetCount())){
			
			// Any index outside 0 to target count minus 1 raises ETLException 9032; with a target
			// count of 0, every index fails.
			throw new ETLException(9032,
					new Object[]{ "Invalid array's index: SLU Info (" + index + ")",METHOD_NAME });
		}
		
		//
		// 結果
		//
		int[] result = new int[3];
		
		//
		// 状態
		//
		result[OrcajCMD_409E.INDEX_STATUS] = this.getStatus(index);
		
		//
		// 結果
		//
		result[OrcajCMD_409E.INDEX_RESULT] = this.getResult(index);
		
		//
		// SLU番号
		//
		result[OrcajCMD_409E.INDEX_SLU_NO] = this.getSLUNo(index);
		

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { result}, TraceTool.TRACE_LEVEL_COMMON);

		return result;
	}

	
	/**
	 * SLU初期化情報中の、指定したインデックスのステータスを返す
	 * 
	 * @param index SLU初期化状態情報のインデックス
	 * @return SLU初期化状態情報中の、指定したインデックスのステータス
	 * @throws ETLException 通信時例外など
	 */
	public int getStatus(int index) throws ETLException{
		
		String METHOD_NAME = "getStatus";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,	new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);

		//
		// 例外処理
		//
		if((index < 0) || (index >= this.getTargetCount())){
			
			throw new ETLException(9032,
					new Object[]{ "Invalid array's index: SLU Info (" + index + ")",METHOD_NAME });
		}
		
		// Entry i begins at byte 4 + 4 * i. For i = 3 that is byte 16, so the status is byte 16,
		// the result is byte 17 and the SLU number is bytes 18-19.
		byte [] exBytes = super.getExParamBytes();

		//
		// 状態情報 間のオフセットを計算
		//
		int offset = index * OrcajCMD_409E.SIZE_SLU_INFO + OrcajCMD_409E.OFFSET_SLU_INFO;
		
		// Masking with 0xFF gives 0 to 255, so a status read here can never equal STATUS_TIMEOUT
		// (0xEC00); only the poll loop sets that value.
		int status = (exBytes[offset + OrcajCMD_409E.OFFSET_STATUS] & 0xFF);
		

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { new Integer(status)}, TraceTool.TRACE_LEVEL_COMMON);

		return status;
	}		
		
	
	/**
	 * SLU初期化情報中の、指定したインデックスの結果を返す
	 * 
	 * @param index SLU初期化状態情報のインデックス
	 * @return SLU初期化状態情報中の、指定したインデックスの結果
	 * @throws ETLException 通信時例外など
	 */
	public int getResult(int index) throws ETLException{

		String METHOD_NAME = "getResult";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,	new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);

		//
		// 例外処理
		//
		if((index < 0) || (index >= this.getTargetCount())){
			
			throw new ETLException(9032,
					new Object[]{ "Invalid array's index: SLU Info (" + index + ")",METHOD_NAME });
		}
		
		byte [] exBytes = super.getExParamBytes();

		//
		// 状態情報 間のオフセットを計算
		//
		int offset = index * OrcajCMD_409E.SIZE_SLU_INFO + OrcajCMD_409E.OFFSET_SLU_INFO;
		
		//
		// 結果
		//
		int result = (exBytes[offset + OrcajCMD_409E.OFFSET_RESULT] & 0xFF);
		

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { new Integer(result)}, TraceTool.TRACE_LEVEL_COMMON);

		return result;
	}


	/**
	 * SLU初期化情報中の、指定したインデックスのSLU番号を返す
	 * 
	 * @param index SLU初期化状態情報のインデックス
	 * @return SLU初期化状態情報中の、指定したインデックスのSLU番号
	 * @throws ETLException 通信時例外など
	 */
	public int getSLUNo(int index) throws ETLException{

		String METHOD_NAME = "getSLUNo";

		TraceTool.addMethodEntranceLog(this, METHOD_NAME,	new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);

		//
		// 例外処理
		//
		if((index < 0) || (index >= this.getTargetCount())){
			
			throw new ETLException(9032,
					new Object[]{ "Invalid array's index: SLU Info (" + index + ")",METHOD_NAME });
		}
		
		// The SLU number is a 2-byte little-endian value; for example, bytes 0x05, 0x01 give
		// 0x0105, which is 261.
		byte [] exBytes = super.getExParamBytes();

		//
		// 状態情報 間のオフセットを計算
		//
		int offset = index * OrcajCMD_409E.SIZE_SLU_INFO + OrcajCMD_409E.OFFSET_SLU_INFO;
		
		//
		// SLU番号
		//
		int sluNo = 
			((exBytes[offset + OrcajCMD_409E.OFFSET_SLU_NO + 1] & 0xFF) << 8) |
				((exBytes[offset + OrcajCMD_409E.OFFSET_SLU_NO + 0] & 0xFF) << 0);
		

		TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { new Integer(sluNo)}, TraceTool.TRACE_LEVEL_COMMON);

		return sluNo;
	}

	/**
	 * 0x409Eコマンドを用いて、SLUフォーマットの完了を待つ。<br>
	 * 5000msec間隔で0x409Eコマンド発行を繰り返し、
	 * 初期化完了済みSLU数が180回連続で進まなかった場合はタイムアウトとして
	 * ETLExceptionをthrowする。<br>
	 * 失敗状態のSLUを検出した場合もETLExceptionをthrowする。<br>
	 * @param addr 対象装置のＩＰアドレス
	 * 
	 *  @throws ETLException モジュール呼び出しエラー
	 */
	public static void checkFormatStarted(InetAddress addr) throws ETLException{

		// Runs the poll and converts its outcome. A stall raises ETLException 5001, a failed SLU
		// raises 5003 with the status formatted by intTo4String, and completion returns normally.
		// The SLU position reported by the poll is not passed on.
		String METHOD_NAME = "checkFormatStarted";

		TraceTool.addMethodEntranceLog(OrcajCMD_409E.class, METHOD_NAME,
				new Object[] { addr }, TraceTool.TRACE_LEVEL_COMMON);

		int status = OrcajCMD_409E.getFormatStartedInfo(addr)[OrcajCMD_409E.INDEX_FORMAT_INFO_STATUS];
		
		
		//
		// 結果をチェック
		//
		
		
		//
		// タイムアウトの場合、例外
		//
		if(status == OrcajCMD_409E.STATUS_TIMEOUT){
			
			throw new ETLException(5001
					,new Object[]{"409E"});
		}
		
		//
		// 失敗の場合 SLUの状態が正常じゃないので、例外
		//
		if(status == OrcajCMD_409E.STATUS_FAILED){
			
			throw new ETLException(5003
				,new Object[]{ "409E",CMCommand.intTo4String(status) });
		}
		


		TraceTool.addMethodExitLog(OrcajCMD_409E.class, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

	}

	
	
	/**
	 * [0]: 状態 STATUS_xxx(全SLUの初期化完了時はSTATUS_IGNORE)<br>
	 * [1]: SLU 操作失敗時のSLU位置 0...n、それ以外は-1
	 * 
	 * @param addr 対象装置のIPアドレス
	 * 
	 * @return 状態とSLU位置の配列
	 * @throws ETLException 
	 */
	public static int[] getFormatStartedInfo(InetAddress addr) throws ETLException{

		// Returns [STATUS_IGNORE, -1] when done, [STATUS_FAILED, i] on the first failed entry, or
		// [STATUS_TIMEOUT, -1] on a stall or interrupt. No other status is ever returned.
		String METHOD_NAME = "checkFormatStarted";

		TraceTool.addMethodEntranceLog(OrcajCMD_409E.class, METHOD_NAME,
				new Object[] { addr }, TraceTool.TRACE_LEVEL_COMMON);

		//
		//	doneCountが進まないまま許容する問い合わせ回数
		//
		final int IGNORE_TIMEOUT_COUNT = 180;

		//
		// カウンタ
		//
		int counter = 0;

		//
		// 直前のdoneCount
		//
		int prevDoneCount = 0;

		//
		// 返却用int配列
		//
		int[] result = new int[2];
		
		//
		// 状態 0（無視）、SLU位置 -1 をセットする。
		//
		result[OrcajCMD_409E.INDEX_FORMAT_INFO_STATUS] = OrcajCMD_409E.STATUS_IGNORE;
		// These defaults are what completion returns; only the failure path overwrites the
		// position.
		result[OrcajCMD_409E.INDEX_FORMAT_INFO_SLU_NO] = -1;
				
		// There is no fixed limit on polls. The loop ends only through completion, failure, the
		// stall counter or an interrupt, so a done count that keeps changing keeps it running.
		while(true){
			
			//
			// タイムアウトした場合はタイムアウト状態を返す
			//
			if(counter == IGNORE_TIMEOUT_COUNT){

				// Reached after 180 polls in a row without the done count changing, which is about
				// 180 * 5 = 900 seconds of sleeping plus the command time.
				result[OrcajCMD_409E.INDEX_FORMAT_INFO_STATUS] = OrcajCMD_409E.STATUS_TIMEOUT;
				return result;
			}
			
			//
			// コマンド発行
			//
			OrcajCMD_409E sluInitCommand = 
				new OrcajCMD_409E(addr);
			
			//
			// SLU初期化情報を取得
			//
			ArrayList sluInfoList = sluInitCommand.getSLUInfoList();
			
			
			//
			// 失敗が発生した場合は戻り値を返す。<br>
			// そうでない場合は以下の処理に移る。
			//
			for(int i = 0; i < sluInfoList.size();i++){
				
				//
				// テーブルからステータスを取得
				//
				int status = sluInitCommand.getStatus(i);
				
				//
				// 失敗の場合は返す
				//
				if(status == OrcajCMD_409E.STATUS_FAILED){
					
					// The first entry with status 4 wins. i is its position in the reply list, not
					// its SLU number; getSLUNo(i) reads the number.
					result[OrcajCMD_409E.INDEX_FORMAT_INFO_STATUS] = OrcajCMD_409E.STATUS_FAILED;
					result[OrcajCMD_409E.INDEX_FORMAT_INFO_SLU_NO] = i;
					return result;
				}
			}
			
			//
			// 現在のdoneCountを取得
			//
			int currDoneCount = sluInitCommand.getDoneCount();
			
			//
			// 全てのSLUの初期化が完了したら返す
			//
			if(currDoneCount == sluInitCommand.getTargetCount()){

				// Completion is judged by counts, not statuses. When the done count equals the
				// target count, including 0 equals 0 when nothing is targeted, the defaults are
				// returned.
				TraceTool.addMethodExitLog(OrcajCMD_409E.class, METHOD_NAME, new Object[]{ result}, TraceTool.TRACE_LEVEL_COMMON);

				return result;
			}
		
			
			//
			// 5秒sleepする。
			//
			try {

				// Sleeping only after the checks means the first poll is immediate and no wait
				// follows completion or failure. An interrupt ends the wait and returns the
				// timeout status with the interrupt flag kept.
				Thread.sleep(5000L);

			} catch (InterruptedException e) {
				//
				// 割り込み状態を戻し、タイムアウト状態を返す
				//
				Thread.currentThread().interrupt();
				result[OrcajCMD_409E.INDEX_FORMAT_INFO_STATUS] = OrcajCMD_409E.STATUS_TIMEOUT;
				return result;
			} 
			
			//
			// doneCountが進んでいなければカウントアップ、進んでいればカウンタを0に戻す
			//
			if(prevDoneCount == currDoneCount){

				// prevDoneCount starts at 0, so a first poll with nothing done already counts as
				// stalled. Any change, up or down, resets the counter.
				counter++;
			}else{
			
				counter = 0;
				prevDoneCount = currDoneCount;
			}
	


		}
	}

}
