/*
 * ETLException for a command too long to send. Both constructors pass the inner code and
 * parameters through and set status 60; the second also keeps the cause.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.ETLException;

/**
 * コマンド長エラーを示す例外クラス。
 *
 *
 */
public class MiccSshCommandLengthException extends ETLException {
	private static final long serialVersionUID = 4581546551613429889L;

	public MiccSshCommandLengthException(int innerCode, Object... params) {
		super(innerCode, params);
		setStatus(60);
	}

	public MiccSshCommandLengthException(Throwable cause, int innerCode, Object... params) {
		super(cause, innerCode, params);
		setStatus(60);
	}
}
