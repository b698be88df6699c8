/*
 * Decodes the reply to command 0x0060 into a SubsystemOption from the first byte of the extended
 * parameters, not from the transfer data.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemOption;
import com.belnonex.storagesystem.nim.BitParser;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x0060)
public class GetSubsystemOptionResponse extends NIMBaseResponse {

	
	@Override
	public int getCommandCode() {
		return 0x0060;
	}

	
	@Override
	public <T> T getData() {
		
		SubsystemOption option = new SubsystemOption();
	
		ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
		
		int flag = parser.readByte();
		BitParser bitParser = new BitParser(flag);
		
		// Only set bits call a setter, so clear bits leave the option's defaults; bits 0 to 3
		// mirror those SetSubsystemOptionRequest writes, and higher bits are ignored.
		if (bitParser.isTrue(0)) {
			option.setEcOPC(true);
		}
		if (bitParser.isTrue(1)) {
			option.setRec(true);
		}
		if (bitParser.isTrue(2)) {
			option.setIncrementalOPC(true);
		}
		if (bitParser.isTrue(3)) {
			option.setRfcfEX(true);
		}
		
		return (T) option;
	}

}
