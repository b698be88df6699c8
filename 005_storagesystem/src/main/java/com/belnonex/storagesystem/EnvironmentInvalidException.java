package com.belnonex.storagesystem;

/**
 * Thrown when the environment (folders, settings) of the tool is not valid.
 */
public class EnvironmentInvalidException extends ETLException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public EnvironmentInvalidException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(255);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public EnvironmentInvalidException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(255);
	}

}
