/*
 * Three statuses reported under overload (busy, queue full and unit attention), each printing a
 * display label.
 */
package com.belnonex.storagesystem.micc.constants;

public enum ResponseStatusOfOverload
{
	BUSY("Busy"),
	QUEUE_FULL("Queue full"),
	UNIT_ATTENTION("Unit attention");

	private String _text;
	
	ResponseStatusOfOverload(String text)
	{
		_text = text;
	}
	
	@Override
	public String toString()
	{
		return _text;
	}
	
	/**
	 * Scans the array by identity; an empty array gives false, and a null array throws
	 * NullPointerException.
	 */
	public boolean matches(ResponseStatusOfOverload[] _responseOfReservationConflict)
	{
		for(ResponseStatusOfOverload responseStatusOfOverload : _responseOfReservationConflict)
		{
			if( this == responseStatusOfOverload)
				return true;
		}
		return false;
	}
}
