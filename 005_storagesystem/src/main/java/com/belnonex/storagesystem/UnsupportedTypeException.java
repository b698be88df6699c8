package com.belnonex.storagesystem;

/**
 * サポート外の VLUN ターゲット動作タイプを指定したときにスローされます。
 */
public class UnsupportedTypeException extends ETLException {
	private static final long serialVersionUID = 1203502326768658962L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnsupportedTypeException(int messageId, Object... params) {
		super(messageId, params);
		// Same status 50 as UnsupportedModelException. To separate the two, callers must check the
		// exception type or message ID.
		setStatus(50);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnsupportedTypeException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(50);
	}

}
