/*
 * Unit counts for SDPE sizes, printed as "1", "2" or "4" by SDPE.toString.
 */
package com.belnonex.storagesystem.micc.constants;

public enum SDPEEnum
{
	SDPE_1GB("1"),
	SDPE_2GB("2"),
	SDPE_4GB("4");
	
	private String _text;
	
	SDPEEnum(String text)
	{
		_text = text;
	}
	
	@Override
	public String toString()
	{
		return _text;
	}
}
