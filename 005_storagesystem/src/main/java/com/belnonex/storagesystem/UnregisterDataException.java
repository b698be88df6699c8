package com.belnonex.storagesystem;

/**
 * 登録データ異常を表す抽象クラスです。<br>
 * 設定系コマンドを実行する際、パラメータの整合性が取れていない場合にスローされます。
 */
public abstract class UnregisterDataException extends ETLException {
	private static final long serialVersionUID = 6130604026668167401L;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	protected UnregisterDataException(int messageId, Object... params) {
		// No exit status is set here, so each concrete subclass sets its own status after this
		// call.
		super(messageId, params);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	protected UnregisterDataException(Throwable cause, int messageId, Object... params) {
		super(cause, messageId, params);
	}

}
