package com.belnonex.storagesystem;

/**
 * Raw Mirror以外のレプリカタイプが入力された場合にスローされる例外クラスです。
 * 例：Raw Mirror以外のレプリカタイプが入力された場合、DIスコープまたはLWスコープの設定時に使用します。
 */
public class UnsupportedTargetException extends IllegalConfigurationException {
	private static final long serialVersionUID = 1120220696708593033L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnsupportedTargetException(int messageId, Object... params) {
		super(messageId, params);
		// Status 20 is set after the IllegalConfigurationException constructor, so it replaces any
		// status set there. Both constructors must keep this value.
		setStatus(20);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnsupportedTargetException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(20);
	}

}
