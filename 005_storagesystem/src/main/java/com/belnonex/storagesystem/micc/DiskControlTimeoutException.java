package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.ETLException;

/**
 * DiskControlとの通信時にタイムアウトした場合に通知する例外です。
 *
 *
 */
public class DiskControlTimeoutException extends ETLException {

	/** シリアルバージョン */
	private static final long serialVersionUID = 1289925848663881952L;

	/**
	 * コンストラクタです。
	 *
	 * @param messageCode
	 *            メッセージコード
	 * @param options
	 *            メッセージに埋め込む情報
	 *
	 */
	public DiskControlTimeoutException(int messageCode, Object... options) {
		super(messageCode, options);
		// Set after the super call so status 4 replaces any status the ETLException constructor
		// sets; both constructors do the same.
		setStatus(4);
	}

	/**
	 * コンストラクタです。
	 *
	 * @param e
	 *            例外
	 * @param messageCode
	 *            メッセージコード
	 * @param options
	 *            メッセージに埋め込む情報
	 *
	 */
	public DiskControlTimeoutException(Throwable e, int messageCode, Object... options) {
		super(e, messageCode, options);
		setStatus(4);
	}
}
