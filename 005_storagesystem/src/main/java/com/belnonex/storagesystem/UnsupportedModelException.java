package com.belnonex.storagesystem;

/**
 * サポート外のモデル名を指定したときにスローされる例外クラスです。
 */
public class UnsupportedModelException extends ETLException {
	private static final long serialVersionUID = 8722617013255602031L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnsupportedModelException(int messageId, Object... params) {
		super(messageId, params);
		// Status 50 is shared with UnsupportedTypeException, so the exit status alone cannot tell
		// these two apart.
		setStatus(50);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnsupportedModelException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(50);
	}

}
