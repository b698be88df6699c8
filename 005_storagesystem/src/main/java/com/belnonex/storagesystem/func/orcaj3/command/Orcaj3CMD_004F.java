package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMCommand;
import com.belnonex.storagesystem.func.Orcaj3CMD_004F_Base;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;

import java.net.InetAddress;

/**
 * ORCAj_3 004Fコマンドオブジェクト
 */
public class Orcaj3CMD_004F extends Orcaj3CMD_004F_Base {

	/**
	 * 指定したWNの進捗状況を確認する。
	 *
	 * @param address
	 *            対象の装置のInetAddress
	 * @param wn
	 *            要求WN
	 *
	 * @return status 進捗状況
	 *
	 * @throws ETLException
	 *             タイムアウト、WN不正、進捗状態異常
	 */
	public static int checkProgress(InetAddress address, int wn)
			throws ETLException {
			
		String methodName = "checkProgress()";
		// 計測開始
		TraceTool.addMethodEntranceLog(Orcaj3CMD_004F.class, methodName,
				new Object[] { address, wn }, TraceTool.TRACE_LEVEL_COMMON);

		ETLProperty prop = ETLProperty.getInstance();
		// タイムアウトとポーリング間隔(ミリ秒)
		long timeout = prop.getChangeConfigurationProgressTimeout() * 1000L;
		// Both properties are in seconds; e.g. 300 and 5 give 300000 ms and 5000 ms.
		long interval = prop.getChangeConfigurationProgressInterval() * 1000L;

		int status = 0;
		int progress = 0;
		Orcaj3CMD_004F cmd = null;
		// 処理時間を測定する
		long eoStart = System.currentTimeMillis();
		// 処理時間は一定時間内とする
		while (System.currentTimeMillis() - eoStart <= timeout) {

			// 0x004Fコマンドを発行
			cmd = new Orcaj3CMD_004F(address, wn);
			// A new command is issued on every poll; only the latest reply is used.
			progress = cmd.getProgress();
			// Any value of 100 or more, including 159, ends polling at once.
			if (progress >= 100) {
				// 進捗情報が100に達した場合、処理を終える。
				break;
			}

			// An interrupt ends polling at once and keeps the thread's interrupt flag set.
			try {
				// プロパティファイルの指定秒数に一度進捗をポーリングする。
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}

		// Total wait can exceed the timeout by up to one interval plus one command round trip,
		// since the time is checked only before each poll.
		progress = cmd.getProgress();
		// Below 100 means the timeout passed or an interrupt came first; 5000 reports the last progress value.
		if (progress < 100) {
			throw new ETLException(5000, new Object[] {String.valueOf(progress) });
		} else if (progress == 159) {
			// 159 is checked before the status and is reported with the WN, not the status.
			throw new ETLException(5001, new Object[]{CMCommand.intTo4String(wn)});
		} else {
			// 進捗情報の取得
			status = cmd.getProgressStatus();
			if (status != 0) {
				// Reached only for progress of 100 or more other than 159; a nonzero status fails
				// with 5002, so success always returns 0.
				throw new ETLException(5002, new Object[]{CMCommand.intTo4String(wn), CMCommand.intTo4String(status)});
			}
		}
		
		// 計測終了
		TraceTool.addMethodExitLog(Orcaj3CMD_004F.class, methodName,
				new Object[] {status}, TraceTool.TRACE_LEVEL_COMMON);

		return status;
	}

	/**
	 * コンストラクタ
	 *
	 * @param machine_name
	 *            引数。
	 * @param wn
	 *            WN
	 *
	 * @throws ETLException
	 *             InetAddressでキャストしたときの例外
	 *
	 */
	public Orcaj3CMD_004F(InetAddress machine_name, int wn) throws ETLException {
		// 上位クラスに処理を委譲
		super(machine_name, wn);
	}

}
