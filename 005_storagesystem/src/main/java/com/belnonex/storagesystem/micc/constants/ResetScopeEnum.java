/*
 * Reset scope values whose toString gives an underscored label, such as "T_L".
 */
package com.belnonex.storagesystem.micc.constants;

public enum ResetScopeEnum
{
	SCOPE_I_T_L("I_T_L"),
	SCOPE_T_L("T_L");
	
	private String _text;
	
	ResetScopeEnum(String text)
	{
		_text = text;
	}
	
	@Override
	public String toString()
	{
		return _text;
	}
	
	/**
	 * Compares each element by identity; an empty array gives false.
	 */
	public boolean matches(ResetScopeEnum[] _scopes)
	{
		for(ResetScopeEnum scope : _scopes)
		{
			if( this == scope)
				return true;
		}
		return false;
	}
}
