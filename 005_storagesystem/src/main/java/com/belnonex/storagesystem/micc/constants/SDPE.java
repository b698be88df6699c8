/*
 * SDPE size constants for 1, 2 and 4 units, each with an upper- and a lowercase string key such as
 * "1G" and "1g". Each also carries an integer code, a megabyte figure and an enum used for
 * display. valueOf and exists look values up by string or int in a ConstMap built from the
 * annotated fields. The private unknown placeholder has code -1, no megabyte value and no enum.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;
import com.belnonex.storagesystem.micc.data.PositiveInt;

@Constant(type = {ValueOfType.STRING, ValueOfType.INT}, method = {"value", "intValue"})
public final class SDPE
{	
	@ConstValue	public static final SDPE SDPE_1GB = new SDPE("1G", 1, PositiveInt.valueOf(1024), SDPEEnum.SDPE_1GB);
	// This lowercase twin shares intValue 1, megabyte value 1024 and its enum with SDPE_1GB, so
	// both keys print as "1" and the int code 1 belongs to two constants.
	@ConstValue	public static final SDPE SDPE_1GB_LOWER = new SDPE("1g", 1, PositiveInt.valueOf(1024), SDPEEnum.SDPE_1GB);
	@ConstValue	public static final SDPE SDPE_2GB = new SDPE("2G", 2, PositiveInt.valueOf(2048), SDPEEnum.SDPE_2GB);
	@ConstValue	public static final SDPE SDPE_2GB_LOWER = new SDPE("2g", 2, PositiveInt.valueOf(2048), SDPEEnum.SDPE_2GB);
	@ConstValue public static final SDPE SDPE_4GB = new SDPE("4G", 4, PositiveInt.valueOf(4096), SDPEEnum.SDPE_4GB);
	@ConstValue	public static final SDPE SDPE_4GB_LOWER = new SDPE("4g", 4, PositiveInt.valueOf(4096), SDPEEnum.SDPE_4GB);
    // Matches the (String, String, int, PositiveInt) constructor, so the null is the megabyte
    // value, the enum stays null, and getMBValue() returns null here.
    private static final SDPE UNKNOWN = new SDPE("unknown", "Unknown", - 1, null);

	private static ConstMap<SDPE> _map = ConstMap.createMap(SDPE.class);
	
	// ******* instance fields *******
	private final String _value;
	private final int _intValue;
	private final String _printValue;
	// Size in megabytes, equal to the unit count times 1024; for example, 2 gives 2048.
	private final PositiveInt _mbValue;
	private SDPEEnum _enum;

	// ********** ctors **************

	private SDPE(String value, int intValue, PositiveInt mbValue, SDPEEnum sdpeEnum)
	{
		_value = value;
		_intValue = intValue;
		_printValue = sdpeEnum.toString();
		_mbValue = mbValue;
		_enum = sdpeEnum;
	}
	
	private SDPE(String value, String printValue, int intValue, PositiveInt mbValue)
	{
		_value = value;
		_intValue = intValue;
		_printValue = printValue;
		_mbValue = mbValue;
		_enum = null;
	}

	
	// *********** static factory methods **********
	
	public static SDPE valueOf(int value)
	{
		return _map.valueOf(value);
	}
	
	public static SDPE valueOf(String value)
	{
		return _map.valueOf(value);
	}
	
	public PositiveInt getMBValue()
    {
        return _mbValue;
    }
	
	public static SDPE createUnknown()
    {
        return UNKNOWN;
    }
    public static boolean exists(String value)
    {
        return _map.contains(value);
    }
    public static boolean exists(int value)
    {
        return _map.contains(value);
    }
    public String value()
    {
        return _value;
    }
    public int intValue()
    {
        return _intValue;
    }
    
    public String toString()
    {
        return _printValue;
    }
    
    public SDPEEnum getEnum()
    {
        return _enum;
    }
}
