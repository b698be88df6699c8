package com.belnonex.storagesystem;

/**
 * ファンクションが受け取るべきパラメータが未入力の場合にスローされる例外クラスです。
 * 例：設定系コマンドのストレージコードが入力されていない場合等
 */
public class UnspecifiedParameterException extends ParameterException {
	private static final long serialVersionUID = -6708150178047338305L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnspecifiedParameterException(int messageId, Object... params) {
		super(messageId, params);
		// Exit status 10 is set after the superclass call, so it overrides any status the
		// ParameterException constructor assigned.
		setStatus(10);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public UnspecifiedParameterException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
		setStatus(10);
	}

}
