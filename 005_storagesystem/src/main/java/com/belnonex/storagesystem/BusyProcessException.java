package com.belnonex.storagesystem;

/**
 * Thrown when the device is busy with another process (locked by another client).
 */
public class BusyProcessException extends ETLException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public BusyProcessException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(3);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public BusyProcessException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(3);
	}

}
