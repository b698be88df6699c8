/*
 * Lists the two encryption modes, each printed by toString under its display name.
 */
package com.belnonex.storagesystem.micc.constants;

public enum EncryptionMode {
	/** Fujitsu */
	FUJITSU("Fujitsu"),
	/** AES */
	AES("AES");

	private String _text;

	private EncryptionMode(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}
}
