package com.belnonex.storagesystem;

/**
 * Thrown when a process on the device does not finish in time.
 */
public class ProgressTimeoutException extends ETLException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public ProgressTimeoutException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(4);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public ProgressTimeoutException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(4);
	}

}
