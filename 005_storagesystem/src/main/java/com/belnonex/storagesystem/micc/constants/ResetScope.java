/*
 * Fixed set of reset-scope constants, each with a lowercase key, an integer code and a display
 * string, looked up through a ConstMap built from the annotated fields. Callers get instances from
 * valueOf by text or int and test membership with exists. They read an instance through value(),
 * intValue(), toString() or getEnum(). The private hyphen and unknown placeholders carry no enum.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type = {ValueOfType.STRING, ValueOfType.INT}, method = {"value", "intValue"})
public final class ResetScope
{
	@ConstValue public static final ResetScope ITL = new ResetScope("itl", 1, ResetScopeEnum.SCOPE_I_T_L);
	@ConstValue public static final ResetScope TL = new ResetScope("tl", 2, ResetScopeEnum.SCOPE_T_L);
	private static final ResetScope HYPHEN = new ResetScope("-", "-", - 1);
    private static final ResetScope UNKNOWN = new ResetScope("unknown", "Unknown", - 1);

	// Declared after the constants, so Java's textual static-initialization order has assigned
	// them before createMap runs.
	private static ConstMap<ResetScope> _map = ConstMap.createMap(ResetScope.class);
	
	// ********** instance fields ***********

	private String _text;
	private String _val;
	private int _intVal;
	private ResetScopeEnum _enum;

	// *********** ctors **************************
	

	private ResetScope(String text, String val, int intval)
	{
		_text = text;
		_val = val;
		_intVal = intval;
		// Placeholders have no enum, so getEnum() returns null for HYPHEN and UNKNOWN.
		_enum = null;
	}
	
	private ResetScope(String text, int intval, ResetScopeEnum resetScopeEnum)
	{
		_text = text;
		// The display text comes from the enum, so ITL gives value() "itl", intValue() 1 and
		// toString() "I_T_L".
		_val = resetScopeEnum.toString();
		_intVal = intval;
		_enum = resetScopeEnum;
	}
	
	// ********* static factory methods **********
	
	public static ResetScope valueOf(String text)
	{
		return _map.valueOf(text);
	}

	public static ResetScope valueOf(int intVal)
    {
            return _map.valueOf(intVal);
    }
	
	public static ResetScope createUnknown()
	{
		return UNKNOWN;
	}
	
	public static ResetScope createInvalid()
	{
		return HYPHEN;
	}
	
	public static boolean exists(String text)
	{
		return _map.contains(text);
	}

	public static boolean exists(int intVal)
    {
        return _map.contains(intVal);
    }
	
	public String value()
	{
		return _text;
	}
	
	public int intValue()
	{
		return _intVal;
	}
	
	@Override
	public String toString()
	{
		return _val;
	}
	
	public ResetScopeEnum getEnum()
	{
		return _enum;
	}
}
