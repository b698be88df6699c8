/*
 * Power-of-two resolution steps from 1 to 64, each printing its number as text.
 */
package com.belnonex.storagesystem.micc.constants;

public enum Resolution
{
	RESOLUTION_1("1"),
	RESOLUTION_2("2"),
	RESOLUTION_4("4"),
	RESOLUTION_8("8"),
	RESOLUTION_16("16"),
	RESOLUTION_32("32"),
	RESOLUTION_64("64");

	private String _text;
	
	Resolution(String text)
	{
		_text = text;
	}
	
	@Override
	public String toString()
	{
		return _text;
	}
	
	/**
	 * Takes varargs, so a call with no arguments scans an empty array and returns false.
	 */
	public boolean matches(Resolution... _resolution)
	{
		for(Resolution resolution : _resolution)
		{
			if( this == resolution)
				return true;
		}
		return false;
	}
}
