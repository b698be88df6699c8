/*
 * Represents the user and remcs LAN ports as fixed instances keyed both by a lowercase string and
 * by an index, 0 or 1, while toString shows the enum's display text, such as "USER Port". The
 * paired valueOf and exists overloads look up by either key through the ConstMap. Two private
 * sentinels, Unknown at -1 and hyphen at -2, come from createUnknown and createInvalid; they have
 * no enum and show their own text.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type={ValueOfType.STRING, ValueOfType.INT}, method={"value","intValue"})
public final class LANPort {

	@ConstValue
	public static final LANPort USER = new LANPort("user", 0, LANPortEnum.USER);

	@ConstValue
	public static final LANPort REMCS = new LANPort("remcs", 1, LANPortEnum.REMCS);

	// Uses the explicit constructor, so value() and toString() both return "Unknown" and getEnum()
	// returns null.
	private static final LANPort UNKNOWN = new LANPort("Unknown", "Unknown", -1);

	private static final LANPort HYPHEN = new LANPort("-", "-", -2);

	// Comes after all four constants so that they are assigned before createMap runs.
	private static ConstMap<LANPort> _map = ConstMap.createMap(LANPort.class);

	private String _value;
	private String _visible;
	private int _intValue;
	private LANPortEnum _enum;

	private LANPort(String value, int intValue, LANPortEnum enumType) {
		_value = value;
		_visible = enumType.toString();
		_intValue = intValue;
		_enum = enumType;
	}

	private LANPort(String value, String visible, int intValue) {
		_value = value;
		_visible = visible;
		_intValue = intValue;
		_enum = null;
	}

	public static LANPort valueOf(String value) {
		return _map.valueOf(value);
	}

	public static LANPort valueOf(int index) {
		return _map.valueOf(index);
	}

	public static boolean exists(String value) {
		return _map.contains(value);
	}

	public static boolean exists(int index) {
		return _map.contains(index);
	}

	public String value() {
		return _value;
	}

	public int intValue() {
		return _intValue;
	}

	@Override
	public String toString() {
		return _visible;
	}

	public static LANPort createUnknown() {
		return UNKNOWN;
	}

	public static LANPort createInvalid() {
		return HYPHEN;
	}

	public LANPortEnum getEnum() {
		return _enum;
	}
}
