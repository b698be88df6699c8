/*
 * Decodes the reply to command 0x2b into a RemoteTuneupTime that holds a box id and a time value.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.RemoteTuneupTime;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x0000002b)
public class GetRemoteTuneupTimeResponse extends NIMBaseResponse {
	@Override
	public int getCommandCode() {
		return 0x0000002b;
	}

	@Override
	public <T> T getData() {
		// Unlike the other responses here, the fields are read from getExtendedParameters rather
		// than getTransferData: a 40-byte box id, the time, then 2 reserved bytes.
		ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
		RemoteTuneupTime remoteTuneupTime = new RemoteTuneupTime();
		remoteTuneupTime.setBoxId(parser.readString(40));
		remoteTuneupTime.setTime(parser.readShort());
		parser.skip(2); // Reserved area
		printEnd(parser.isEOF());
		return (T) remoteTuneupTime;
	}
}
