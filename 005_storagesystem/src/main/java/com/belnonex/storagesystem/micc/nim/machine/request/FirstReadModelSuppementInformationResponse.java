/*
 * Decodes a 16814 reply from its transfer data into a ModelSupplementInformation built from three
 * consecutive bytes: machine info, model info and version, in that order.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelSupplementInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 16814)
public class FirstReadModelSuppementInformationResponse extends NIMBaseResponse {

	public FirstReadModelSuppementInformationResponse() {
	}

	@Override
	public int getCommandCode() {
		return 16814;
	}

	@Override
	public <T> T getData() {
		ModelSupplementInformation information = new ModelSupplementInformation();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		// Only the first three values are read; any further bytes are left unparsed and no end
		// check is made.
		information.setMachineInfo(parser.readByte());
		information.setModelInfo(parser.readByte());
		information.setVersion(parser.readByte());
		return (T) information;
	}
}
