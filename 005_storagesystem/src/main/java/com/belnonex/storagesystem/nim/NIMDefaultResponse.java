/*
 * Generic response that reports whatever command code it was built with, for commands that have no
 * decoded payload; getData always returns null.
 */
package com.belnonex.storagesystem.nim;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;

/**
 * サブクラスでのレスポンス実装が不要な場合に使用します。
 * 
 */
@NIMCommandResponse(code = 0)
public class NIMDefaultResponse extends NIMBaseResponse {

	private int _commandCode;

	public NIMDefaultResponse(int commandCode) {
		super();
		_commandCode = commandCode;
	}

	@Override
	public int getCommandCode() {
		return _commandCode;
	}

	@Override
	public <T> T getData() {
		return null;
	}
}
