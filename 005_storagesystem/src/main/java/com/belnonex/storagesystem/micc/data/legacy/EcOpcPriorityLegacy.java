/*
 * Wraps an EcOpcPriority so getMode gives its text through LegacyUtil.toStringDefaultUnknown,
 * while getEcOpcPriority returns the unformatted value. getMode passes the value itself rather
 * than one of its fields, so it never dereferences _value.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.EcOpcPriority;

public class EcOpcPriorityLegacy {

	private EcOpcPriority _value;

	/**
	 * Constructor
	 * 
	 * @param v
	 *            value
	 */
	public EcOpcPriorityLegacy(EcOpcPriority v) {
		_value = v;
	}

	public String getMode() {
		return LegacyUtil.toStringDefaultUnknown(_value);
	}

	/**
	 * フォーマットされていないデータ
	 * 
	 * @return EcOpcPriority
	 */
	public EcOpcPriority getEcOpcPriority() {
		return _value;
	}
}
