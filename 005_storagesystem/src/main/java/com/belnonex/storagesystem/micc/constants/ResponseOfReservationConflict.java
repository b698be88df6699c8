/*
 * Two reservation-conflict response modes, conflict or normal, each with a display label from
 * toString.
 */
package com.belnonex.storagesystem.micc.constants;

public enum ResponseOfReservationConflict
{
	RESERVATION_CONFILICT("Conflict response"),
	NORMAL("Normal response");

	private String _text;
	
	ResponseOfReservationConflict(String text)
	{
		_text = text;
	}
	
	@Override
	public String toString()
	{
		return _text;
	}
	
	/**
	 * True when this constant is in the array by identity; an empty array gives false, and a null
	 * array throws NullPointerException.
	 */
	public boolean matches(ResponseOfReservationConflict[] _responseOfReservationConflict)
	{
		for(ResponseOfReservationConflict responseOfReservationConflict : _responseOfReservationConflict)
		{
			if( this == responseOfReservationConflict)
				return true;
		}
		return false;
	}
}
