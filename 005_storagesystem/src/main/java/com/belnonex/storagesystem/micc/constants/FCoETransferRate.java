/*
 * Holds a single transfer rate, whose toString prints "10".
 */
package com.belnonex.storagesystem.micc.constants;

public enum FCoETransferRate {
	/** 10 */
	RATE_10GB("10");

	private String _text;

	private FCoETransferRate(String text) {
		_text = text;
	}

	public String toString() {
		return _text;
	}
}
