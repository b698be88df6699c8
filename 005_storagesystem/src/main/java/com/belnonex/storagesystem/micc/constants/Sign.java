/*
 * Plus and minus sign constants keyed by both the symbol string and an integer code, looked up
 * through a ConstMap built from the annotated fields. PLUS has code 0 and value "+", and MINUS has
 * code 1 and value "-". value() and toString() return the same text.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type = {ValueOfType.STRING, ValueOfType.INT}, method = {"value", "intValue"})
public final class Sign
{
	@ConstValue public static final Sign PLUS = new Sign(0, SignEnum.PLUS);
	@ConstValue public static final Sign MINUS = new Sign(1, SignEnum.MINUS);
    // Placeholder with code -1, reached only through createUnknown.
    private static final Sign UNKNOWN = new Sign("Unknown", - 1);

	// Declared after the constants, so they are assigned before createMap runs.
	private static ConstMap<Sign> _map = ConstMap.createMap(Sign.class);
	
	private String _value;
	private int _intValue;
	private SignEnum _enum;

	private Sign(int intValue, SignEnum sign)
	{
		_value = sign.toString();
		_intValue = intValue;
		_enum = sign;
	}
	
	// Leaves _enum unset, so getEnum() on the placeholder returns null.
	private Sign(String value, int intValue)
	{
		_value = value;
		_intValue = intValue;
	}
	
	public static Sign valueOf(String value)
	{
		return _map.valueOf(value);
	}
	
	public static Sign valueOf(int _intValue)
    {
        return _map.valueOf(_intValue);
    }
	
	public static boolean exists(String value)
	{
		return _map.contains(value);
	}
	
	public static boolean exists(int _intValue)
    {
        return _map.contains(_intValue);
    }
	
	public String value()
	{
		return _value;
	}
	
	public int intValue()
	{
		return _intValue;
	}
	
	@Override
	public String toString()
	{
		return _value;
	}
	public static Sign createUnknown()
    {
        return UNKNOWN;
    }
	public SignEnum getEnum()
	{
		return _enum;
	}
}
