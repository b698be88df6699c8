package com.belnonex.storagesystem.common;

/**
 * STXS（旧コマンド）の例外です。<br>
 * 内部コードと、メッセージに埋め込む詳細情報を持ちます。
 * メッセージ本文と終了コードは呼び出し元が内部コードから引きます。
 */
public class ETLException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int _innerCode;

	private final Object[] _details;

	/**
	 * @param innerCode 内部コード
	 * @param details 詳細情報（null は空とみなす）
	 */
	public ETLException(int innerCode, Object[] details) {
		super("inner code " + innerCode);
		_innerCode = innerCode;
		_details = details == null ? new Object[0] : details;
	}

	/** @return 内部コード */
	public int getInnerCode() {
		return _innerCode;
	}

	/** @return 詳細情報 */
	public Object[] getDetails() {
		return _details;
	}
}
