/*
 * Error codes returned to clients. toString pads the code to four digits, so SYSTEM_ERROR becomes
 * ERROR:0002.
 */
package com.belnonex.storagesystem.ssh.server;

/**
 * サーバ処理で発生したエラーの内容を表します。
 *
 */
public enum ErrorStatus {
	ILLEGAL_PROCESS_TYPE(1),
	SYSTEM_ERROR(2),
	NOT_LOGIN(3),
	RETRY_OUT(4);

	private int _code;

	ErrorStatus(int code) {
		_code = code;
	}

	@Override
	public String toString() {
		return String.format("ERROR:%04d", _code);
	}
}
