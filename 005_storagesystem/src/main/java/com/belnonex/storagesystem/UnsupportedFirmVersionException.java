package com.belnonex.storagesystem;

/**
 * サポート外のファームバージョンを指定したときにスローされる例外クラスです。
 */
public class UnsupportedFirmVersionException extends ETLException {
	private static final long serialVersionUID = -6193089090948190969L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnsupportedFirmVersionException(int messageId, Object... params) {
		super(messageId, params);
		// Status 51 separates an unsupported firmware version from an unsupported model or type,
		// which both use 50.
		setStatus(51);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnsupportedFirmVersionException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(51);
	}

}
