/*
 * Two symmetry modes, Active/Active and Active/Passive, each printed with a slash between the
 * roles.
 */
package com.belnonex.storagesystem.micc.constants;

public enum Symmetric
{
	ACTIVE_ACTIVE("Active/Active"),
	ACTIVE_PASSIVE("Active/Passive");
	
	private String _text;
	
	Symmetric(String text)
	{
		_text = text;
	}
	
	@Override
	public String toString()
	{
		return _text;
	}
	
	/**
	 * Scans by identity; an empty array yields false.
	 */
	public boolean matches(Symmetric[] _symmetric)
	{
	    for(Symmetric symmetric : _symmetric)
	    {
			if( this == symmetric)
				return true;
		}
		return false;
	}
}
