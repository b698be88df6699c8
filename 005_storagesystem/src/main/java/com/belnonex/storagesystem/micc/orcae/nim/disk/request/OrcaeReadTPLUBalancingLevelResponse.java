/*
 * Parses the reply to command 0x41C6 into a list of TPLUBalancingLevel. It reads an int count and
 * four reserved bytes, then that many entries from one parser.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.TPLUBalancingLevel;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * プール内のOLUの均一度を表示します。<br>
 * プール内の各OLUの均一度を表す0-100(%)の値を返します。<br>
 * <br>
 * @see NIMBaseResponse
 */
public class OrcaeReadTPLUBalancingLevelResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 0x41C6;
	}

	@Override
	public <T> T getData() {
		List<TPLUBalancingLevel> tpluBalancingLevelList = new ArrayList<TPLUBalancingLevel>();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		int oluCount = parser.readInt(); // Unsigned int
		parser.skip(4); // Reserved
		
		for (int i = 0; i < oluCount; i++) {
			TPLUBalancingLevel balancingLevel = new TPLUBalancingLevel();
			// Each entry is the OLU number as a short, the level byte and one reserved byte. A
			// count of zero gives an empty list.
			balancingLevel.setOLUNo(parser.readShort());
			balancingLevel.setBalancingLevel(parser.readByte());
			parser.skip(1); // Reserved
			
			tpluBalancingLevelList.add(balancingLevel);
		}
		// Passes whether every byte of the transfer data was consumed.
		printEnd(parser.isEOF());
		
		return (T) tpluBalancingLevelList;
	}

}
