package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;

/**
 * ホストアフィニティがすでに登録されていた場合の例外
 *
 */
public class AlreadyRegisteredHostAffinityException extends ETLException {

	/** シリアルバージョン */
	private static final long serialVersionUID = -394446578844952387L;

	/**
	 * コンストラクタ
	 * @param msgNo メッセージNo.
	 * @param options 付加情報
	 */
	public AlreadyRegisteredHostAffinityException(int msgNo, Object...options) {
		super(msgNo, options);
		// Status 2 is set in both constructors, so callers can tell this case apart by status
		// alone.
		setStatus(2);
	}

	/** コンストラクタ
	 * @param cause 原因Throwable
	 * @param msgNo メッセージNo.
	 * @param options 付加情報
	 */
	public AlreadyRegisteredHostAffinityException(Throwable cause, int msgNo,
			Object... options) {
		super(cause, msgNo, options);
		setStatus(2);
	}

}
