package com.belnonex.storagesystem;

/**
 * Thrown when a parameter is not valid or not allowed.
 */
public class IllegalParameterException extends ParameterException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public IllegalParameterException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(10);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public IllegalParameterException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(10);
	}

}
