/*
 * Lists three frame sizes, each printed by toString as its number, such as "1024".
 */
package com.belnonex.storagesystem.micc.constants;

public enum FrameSize {
	/** 512 */
	FSIZE_512("512"),
	/** 1024 */
	FSIZE_1024("1024"),
	/** 2048 */
	FSIZE_2048("2048");

	private String _text;

	private FrameSize(String text) {
		_text = text;
	}

	public String toString() {
		return _text;
	}
}
