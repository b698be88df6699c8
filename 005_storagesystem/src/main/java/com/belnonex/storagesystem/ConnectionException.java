package com.belnonex.storagesystem;

/**
 * Thrown when the communication with the device fails.
 */
public class ConnectionException extends ETLException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public ConnectionException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(4);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public ConnectionException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(4);
	}

}
