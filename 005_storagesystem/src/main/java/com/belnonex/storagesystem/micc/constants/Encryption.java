/*
 * Defines encryption on and off as singletons, each with a lowercase key, an int code, a printed
 * form and an EncryptionEnum. Lookups by key or code go through a ConstMap over the annotated
 * constants, and createUnknown returns a shared UNKNOWN instance with a null enum.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

/***
 * Encryption
 * Values: on, off
 */
@Constant(type = { ValueOfType.STRING, ValueOfType.INT }, method = { "value", "intValue" })
public final class Encryption {
	// values
	@ConstValue
	public static final Encryption ON = new Encryption("on", "Yes", 1, EncryptionEnum.ENCRYPTION_ON);
	// The printed form differs from the enum text: ON prints "Yes" and OFF prints "-", while their
	// enums print "On" and "Off".
	@ConstValue
	public static final Encryption OFF = new Encryption("off", "-", 0, EncryptionEnum.ENCRYPTION_OFF);
	// unknown
	private static final Encryption UNKNOWN = new Encryption("unknown", "Unknown", -1, null);

	// Created after the constants, so under textual static initialization order they are already
	// assigned here.
	private static ConstMap<Encryption> _map = ConstMap.createMap(Encryption.class);

	private final String _value;
	private final int _intValue;
	private final String _printValue;
	private EncryptionEnum _enum;

	private Encryption(String value, String printVal, int intValue, EncryptionEnum enum_) {
		_value = value;
		_intValue = intValue;
		_printValue = printVal;
		_enum = enum_;
	}

	public static Encryption valueOf(String value) {
		return _map.valueOf(value);
	}

	public static Encryption valueOf(int intValue) {
		return _map.valueOf(intValue);
	}

	public static Encryption createUnknown() {
		return UNKNOWN;
	}

	public static boolean exists(String value) {
		return _map.contains(value);
	}

	public static boolean exists(int intValue) {
		return _map.contains(intValue);
	}

	public String value() {
		return _value;
	}

	public int intValue() {
		return _intValue;
	}

	@Override
	public String toString() {
		return _printValue;
	}

	public EncryptionEnum getEnum() {
		return _enum;
	}
}
