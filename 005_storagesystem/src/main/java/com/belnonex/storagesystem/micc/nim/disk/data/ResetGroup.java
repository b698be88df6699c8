/*
 * Wraps a byte array used as a reset-group bitmap, sized by the constructor and replaceable as a
 * whole; toString prints the bytes via Arrays.toString.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.Arrays;

public class ResetGroup
{
	private byte[]	_resetGroupBitmap;

	public ResetGroup(int maxBitMap)
	{
		// The array is allocated zero-filled with maxBitMap bytes; a negative size throws
		// NegativeArraySizeException.
		_resetGroupBitmap = new byte[maxBitMap];
	}

	public void setResetGroupBitmap(byte[] bitMap)
	{
		// Stores the caller's array by reference, so its length need not match the constructor
		// size.
		this._resetGroupBitmap = bitMap;
	}

	public byte[] getResetGroupBitmap()
	{
		return _resetGroupBitmap;
	}

	@Override
	public String toString()
	{
		ToStringBuilder buffer = new ToStringBuilder();
		buffer.appendStart(this.getClass().getSimpleName());
		buffer.append("Reset Group BitMap", Arrays.toString(_resetGroupBitmap));
		buffer.appendEnd();
		return buffer.toString();
	}
}
