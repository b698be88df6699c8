package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMCommand;
import com.belnonex.storagesystem.func.OrcaeCMD_004F_Base;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;

import java.net.InetAddress;

/**
 * hisp進捗状態取得用クラス。
 *
 */
public class OrcaeCMD_004F extends OrcaeCMD_004F_Base {

	public OrcaeCMD_004F(InetAddress address, int commandId) throws ETLException {
		super(address, commandId);
	}

	/**
	 * コマンドの進捗状態を確認して完了状態へ変化したかを確認する。<br/>
	 * タイムアウト時間内に完了しなかった場合は例外。<br/>
	 * 進捗状態が完了に遷移した場合、処理に失敗したかを確認し例外を発生させる。
	 *
	 * @param target 構成情報の問い合わせ先の筐体
	 * @param command 実行コマンドのコマンドコード
	 * @param approveStatuses 許容する進捗状態ステータス値
	 * @return 進捗状態ステータス
	 * @throws ETLException 進捗状態が完了に遷移しなかった場合、進捗状態が不正値だった場合
	 */
	public static int checkProgress(InetAddress target, int command, int[] approveStatuses) throws ETLException {
		// Sends a new 004F poll every interval until progress reaches 100 or more, or the timeout
		// elapses, or the wait is interrupted. After that, 159 means failure, and the status must appear in approveStatuses.
		// An empty array therefore always ends in 5002.
		String methodName = "checkProgress()";
		TraceTool.addMethodEntranceLog(OrcaeCMD_004F.class, methodName, new Object[] { target, command },
				TraceTool.TRACE_LEVEL_COMMON);

		// Both settings are multiplied by 1000 to give milliseconds; for example, 30 becomes
		// 30000.
		ETLProperty property = ETLProperty.getInstance();
		// タイムアウト
		long timeout = property.getChangeConfigurationProgressTimeout() * 1000L;
		// サーバ要求のリトライインターバル
		long interval = property.getChangeConfigurationProgressInterval() * 1000L;

		long startTime = 0L;
		OrcaeCMD_004F cmd004F = null;
		// リトライ処理
		// 進捗状態が完了状態になるか、
		// タイムアウト時(進捗状態が完了していない)にループから抜ける
		startTime = System.currentTimeMillis();
		// If the timeout elapses during a sleep, the loop ends without polling again, so the
		// checks below use the last response.
		while (System.currentTimeMillis() - startTime <= timeout) {
			cmd004F = new OrcaeCMD_004F(target, command);
			// 159 is also at least 100, so the error state ends the loop as well and is separated
			// out below.
			if (cmd004F.getProgress() >= 100) {
				break;
			}
			try {
				Thread.sleep(interval);
			} catch (InterruptedException ex) {
				// 割り込まれた場合は割り込み状態を戻してポーリングを終える
				Thread.currentThread().interrupt();
				break;
			}
		}

		// 進捗状態が完了状態になっているか確認
		if (cmd004F.getProgress() < 100) {
			// タイムアウト
			String progress = String.valueOf(cmd004F.getProgress());
			throw new ETLException(5000, new Object[] { progress });
		} else if (cmd004F.getProgress() == 159) {
			// 進捗状態がエラー（0x9F）
			String command4String = CMCommand.intTo4String(command);
			throw new ETLException(5001, new Object[] { command4String });
		}

		int statusValue = cmd004F.getProgressStatus();

		// 許容状態かを確認
		boolean isApproved = false;
		for (int i = 0; i < approveStatuses.length; i++) {
			if (statusValue == approveStatuses[i]) {
				isApproved = true;
				break;
			}
		}
		if (!isApproved) {
			// 完了したが許容されないステータス
			String command4String = CMCommand.intTo4String(command);
			String statusValue4String = CMCommand.intTo4String(statusValue);
			throw new ETLException(5002, new Object[] { command4String, statusValue4String });
		}

		TraceTool.addMethodExitLog(OrcaeCMD_004F.class, methodName, new Object[] { statusValue },
				TraceTool.TRACE_LEVEL_COMMON);

		return statusValue;
	}

	/**
	 * コマンドの進捗状態を確認して完了状態へ変化したかを確認する。<br/>
	 * タイムアウト時間内に完了しなかった場合は例外。<br/>
	 * 進捗状態が完了に遷移した場合、処理に失敗したかを確認し例外を発生させる。
	 *
	 * @param target 構成情報の問い合わせ先の筐体
	 * @param command 実行コマンドのコマンドコード
	 * @return 進捗状態ステータス
	 * @throws ETLException 進捗状態が完了に遷移しなかった場合、進捗状態が不正値だった場合
	 */
	public static int checkProgress(InetAddress target, int command) throws ETLException {
		// With this overload, only status 0 is accepted.
		return checkProgress(target, command, new int[] { 0 });
	}
}
