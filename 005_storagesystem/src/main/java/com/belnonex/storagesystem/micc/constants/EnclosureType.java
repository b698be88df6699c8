/*
 * Defines the CE and DE enclosure types as singletons keyed by a lowercase string, with display
 * text taken from EnclosureTypeEnum. Lookup is by string only, through a ConstMap built from the
 * class; there is no int code and no unknown instance.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

/***
 * enclosure type
 *
 */
@Constant(type = ValueOfType.STRING, method = "value")
public final class EnclosureType {
	// values
	@ConstValue
	public static final EnclosureType TYPE_CE = new EnclosureType("ce", EnclosureTypeEnum.TYPE_CE);
	@ConstValue
	public static final EnclosureType TYPE_DE = new EnclosureType("de", EnclosureTypeEnum.TYPE_DE);

	/**
	 * Created after the constants, which textual static initialization order has already assigned
	 * by this point.
	 */
	private static ConstMap<EnclosureType> _map = ConstMap.createMap(EnclosureType.class);

	private String _value;
	private String _visible;
	private EnclosureTypeEnum _enum;

	private EnclosureType(String value, EnclosureTypeEnum enum_) {
		_value = value;
		// TYPE_DE therefore has value() "de" and toString() "DE".
		_visible = enum_.toString();
		_enum = enum_;
	}

	public static EnclosureType valueOf(String str) {
		return _map.valueOf(str);
	}

	public String value() {
		return _value;
	}

	public String toString() {
		return _visible;
	}

	public EnclosureTypeEnum getEnum() {
		return _enum;
	}

}
