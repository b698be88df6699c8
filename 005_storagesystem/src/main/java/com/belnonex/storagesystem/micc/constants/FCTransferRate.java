/*
 * Lists transfer rates; toString gives the bare number, such as "8" for RATE_8GB, or "Auto" for
 * RATE_AUTO.
 */
package com.belnonex.storagesystem.micc.constants;

public enum FCTransferRate {
	/** 1 */
	RATE_1GB("1"),
	/** 2 */
	RATE_2GB("2"),
	/** 4 */
	RATE_4GB("4"),
	/** 8 */
	RATE_8GB("8"),
	/** 16 */
	RATE_16GB("16"),
	/** Auto */
	RATE_AUTO("Auto");

	private String _text;

	private FCTransferRate(String text) {
		_text = text;
	}

	public String toString() {
		return _text;
	}
}
