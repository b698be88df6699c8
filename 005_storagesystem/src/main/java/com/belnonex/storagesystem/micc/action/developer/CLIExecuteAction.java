package com.belnonex.storagesystem.micc.action.developer;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.CLIData;

/**
 * 開発者用CLI実行するAction
 */
public interface CLIExecuteAction extends Action {

	/**
	 * 指定された文字列をCLIコマンドとして実行する。
	 *
	 * @param param CLIコマンド
	 * @return CliDataインスタンス
	 * @throws ETLException すべての例外
	 */
	CLIData executeCLI(String param) throws ETLException;

	/**
	 * 指定された文字列をCLIコマンドとして実行する。<br>
	 * 管理者として実行の場合は、trueを設定する。
	 *
	 * @param param CLIコマンド
	 * @param administratorMode 管理者モード
	 * @return CliDataインスタンス
	 * @throws ETLException すべての例外
	 */
	CLIData executeCLI(String param, boolean administratorMode) throws ETLException;

	/**
	 * 指定された文字列をCLIコマンドとして実行する。
	 *
	 * @param param CLIコマンド
	 * @param timeoutTime タイムアウト時間
	 * @return CliDataインスタンス
	 * @throws ETLException すべての例外
	 */
	CLIData executeCLI(String param, int timeoutTime) throws ETLException;

	/**
	 * 指定された文字列をCLIコマンドとして実行する。<br>
	 * 管理者として実行の場合は、trueを設定する。<br>
	 *
	 * @param param CLIコマンド
	 * @param administratorMode 管理者モード
	 * @param timeoutTime タイムアウト時間
	 * @return CLIDataインスタンス
	 * @throws ETLException すべての例外
	 */
	CLIData executeCLI(String param, boolean administratorMode, int timeoutTime) throws ETLException;
}
