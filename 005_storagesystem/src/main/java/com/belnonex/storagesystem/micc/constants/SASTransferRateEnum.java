/*
 * Transfer-rate labels used as SASTransferRate display text: RATE_AUTO prints "Auto" and the
 * others print their figure.
 */
package com.belnonex.storagesystem.micc.constants;

public enum SASTransferRateEnum
{
	RATE_AUTO("Auto"),
	RATE_1_5G("1.5"),
	RATE_3G("3"),
	RATE_6G("6");
	
	private String _text;
	
	SASTransferRateEnum(String text)
	{
		_text = text;
	}
	
	@Override
	public String toString()
	{
		return _text;
	}
}
