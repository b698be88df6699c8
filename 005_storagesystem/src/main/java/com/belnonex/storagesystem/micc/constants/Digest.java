/*
 * Defines the two digest settings as fixed singletons, each with a lowercase key, an int code and
 * a DigestEnum whose text is the display form. Lookups by key or code go through a ConstMap built
 * from the class, and createUnknown hands out a separate UNKNOWN instance, whose getEnum returns
 * null.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type = { ValueOfType.STRING, ValueOfType.INT }, method = { "value", "intValue" })
public final class Digest {
	// values
	@ConstValue
	public static final Digest CRC32C = new Digest("crc32c", 1, DigestEnum.CRC32C);
	@ConstValue
	public static final Digest OFF = new Digest("off", 0, DigestEnum.OFF);
	private static final Digest UNKNOWN = new Digest("unknown", "Unknown", -1);

	// Static fields initialize in textual order, so the annotated constants above already hold
	// their instances when this map is created.
	private static ConstMap<Digest> _map = ConstMap.createMap(Digest.class);

	private String _val;
	private String _key;
	private int _intVal;
	private DigestEnum _enum;

	private Digest(String value, int intVal, DigestEnum enum_) {
		_key = value;
		// Display text comes from the enum, so CRC32C shows "CRC32C" while value() returns
		// "crc32c" and intValue() returns 1.
		_val = enum_.toString();
		_intVal = intVal;
		_enum = enum_;
	}

	private Digest(String value, String visible, int intVal) {
		_key = value;
		_val = visible;
		_intVal = intVal;
		_enum = null;
	}

	public static Digest valueOf(String str) {
		return _map.valueOf(str);
	}

	public static Digest valueOf(int intval) {
		return _map.valueOf(intval);
	}

	public static Digest createUnknown() {
		return UNKNOWN;
	}

	public String value() {
		return _key;
	}

	public int intValue() {
		return _intVal;
	}

	public static boolean exists(String str) {
		return _map.contains(str);
	}

	public static boolean exists(int intval) {
		return _map.contains(intval);
	}

	public String toString() {
		return _val;
	}

	public DigestEnum getEnum() {
		return _enum;
	}
}
