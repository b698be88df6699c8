/*
 * Holds a type and value pair, both stored unchecked, with constants for one type code and one
 * value bit.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * ControlExtendedFuncInfo
 */
public class ControlExtendedFuncInfo {

    public static final int TYPE_LEVEL_OF_SNMP_NOTIFICATION = 2;

    /**
     * Single-bit mask, so (value & mask) != 0 tests bit 0. For example, a value of 3 has the bit
     * set and a value of 2 does not.
     */
    public static final int BIT_SUPPRESS_VALID_WHILE_MAINTENANCE = 1 << 0; // mask(0x01)

    private int _type;
    private int _value;

	public int getType() {
		return _type;
	}

	public void setType(int _type) {
		this._type = _type;
	}

	public int getValue() {
		return _value;
	}

	public void setValue(int _value) {
		this._value = _value;
	}
	
    public String toString() {
    	ToStringBuilder builder = new ToStringBuilder();

    	builder.appendStart(this.getClass().getSimpleName());
    	builder.append("Type", _type);
    	builder.append("Value", _value);
    	builder.appendEnd();

    	return builder.toString();
    }

}
