package com.belnonex.storagesystem;

/**
 * ユーザ認証が通らなかった場合にスローされる例外クラスです。
 * このクラスを使用してスローした場合にはETLコマンドの終了ステータスが31となり、UnregisterDeviceException（30）をスローした場合と区別が付くようになります。
 */
public class UserCertificationException extends UnregisterDataException {
	private static final long serialVersionUID = -487692828616368029L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UserCertificationException(int messageId, Object... params) {
		super(messageId, params);
		// Same status 31 as UserAuthorizationException. Keep both constructors in step so the
		// status does not depend on whether a cause was given.
		setStatus(31);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UserCertificationException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(31);
	}

}
