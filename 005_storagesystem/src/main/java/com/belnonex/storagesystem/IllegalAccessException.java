package com.belnonex.storagesystem;

/**
 * Thrown when the operator may not use the requested function.
 */
public class IllegalAccessException extends ETLException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public IllegalAccessException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(31);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public IllegalAccessException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(31);
	}

}
