/*
 * Sign symbols whose toString gives "+" or "-", used as Sign's string value.
 */
package com.belnonex.storagesystem.micc.constants;

public enum SignEnum
{
	PLUS("+"),
	MINUS("-");
	
	private String _text;
	
	SignEnum(String text)
	{
		_text = text;
	}
	
	@Override
	public String toString()
	{
		return _text;
	}
}
