/*
 * Single service-class constant whose toString prints "Class 3".
 */
package com.belnonex.storagesystem.micc.constants;

public enum ServiceClass
{
	CLASS_3("Class 3");

	private String _text;
	
	ServiceClass(String text)
	{
		_text = text;
	}
	
	@Override
	public String toString()
	{
		return _text;
	}
}
