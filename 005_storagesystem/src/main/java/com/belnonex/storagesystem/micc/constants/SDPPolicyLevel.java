/*
 * Three policy severity levels (error, warning and information), each printing its capitalized
 * name.
 */
package com.belnonex.storagesystem.micc.constants;

public enum SDPPolicyLevel
{
	ERROR("Error"),
    WARNING("Warning"),
    INFORMATION("Information");
	
	private String _text;

	SDPPolicyLevel(String text)
	{
		_text = text;
	}
	
	@Override
	public String toString()
	{
		return _text;
	}
	
}
