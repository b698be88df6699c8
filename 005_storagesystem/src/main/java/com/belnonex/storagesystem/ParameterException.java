package com.belnonex.storagesystem;

/**
 * Base of the exceptions for wrong command parameters.
 */
public class ParameterException extends ETLException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public ParameterException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(10);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public ParameterException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(10);
	}

}
