package com.belnonex.storagesystem;

/**
 * Thrown when the device does not answer in time.
 */
public class ConnectionTimeoutException extends ConnectionException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public ConnectionTimeoutException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(4);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public ConnectionTimeoutException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(4);
	}

}
