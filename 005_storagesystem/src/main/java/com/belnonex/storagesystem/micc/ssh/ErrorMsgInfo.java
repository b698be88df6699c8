/*
 * Pairs a message code with the argument array for its message. The MsgCode constructor stores
 * code.getCode(), and getParams returns the stored array itself.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class ErrorMsgInfo {
	

	private int _innerCode;
	
	private Object[] _params;
	
	public ErrorMsgInfo(int innerCode, Object...params) {
		this._innerCode = innerCode;
		this._params = params;
	}
	
	public ErrorMsgInfo(MsgCode2Exception.MsgCode code, Object...params) {
		this._innerCode = code.getCode();
		this._params = params;
	}

	public int getInnerCode() {
		return _innerCode;
	}

	public Object[] getParams() {
		return _params;
	}
}
