package com.belnonex.storagesystem;

/**
 * 施工ツールの非検査例外です。プログラム誤り（クラス生成の失敗など）を通知します。<br>
 * 終了ステータスは生成時に指定します。
 */
public class ETLRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final int _status;

	private final int _messageId;

	private final Object[] _params;

	/**
	 * @param status 終了ステータス
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public ETLRuntimeException(int status, int messageId, Object... params) {
		this(null, status, messageId, params);
	}

	/**
	 * @param cause 起因となった例外
	 * @param status 終了ステータス
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public ETLRuntimeException(Throwable cause, int status, int messageId, Object... params) {
		super(cause);
		_status = status;
		_messageId = messageId;
		_params = params == null ? new Object[0] : params;
	}

	/** @return the message code in decimal */
	public String getMessageCode() {
		return String.valueOf(_messageId);
	}

	/** @return exit status of the command */
	public int getStatus() {
		return _status;
	}

	@Override
	public String getMessage() {
		return Message.getMessage(_messageId, _params);
	}
}
