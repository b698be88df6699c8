/*
 * Speed and duplex modes whose toString gives the same visible labels that SpeedDuplex shows, from
 * "Auto" to "1Gbit/s Full duplex".
 */
package com.belnonex.storagesystem.micc.constants;

public enum SpeedDuplexEnum
{
	SD_AUTO("Auto"),
	SD_10HALF("10Mbit/s Half duplex"),
	SD_10FULL("10Mbit/s Full duplex"),
	SD_100HALF("100Mbit/s Half duplex"),
	SD_100FULL("100Mbit/s Full duplex"),
	SD_1000("1Gbit/s Full duplex");
	private String _text;
	
	SpeedDuplexEnum(String text)
	{
		_text = text;
	}
	
	@Override
	public String toString()
	{
		return _text;
	}
}
