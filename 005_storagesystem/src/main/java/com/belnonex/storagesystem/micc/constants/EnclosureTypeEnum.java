/*
 * Gives the CE and DE enclosure kinds their uppercase display labels, which EnclosureType uses as
 * its visible text.
 */
package com.belnonex.storagesystem.micc.constants;

/***
 * enclosure type
 *
 */
public enum EnclosureTypeEnum {

	/** CE */
	TYPE_CE("CE"),
	/** DE */
	TYPE_DE("DE");

	private String _text;

	private EnclosureTypeEnum(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}
}
