/*
 * Decodes the reply to command 130 from its extended parameters into an ErrorSuppressMode with
 * three groups, parts, disk and RAID, each holding Cgi, Sense and Snmp values.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.ErrorSuppressMode;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 130)
public class GetErrorSuppressModeResponse extends NIMBaseResponse {

	public GetErrorSuppressModeResponse() {
	}

	@Override
	public int getCommandCode() {
		return 130;
	}

	@Override
	public <T> T getData() {
		ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
		ErrorSuppressMode mode = new ErrorSuppressMode();
		// PARTS
		mode.setPartsCgi(parser.readShort());
		mode.setPartsSense(parser.readShort());
		mode.setPartsSnmp(parser.readShort());
		// Each group ends with 2 and then 8 skipped bytes, so all three groups share one layout;
		// the order parts, disk, RAID must be kept.
		parser.skip(2);
		parser.skip(8);
		// DISK
		mode.setDiskCgi(parser.readShort());
		mode.setDiskSense(parser.readShort());
		mode.setDiskSnmp(parser.readShort());
		parser.skip(2);
		parser.skip(8);
		// RAID
		mode.setRaidCgi(parser.readShort());
		mode.setRaidSense(parser.readShort());
		mode.setRaidSnmp(parser.readShort());
		parser.skip(2);
		parser.skip(8);

		// printEnd receives whether all bytes were consumed after the three groups.
		printEnd(parser.isEOF());
		return (T) mode;
	}
}
