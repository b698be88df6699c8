/*
 * Gives encryption on and off their display labels "On" and "Off", as held by Encryption
 * instances.
 */
package com.belnonex.storagesystem.micc.constants;

public enum EncryptionEnum {
	/** On */
	ENCRYPTION_ON("On"),
	/** Off */
	ENCRYPTION_OFF("Off");

	private String _text;

	private EncryptionEnum(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}
}
