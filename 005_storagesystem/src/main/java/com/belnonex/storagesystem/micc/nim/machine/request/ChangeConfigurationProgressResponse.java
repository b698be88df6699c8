/*
 * Decodes the reply to command 79 from its extended parameters into a ProgressInfo: a progress
 * byte, then a status byte, then two skipped bytes.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.ProgressInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 79)
public class ChangeConfigurationProgressResponse extends NIMBaseResponse {

	public ChangeConfigurationProgressResponse() {
	}

	@Override
	public int getCommandCode() {
		return 79;
	}

	@Override
	public <T> T getData() {
		ProgressInfo info = new ProgressInfo();
		ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
		// Progress must be read before status, because the two reads follow the byte order of the
		// reply.
		info.setProgress(parser.readByte());
		info.setStatus(parser.readByte());
		parser.skip(2);
		return (T) info;
	}
}
