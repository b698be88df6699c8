/*
 * Decodes the reply to command 0x40f6 into a SnapOPCPGenInformation. It holds the echoed mode and
 * one SnapOPCPGenInfo for each listed session, each with up to eight generation session ids.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.SnapOPCPGenInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.SnapOPCPGenInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x000040f6)
public class GetSnapOPCPlusGenerationInformationResponse extends NIMBaseResponse {
	@Override
	public int getCommandCode() {
		return 0x000040f6;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getData() {
		SnapOPCPGenInformation genlnformation = new SnapOPCPGenInformation();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		genlnformation.setMode(parser.readShort());
		int count = parser.readShort(); // Number of following generation information elements
		// The mode and count are followed by 28 skipped bytes, which complete the header before
		// the first entry.
		parser.skip(28);

		for (int i = 0; i < count; i++) {
			SnapOPCPGenInfo genInfo = new SnapOPCPGenInfo();
			genInfo.setSessionId(parser.readShort());
			genInfo.setGenerationCount(parser.readShort());
			parser.skip(12); // Reserved area
			// Exactly eight generation session ids are read for every entry, whatever its
			// generation count, so the entry width stays fixed. With a count of 3, the last five
			// slots are still read and stored.
			for (int j = 0; j < 8; j++) {
				genInfo.setGenerationSessionID(j, parser.readShort());
			}

			genlnformation.addSnapOPCPlusGenerationInfo(genInfo);
		}

		printEnd(parser.isEOF());
		return (T) genlnformation;
	}

}
