package com.belnonex.storagesystem;

/**
 * 施工ツール例外の基底クラスです。<br>
 * メッセージコードとメッセージパラメータを持ち、メッセージ本文は {@link Message} から引きます。
 * 終了ステータスは各サブクラスが setStatus で設定します。
 */
public class ETLException extends Exception {
	private static final long serialVersionUID = 1L;

	/** Exit status when no subclass sets one: the internal-error status. */
	private int _status = 255;

	private final int _messageId;

	private final Object[] _params;

	/** Message text set in place of the one from the message file (e.g. a line read from the legacy CLI). */
	private String _message;

	/**
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public ETLException(int messageId, Object... params) {
		this(null, messageId, params);
	}

	/**
	 * @param cause 起因となった例外
	 * @param messageId メッセージID
	 * @param params メッセージパラメータ
	 */
	public ETLException(Throwable cause, int messageId, Object... params) {
		super(cause);
		_messageId = messageId;
		_params = params == null ? new Object[0] : params;
	}

	/** @return the message code in decimal, e.g. "4121" */
	public String getMessageCode() {
		return String.valueOf(_messageId);
	}

	/** @return the message parameters */
	public Object[] getMessageParams() {
		return _params;
	}

	/** @return exit status of the command */
	public int getStatus() {
		return _status;
	}

	/** @param status exit status of the command */
	public void setStatus(int status) {
		_status = status;
	}

	/** @param message the message to report instead of the one from the message file */
	public void setMessage(String message) {
		_message = message;
	}

	/** @return "STXS&lt;code&gt; &lt;level&gt; &lt;text&gt;" */
	@Override
	public String getMessage() {
		if (_message != null) {
			return _message;
		}
		return Message.getMessage(_messageId, _params);
	}
}
