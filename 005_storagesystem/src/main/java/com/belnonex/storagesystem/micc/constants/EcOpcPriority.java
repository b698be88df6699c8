/*
 * Defines the five priority settings as singletons, each holding a lowercase key, an int code and
 * an EcOpcPriorityEnum that supplies the display text. The static valueOf and exists methods look
 * values up through a ConstMap built from the annotated constants, and createUnknown returns a
 * shared UNKNOWN instance that carries no enum. The constructors are private, so these are the
 * only instances, which is what lets matches compare by reference.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

/***
 * EcOpcPriority
 *
 */
@Constant(type = { ValueOfType.STRING, ValueOfType.INT }, method = { "value", "intValue" })
public class EcOpcPriority {
	// value
	@ConstValue
	public static final EcOpcPriority AUTO = new EcOpcPriority("auto", 0, EcOpcPriorityEnum.PRIORITY_AUTO);
	@ConstValue
	public static final EcOpcPriority LOW = new EcOpcPriority("low", 1, EcOpcPriorityEnum.PRIORITY_LOW);
	@ConstValue
	public static final EcOpcPriority HIGH = new EcOpcPriority("high", 2, EcOpcPriorityEnum.PRIORITY_HIGH);
	// Int codes do not follow priority order: low is 1, high is 2, middle is 3 and very low is 4.
	@ConstValue
	public static final EcOpcPriority MIDDLE = new EcOpcPriority("middle", 3, EcOpcPriorityEnum.PRIORITY_MIDDLE);
	@ConstValue
	public static final EcOpcPriority VERY_LOW = new EcOpcPriority("verylow", 4, EcOpcPriorityEnum.PRIORITY_VERY_LOW);
	// unknown
	private static final EcOpcPriority UNKNOWN = new EcOpcPriority("unknown", "Unknown", -1);

	// Declared after the constants so that, by textual static initialization order, they are
	// already assigned here.
	private static ConstMap<EcOpcPriority> _map = ConstMap.createMap(EcOpcPriority.class);

	private String _value;
	private String _visible;
	private int _intValue;
	private EcOpcPriorityEnum _enum;

	private EcOpcPriority(String value, int intValue, EcOpcPriorityEnum enum_) {
		_value = value;
		// VERY_LOW thus shows "Very Low Priority" while value() gives "verylow".
		_visible = enum_.toString();
		_intValue = intValue;
		_enum = enum_;
	}

	private EcOpcPriority(String value, String visible, int intValue) {
		_value = value;
		_visible = visible;
		_intValue = intValue;
		_enum = null;
	}

	public static EcOpcPriority valueOf(String value) {
		return _map.valueOf(value);
	}

	public static EcOpcPriority valueOf(int intValue) {
		return _map.valueOf(intValue);
	}

	public static EcOpcPriority createUnknown() {
		return UNKNOWN;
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
		return _visible;
	}

	public EcOpcPriorityEnum getEnum() {
		return _enum;
	}

	public boolean matches(EcOpcPriority... vals) {
		// With no arguments the loop is skipped and false is returned.
		for (EcOpcPriority v : vals) {
			if (this == v) {
				return true;
			}
		}
		return false;
	}
}
