/*
 * Gives the head and all extents their capitalized display labels, used as Extent's visible text.
 */
package com.belnonex.storagesystem.micc.constants;

public enum ExtentEnum {

	/** Head */
	HEAD("Head"),
	/** All */
	ALL("All");

	private String _text;

	private ExtentEnum(String text) {
		_text = text;
	}

	public String toString() {
		return _text;
	}
}
