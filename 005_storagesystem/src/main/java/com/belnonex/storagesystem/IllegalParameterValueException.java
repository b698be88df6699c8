package com.belnonex.storagesystem;

/**
 * Thrown when a parameter value is not valid.
 */
public class IllegalParameterValueException extends ParameterException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public IllegalParameterValueException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(10);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public IllegalParameterValueException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(10);
	}

}
