/*
 * Defines the head and all extents as string-keyed singletons whose display text comes from
 * ExtentEnum, looked up through a ConstMap built from the class. Two extra instances carry no
 * annotation: UNKNOWN, shown as "Unknown" and returned by createUnknown, and HYPHEN, shown as "-"
 * and returned by createInvalid; both have a null enum.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type = { ValueOfType.STRING }, method = { "value" })
public final class Extent {
	@ConstValue
	public static final Extent HEAD = new Extent("head", ExtentEnum.HEAD);
	@ConstValue
	public static final Extent ALL = new Extent("all", ExtentEnum.ALL);
	private static final Extent UNKNOWN = new Extent("unknown", "Unknown");
	private static final Extent HYPHEN = new Extent("-", "-");

	// Created after the constants, which textual static initialization order has already assigned.
	private static ConstMap<Extent> _map = ConstMap.createMap(Extent.class);

	private String _value;
	private String _visible;
	private ExtentEnum _enum;

	private Extent(String value, ExtentEnum enum_) {
		_value = value;
		// HEAD thus has value() "head" and toString() "Head".
		_visible = enum_.toString();
		_enum = enum_;
	}

	private Extent(String value, String visible) {
		_value = value;
		_visible = visible;
		_enum = null;
	}

	public static Extent valueOf(String str) {
		return _map.valueOf(str);
	}

	public String value() {
		return _value;
	}

	public String toString() {
		return _visible;
	}

	public static boolean exists(String str) {
		return _map.contains(str);
	}

	public static Extent createUnknown() {
		return UNKNOWN;
	}

	public static Extent createInvalid() {
		return HYPHEN;
	}

	public ExtentEnum getEnum() {
		return _enum;
	}
}
