/*
 * Defines lock operation codes as fixed instances that pair a number with a name. Only LOCK_INFO,
 * LOCK and UNLOCK are public, and the private constructor keeps other instances from being made
 * outside the class.
 */
package com.belnonex.storagesystem.micc.constants;

public class LockOperationCode {

	public final static LockOperationCode LOCK_INFO = new LockOperationCode(1, "LockInfo");

	public final static LockOperationCode LOCK = new LockOperationCode(2, "Lock");

	public final static LockOperationCode UNLOCK = new LockOperationCode(3, "Unlock");

	@SuppressWarnings("unused")
	private final static LockOperationCode FORCED_UNLOCK = new LockOperationCode(4, "Forced Unlock");

	@SuppressWarnings("unused")
	private final static LockOperationCode FORCED_LOCK = new LockOperationCode(5, "Forced Lock");

	@SuppressWarnings("unused")
	private final static LockOperationCode SPECIAL_LOCK = new LockOperationCode(6, "Special Lock");

	private final int _operationCode;

	private final String _text;

	private LockOperationCode(int operationCode, String text) {
		_operationCode = operationCode;
		_text = text;
	}

	public int value(){
		return _operationCode;
	}

	@Override
	public String toString() {
		// Formats the code as two-digit uppercase hex before the name, so LOCK gives "0x02:Lock"
		// and LOCK_INFO gives "0x01:LockInfo".
		return String.format("0x%02X:%s", _operationCode, _text);
	}
}
