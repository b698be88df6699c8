package com.belnonex.storagesystem;

/**
 * Thrown when the device cannot run the command because of a process in progress.
 */
public class DeviceInprocessException extends ETLException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public DeviceInprocessException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(3);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public DeviceInprocessException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(3);
	}

}
