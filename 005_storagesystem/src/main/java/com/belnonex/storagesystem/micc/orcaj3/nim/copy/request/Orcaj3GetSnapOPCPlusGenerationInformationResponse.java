/*
 * Turns the transfer data into a SnapOPCPGenInformation holding one SnapOPCPGenInfo per session
 * group, reading strictly in order.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.SnapOPCPGenInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.SnapOPCPGenInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * Snap OPC+世代情報取得レスポンス
 */
@NIMCommandResponse(code=16630)
public class Orcaj3GetSnapOPCPlusGenerationInformationResponse extends NIMBaseResponse {
	@Override
	public int getCommandCode() {
		return 16630;
	}

	@Override
	public <T> T getData() {
		SnapOPCPGenInformation genInformation = new SnapOPCPGenInformation();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());

		genInformation.setMode(parser.readShort()); // Mode
		int sessionNum = parser.readShort(); // Number of Snap OPC+ Session Groups
		// The header is 32 bytes: mode, group count and 28 reserved bytes.
		parser.skip(28); // Reserved

		// Each group takes 16 + 2 × generation count bytes, so a group with 3 generations uses 22
		// bytes. A group count of 0 adds no groups.
		for (int i = 0; i < sessionNum; i++) {
			int sessionId = parser.readShort();
			int genCount = parser.readShort();
			// genCount is passed to the constructor and also bounds the loop below, so generation
			// session IDs are set only at indices 0 to genCount − 1.
			SnapOPCPGenInfo genInfo = new SnapOPCPGenInfo(genCount);

			genInfo.setSessionId(sessionId); // Session ID
			genInfo.setGenerationCount(genCount); // Generation Number

			parser.skip(12); // Snap OPC+ Session Type ～ Reserved 8

			for (int j = 0; j < genCount; j++)
				genInfo.setGenerationSessionID(j, parser.readShort()); // Generation Session ID

			genInformation.addSnapOPCPlusGenerationInfo(genInfo);
		}

		printEnd(parser.isEOF());
		return (T) genInformation;
	}
}
