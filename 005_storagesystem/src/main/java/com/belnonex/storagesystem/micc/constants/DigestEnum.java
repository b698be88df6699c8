/*
 * Gives the two digest kinds display labels and a membership check against a list of kinds.
 */
package com.belnonex.storagesystem.micc.constants;

public enum DigestEnum {
	/** crc32c */
	CRC32C("CRC32C"),
	/** off */
	OFF("Off");

	private String _text;

	private DigestEnum(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}

	public boolean matches(DigestEnum[] enums) {
		// Compares by reference; an empty array yields false.
		for (DigestEnum e : enums) {
			if (this == e) {
				return true;
			}
		}
		return false;
	}
}
