/*
 * Lists encryption statuses; toString gives "CM", "SED", or "-" for the non-encrypted case.
 */
package com.belnonex.storagesystem.micc.constants;

public enum EncryptionStatus {
	/** CM */
	CM("CM"),
	/** SED */
	SED("SED"),
	/** Non-enc */
	NON_ENC("-");

	private String _text;

	private EncryptionStatus(String text) {
		_text = text;
	}

	public String toString() {
		return _text;
	}
}
