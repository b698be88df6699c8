package com.belnonex.storagesystem.ssh.server;

/**
 * Taskインターフェースです。
 */
public interface Task {

	/**
	 * バッチログにメッセージを出力するときに使用するメッセージです。
	 *
	 * @return ログメッセージ
	 */
	public abstract String getLogMessage();

	/**
	 * タスクが実行するメソッドです。
	 *
	 * @return 実行結果メッセージ
	 * @throws Exception
	 */
	public abstract String execute() throws Exception;
}
