package com.belnonex.storagesystem;

/**
 * 操作者が操作する権限を持っていない場合にスローされる例外クラスです。
 * このクラスを使用してスローした場合にはETLコマンドの終了ステータスが31となり、UnregisterDeviceException（30）をスローした場合と区別が付くようになります。
 */
public class UserAuthorizationException extends UnregisterDataException {
	private static final long serialVersionUID = -6436184961334090363L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UserAuthorizationException(int messageId, Object... params) {
		super(messageId, params);
		// Status 31 is shared with UserCertificationException, and both differ from the 30 used by
		// UnregisterDeviceException.
		setStatus(31);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UserAuthorizationException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(31);
	}

}
