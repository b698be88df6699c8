package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;

/**
 * アフィニティモードが不正な場合にThrowされます。
 *
 */
public class InvalidAffinityModeException extends ETLException {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 8768987089295575221L;

	/**
	 * コンストラクタ
	 * @param msgCode
	 * @param params
	 */
	public InvalidAffinityModeException(int msgCode, Object... params) {
		// Both constructors set status 1, so either form reports the same status to callers.
		super(msgCode, params);
		setStatus(1);
	}

	/**
	 * コンストラクタ
	 * @param cause
	 * @param msgCode
	 * @param params
	 */
	public InvalidAffinityModeException(Throwable cause, int msgCode, Object... params) {
		super(cause, msgCode, params);
		setStatus(1);
	}

}
