package com.belnonex.storagesystem;

/**
 * Thrown when the device configuration does not allow the requested setting.
 */
public class DeviceInvalidConfigurationException extends ETLException {
	private static final long serialVersionUID = 1L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public DeviceInvalidConfigurationException(int messageId, Object... params) {
		super(messageId, params);
		setStatus(20);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public DeviceInvalidConfigurationException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(20);
	}

}
