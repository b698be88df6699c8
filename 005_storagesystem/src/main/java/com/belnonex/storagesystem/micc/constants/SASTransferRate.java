/*
 * SAS transfer-rate constants keyed by a short string such as "1.5" or "auto", each paired with an
 * enum whose text is used for display. Lookups by string go through a ConstMap built from the
 * annotated fields. The private unknown placeholder is returned by getUnknown and carries no enum,
 * so getEnum() gives null for it.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type = ValueOfType.STRING, method="value")
public final class SASTransferRate
{
	@ConstValue
	public static final SASTransferRate TR_AUTO = new SASTransferRate("auto", SASTransferRateEnum.RATE_AUTO);
	@ConstValue
	public static final SASTransferRate TR_1_5G = new SASTransferRate("1.5", SASTransferRateEnum.RATE_1_5G);
	@ConstValue
	public static final SASTransferRate TR_3G = new SASTransferRate("3", SASTransferRateEnum.RATE_3G);
	@ConstValue
	public static final SASTransferRate TR_6G = new SASTransferRate("6", SASTransferRateEnum.RATE_6G);
	private static final SASTransferRate TR_UNKNOWN = new SASTransferRate("unknown", "Unknown");
	
	/**
	 * Declared after the constants, so by textual static-initialization order they are already
	 * assigned when the map is built.
	 */
	private static ConstMap<SASTransferRate> _map = ConstMap.createMap(SASTransferRate.class);
	
	private String _val;
	private String _dispVal;
	private SASTransferRateEnum _enum;
	
	private SASTransferRate(String val, SASTransferRateEnum evalue)
	{
		_val = val;
		// TR_AUTO thus has value() "auto" but toString() "Auto"; the other rates print the same
		// text as their key.
		_dispVal = evalue.toString();
		_enum = evalue;
	}
	
	private SASTransferRate(String val, String dispVal)
	{
		_val = val;
		_dispVal = dispVal;
		_enum = null;
	}
	
	public static SASTransferRate valueOf(String value)
	{
		return _map.valueOf(value);
	}
	
	public static SASTransferRate getUnknown()
	{
		return TR_UNKNOWN;
	}

	public static boolean exists(String value)
	{
		return _map.contains(value);
	}
	
	public String value()
	{
		return _val;
	}
	
	public String toString()
	{
		return _dispVal;
	}
	
	public SASTransferRateEnum getEnum()
	{
		return _enum;
	}

	/**
	 * Scans by identity; an empty array gives false.
	 */
	public boolean matches(SASTransferRate[] _rate)
	{
		for(SASTransferRate rate : _rate)
		{
			if( this == rate)
				return true;
		}
		return false;
	}

}
