package com.belnonex.storagesystem;

/**
 * Thrown on an internal error.
 */
public class UnexpectedException extends ETLException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnexpectedException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(255);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnexpectedException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(255);
	}

}
