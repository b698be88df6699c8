/*
 * Parses the reply to command 0x41C8 into a list of TPLUAllocationSize entries, one per RLU. The
 * entries follow a header of an int count and four reserved bytes.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.TPLUAllocationSize;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * プール上の領域割り当て状況のうち、OLUに属するMLU上の領域割り当て状況を表示します。<br>
 * OLUに属するMLU上の領域割り当て状況を表示します。<br>
 * <br>
 * @see NIMBaseResponse
 */
public class OrcaeReadTPLUAllocationSizeResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 0x41C8;
	}

	@Override
	public <T> T getData() {
		List<TPLUAllocationSize> tpluAllocationSizeList = new ArrayList<TPLUAllocationSize>();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		// A count of zero, or one read as a negative int, yields an empty list.
		int rluCount = parser.readInt(); // Unsigned int
		parser.skip(4); // Reserved
		
		for (int i = 0; i < rluCount; i++) {
			TPLUAllocationSize allocationSize = new TPLUAllocationSize();
			// Each entry is the RLU number as a short, two reserved bytes, then the used capacity
			// as an unsigned value in a BigInteger.
			allocationSize.setRluNo(parser.readShort()); // Unsigned short
			parser.skip(2); //Reserved
			allocationSize.setUsedCapacity(parser.readUnsignedIntAsBigInteger());
			
			tpluAllocationSizeList.add(allocationSize);
		}
		printEnd(parser.isEOF());
		
		return (T) tpluAllocationSizeList;
	}

}
