package com.belnonex.storagesystem;

/**
 * Thrown when the device CLI reports an error.
 */
public class NOrcaCliException extends ETLException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public NOrcaCliException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(60);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public NOrcaCliException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(60);
	}

}
