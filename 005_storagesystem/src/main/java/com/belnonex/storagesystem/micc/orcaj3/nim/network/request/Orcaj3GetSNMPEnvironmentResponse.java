/*
 * Parses the SNMP environment reply into four identifier bytes, an SNMP list block handed to the
 * inherited parseSNMP, and, for format 1 only, a trailing LAN port field.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.request.BaseGetSNMPEnvironmentResponse;
import com.belnonex.storagesystem.nim.ByteArrayParser;

/**
 *  SNMP環境取得要求のコマンド応答です。
 *
 */
@NIMCommandResponse(code = 0x4072)
public class Orcaj3GetSNMPEnvironmentResponse extends BaseGetSNMPEnvironmentResponse {

	private int _format;

	public Orcaj3GetSNMPEnvironmentResponse(int _format) {
		this._format = _format;
	}

	@Override
	public int getCommandCode() {
		return 0x4072;
	}

	@Override
	public <T> T getData() {
		SNMPEnvironment env = new SNMPEnvironment();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		env.setIdentifier0(parser.readByte());
		env.setIdentifier1(parser.readByte());
		env.setIdentifier2(parser.readByte());
		env.setIdentifier3(parser.readByte());
		// Format 1 shrinks the list block by 4 bytes to make room for 1 pad, the LAN port byte and
		// 2 pad. Both layouts then total 65536 bytes: 4 + 65528 + 4, or 4 + 65532.
		boolean flag = (_format == 1) ? true : false;
		env.setList(parseSNMP(parser.readBytes(getBufferSize(flag))));
		if(flag) {
			parser.skip(1);
			env.setLanPort(parser.readByte());
			parser.skip(2);
		}
		printEnd(parser.isEOF());

		return (T)env;
	}

	private int getBufferSize(boolean flag) {
		int buffersize;
		int offset = 0;
		if(flag) {
			buffersize = 65528;
		} else {
			buffersize = 65532;
		}
		return buffersize;
	}
}
