package com.belnonex.storagesystem;

/**
 * 他装置への登録処理が途中で失敗した場合にスローされる例外クラスです。
 * このクラスを使用してスローした場合にはETLコマンドの終了ステータスが30となり、UserAuthorizationException（31）をスローした場合と区別が付くようになります。
 */
public class UnregisterDeviceException extends UnregisterDataException {
	private static final long serialVersionUID = 7289672935454055546L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnregisterDeviceException(int messageId, Object... params) {
		super(messageId, params);
		// Status 30 keeps this failure apart from the 31 used by UserAuthorizationException and
		// UserCertificationException, so callers can tell them apart.
		setStatus(30);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnregisterDeviceException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(30);
	}

}
