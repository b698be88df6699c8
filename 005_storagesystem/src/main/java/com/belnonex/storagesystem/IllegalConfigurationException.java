package com.belnonex.storagesystem;

/**
 * Thrown when the requested setting does not fit the device configuration.
 */
public class IllegalConfigurationException extends ETLException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public IllegalConfigurationException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(20);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public IllegalConfigurationException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(20);
	}

}
