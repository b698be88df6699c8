/*
 * Sends command 0x004F with a 16-bit operation code from its constructor and exposes the first two
 * reply bytes as progress and progress status. checkProgress polls by creating new commands until
 * progress reaches 100 or the configured timeout passes, both read from ETLProperty in seconds. It
 * then maps the last reading to error 5000 (below 100), 5001 (exactly 159) or 5002 (nonzero
 * status), and otherwise returns 0.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;

import java.net.InetAddress;

/**
 * 構成変更進捗状態取得(CMD 004F)。<br />
 */
public class OrcajCMD_004F extends CMCommand {

	private static final String CMD_CODE							= "004F";

	public OrcajCMD_004F(InetAddress ia_, int operationCode) throws ETLException {
		super(ia_,Integer.parseInt(CMD_CODE,16), toParamByte(operationCode));
		final String mn = "OrcajCMD_004F";		
		TraceTool.addMethodEntranceLog(this, mn, new Object[]{ia_,operationCode}, TraceTool.TRACE_LEVEL_COMMON);
		super.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, mn, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	
	/**
	 * Progressを取得する
	 * @return progress
	 */
	public int getProgress() {

		// Masked to the range 0..255, so values above 100 can appear.
		return (super.getParamBytes()[0] & 0xff);
	}
	
	/**
	 * ProgressStatus を取得する
	 * @return progressStatus
	 */
	public int getProgressStatus() {

		return (super.getParamBytes()[1] & 0xff);
	}

	/**
	 * コマンドのパラメータをByte配列で生成する。<br />
	 * @param operationCode_　operationCode
	 * @return 構成変更進捗状態取得コマンドのパラメータバイト
	 */
	protected static byte[] toParamByte(int operationCode_) {
		final String mn = "toParamByte";
		TraceTool.addMethodEntranceLog(OrcajCMD_004F.class, mn, new Object[]{operationCode_}, TraceTool.TRACE_LEVEL_COMMON);
		byte[] pByte = new byte[4];
		//operationCode
		pByte[0] = (byte)(operationCode_ >>> 0  & 0xff);
		// Only the low 16 bits are kept, so code 0x1234 becomes 34 12 00 00.
		pByte[1] = (byte)(operationCode_ >>> 8  & 0xff);
		pByte[2] = 0x00;
		pByte[3] = 0x00;
		TraceTool.addMethodExitLog(OrcajCMD_004F.class, mn,new Object[]{pByte}, TraceTool.TRACE_LEVEL_COMMON);
		return pByte;
	}

	/**
	 * modeSelectコマンド実行完了のチェックを行う。<br />
	 * 進捗率が０～１００％で表現されているため、タイムアウトまでに１００％に達しない場合はエラーで呼び出し元に例外をスローし、
	 * １００％の場合にステータスが正常終了しているかを確認し、
	 * 正常終了であればステータス、異常終了していたらエラーで呼び出し元に例外をスローする。
	 * <br />
	 * @param ia InetAddress
	 * @param cmdCode cmdCode
	 * @return 0 : 正常終了
	 * @throws ETLException : 異常終了またはタイムアウト時
	 */
	public static int checkProgress(InetAddress ia, int cmdCode) throws ETLException {
		final String mn = "checkProgress()";
		TraceTool.addMethodEntranceLog(OrcajCMD_004F.class, mn, new Object[]{ia, cmdCode}, TraceTool.TRACE_LEVEL_COMMON);

		ETLProperty prop = ETLProperty.getInstance();
		// Converts seconds to milliseconds; 600 becomes 600000.
		long timeout  = prop.getChangeConfigurationProgressTimeout() * 1000L ;
		long interval = prop.getChangeConfigurationProgressInterval() * 1000L ;

		long start_time = -1L;
		OrcajCMD_004F cmd = null;
		start_time = System.currentTimeMillis();

		// タイムアウト値まで、CMDCODE '004F'を送信し取得
		while(true) {
			// Elapsed time is checked before each send, so a poll started just before the deadline
			// still runs and its reading is the one judged below.
			if(System.currentTimeMillis() - start_time > timeout){
				break;
			}
			cmd = new OrcajCMD_004F(ia, cmdCode);
			int curr = cmd.getProgress();
			// Any value of 100 or more ends polling; values such as 159 count as finished here and
			// are sorted out after the loop.
			if(curr >= 100) {
				break;
			} else{
				try{
					// An interrupt ends polling at once and keeps the thread's interrupt flag
					// set.
					Thread.sleep(interval);
				} catch(InterruptedException ie){
					// 割り込み状態を戻して終了
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
	
		// タイムアウト：Progressが100未満の場合
		if(cmd.getProgress() < 100){
			// Reached on timeout or interrupt; error 5000 carries the last progress value.
			throw new ETLException(5000,new Object[]{String.valueOf(cmd.getProgress())});
		}
		
		// Reached only with progress of at least 100; the value 159 becomes error 5001 with the
		// command code as four-character text.
		if(cmd.getProgress() == 159){
			throw new ETLException(5001,new Object[]{CMCommand.intTo4String(cmdCode)});
		}

		// The status comes from the same last reply as the progress.
		int status = cmd.getProgressStatus();
		if(status != 0 ){
			throw new ETLException(5002,
							new Object[]{CMCommand.intTo4String(cmdCode), CMCommand.intTo4String(status)});
		}
	
		TraceTool.addMethodExitLog(OrcajCMD_004F.class, mn, new Object[]{status}, TraceTool.TRACE_LEVEL_COMMON);
		// Every path that reaches here has status 0.
		return status;
	}		
	
}
