/*
 * Decodes the 0x41A0 reply into a ReadName with the mode and an array of names, reading from the
 * transfer data and not the extended parameters.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=0x41A0)
public class OrcaeReadFriendlyNameResponse extends NIMBaseResponse
{
	@Override
	public int getCommandCode()
	{
		return 0x41A0;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData()
	{
		ReadName readName = new ReadName();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		readName.setMode(parser.readByte());
		parser.skip(1); // Reserved byte
		// This count both sizes the array and bounds the loop. With a count of 3, three 16-wide
		// strings are read after the header; with 0, the array is empty and nothing more is read.
		int numberOfMBInCM = parser.readShort();
		parser.skip(4); // Reserved 4-bytes
		String[] names = new String[numberOfMBInCM];
		for (int index = 0; index < numberOfMBInCM; index++)
		{
			names[index] = parser.readString(16);
		}
		readName.setName(names);

		return (T) readName;
	}
}
