/*
 * Represents an on/off encryption license and converts it to and from a boolean.
 */
package com.belnonex.storagesystem.micc.constants;

/** 
 * EncryptionLicense
 * Value: ON/OFF
 */
public enum EncryptionLicense {

	ON("On"),
	OFF("Off");

	private String _text;

	private EncryptionLicense(String text) {
		this._text = text;
	}

	/**
	 * Round-trips with toBoolean: true maps to ON, and ON maps back to true.
	 */
	public static EncryptionLicense valueOf(boolean b) {
		return b ? ON : OFF;
	}

	public boolean toBoolean() {
		return this == ON;
	}

	/**
	 * A null argument makes both isOn and isOff return false.
	 */
	public static boolean isOn(EncryptionLicense license) {
		return (license == ON);
	}

	public static boolean isOff(EncryptionLicense license) {
		return (license == OFF);
	}

	@Override
	public String toString() {
		return _text;
	}
}
