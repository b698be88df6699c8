/*
 * Decodes the 0x4108 reply into a list of SnapOPCPoolInformation records, reading them in order
 * with one ByteArrayParser over the transfer data. Each record is an ID, two policy status bytes
 * and padding, then three decrypt and three encrypt block counters, then trailing padding.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.SnapOPCPoolInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

@NIMCommandResponse(code = 0x4108)
public class Orcaj3GetSnapOPCPoolInformationResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 0x4108;
	}

	@Override
	public <T> T getData() {
		List<SnapOPCPoolInformation> infoList = new ArrayList<SnapOPCPoolInformation>();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		// The count is fixed, not read from the data, so the list always has 64 entries; any
		// mismatch in a record's reads or skips shifts every later record.
		for(int i = 0;i < 64;i++) {
			SnapOPCPoolInformation info = new SnapOPCPoolInformation();
			info.setSdpID(parser.readByte());
			info.setDecryptePolicyStatus(parser.readByte());
			info.setEncryptPolicyStatus(parser.readByte());
			parser.skip(1); // Reserved
			parser.skip(4); // Reserved
			info.setDecryptTotalBlockCount(parser.readUnsignedLong());
			info.setDecryptAllocHostBlockCount(parser.readUnsignedLong());
			info.setDecryptAllocCopyBlockCount(parser.readUnsignedLong());
			info.setEncryptTotalBlockCount(parser.readUnsignedLong());
			info.setEncryptAllocHostBlockCount(parser.readUnsignedLong());
			info.setEncryptAllocCopyBlockCount(parser.readUnsignedLong());
			parser.skip(8); // Reserved
			infoList.add(info);
		}
		// Tells printEnd whether the parser reached the end, which shows whether the layout
		// consumed the whole reply.
		printEnd(parser.isEOF());
		return (T)infoList;
	}

}
