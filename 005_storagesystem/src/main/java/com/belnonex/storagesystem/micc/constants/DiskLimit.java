/*
 * Lists limits one to five, each printed by toString as its digit, so LIMIT_3 prints "3".
 */
package com.belnonex.storagesystem.micc.constants;

public enum DiskLimit {
	/** 1 */
	LIMIT_1("1"),
	/** 2 */
	LIMIT_2("2"),
	/** 3 */
	LIMIT_3("3"),
	/** 4 */
	LIMIT_4("4"),
	/** 5 */
	LIMIT_5("5");

	private String _text;

	private DiskLimit(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}
}
