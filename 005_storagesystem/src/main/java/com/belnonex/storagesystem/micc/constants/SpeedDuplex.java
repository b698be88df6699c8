/*
 * Ethernet speed and duplex settings keyed by a lowercase string such as "100full" and by an
 * integer code, with a longer visible label for display. Lookups go through a ConstMap built from
 * the annotated fields. The private hyphen and unknown placeholders share code 255, an empty key
 * and a null enum. One exists overload also takes a Model and rejects the 1 Gbit code unless that
 * model passes isOrcaj3.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type = {ValueOfType.STRING, ValueOfType.INT}, method = {"value", "intValue"})
public final class SpeedDuplex
{
	// Each constant's visible label matches its enum's text, for example "Auto" here.
	@ConstValue	public static final SpeedDuplex SD_AUTO = new SpeedDuplex("auto", "Auto", 0, SpeedDuplexEnum.SD_AUTO);
	@ConstValue public static final SpeedDuplex SD_10HALF = new SpeedDuplex("10half", "10Mbit/s Half duplex", 17, SpeedDuplexEnum.SD_10HALF);
	@ConstValue	public static final SpeedDuplex SD_10FULL = new SpeedDuplex("10full", "10Mbit/s Full duplex", 18, SpeedDuplexEnum.SD_10FULL);
	@ConstValue	public static final SpeedDuplex SD_100HALF = new SpeedDuplex("100half", "100Mbit/s Half duplex", 33, SpeedDuplexEnum.SD_100HALF);
	@ConstValue	public static final SpeedDuplex SD_100FULL = new SpeedDuplex("100full", "100Mbit/s Full duplex", 34, SpeedDuplexEnum.SD_100FULL);
	@ConstValue	public static final SpeedDuplex SD_1000 = new SpeedDuplex("1000", "1Gbit/s Full duplex", 50, SpeedDuplexEnum.SD_1000);
	private static final SpeedDuplex HYPHEN = new SpeedDuplex("", "-", 255, null);
	private static final SpeedDuplex UNKNOWN = new SpeedDuplex("", "Unknown", 255, null);
	
	// Declared after the constants, so static-initialization order has assigned them when
	// createMap runs.
	private static ConstMap<SpeedDuplex> _map = ConstMap.createMap(SpeedDuplex.class);
	
	private String value;
	private String visible;
	private int intValue;
	private SpeedDuplexEnum _enum;
	
	private SpeedDuplex(String value, String visible, int intValue, SpeedDuplexEnum sde)
	{
		this.value = value;
		this.visible = visible;
		this.intValue = intValue;
		_enum = sde;
	}
	
	public static SpeedDuplex valueOf(String value)
    {
	    return _map.valueOf(value);
    }
	
	public static SpeedDuplex valueOf(int value)
    {
            return _map.valueOf(value);
    }

	public static boolean exists(String value)
	{
		return _map.contains(value);
	}
	
	public static boolean exists(int _intValue)
    {
        return _map.contains(_intValue);
    }
	
	// Starts from plain map membership, then overrides it for the 1 Gbit code. For example, 50 on
	// a model whose isOrcaj3() is false gives false, while 34 ignores the model. The model is used
	// only when the code is 50, so a null model is tolerated for any other code.
	public static boolean exists(int _intValue, Model model)
    {
        boolean isExists = _map.contains(_intValue);
        if(_intValue == SD_1000.intValue())
        {
        	if(!model.isOrcaj3())
        		isExists =false;
        }
        return isExists;
    }
	
	public static SpeedDuplex createUnknown()
    {
        return UNKNOWN;
    }
	
	public static SpeedDuplex createInvalid()
	{
		return HYPHEN;
	}
	
	public String value()
	{
		return value;
	}
	
	public int intValue()
	{
		return intValue;
	}
	
	public String toString()
	{
		return visible;
	}
	
	public SpeedDuplexEnum getEnum()
	{
		return _enum;
	}
}
