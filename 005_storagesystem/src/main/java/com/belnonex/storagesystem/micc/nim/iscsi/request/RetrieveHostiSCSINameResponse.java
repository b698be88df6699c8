/*
 * Decodes the reply for command 16460 into a new HostISCSIName: a 2-byte entry count and 2
 * reserved bytes, then per entry a 224-byte iSCSI name followed by a 32-byte alias.
 */
package com.belnonex.storagesystem.micc.nim.iscsi.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.iscsi.data.HostISCSIName;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * ホストのiSCSI名を取得したResponseです。
 * 
 * 
 */
@NIMCommandResponse(code = 16460)
public class RetrieveHostiSCSINameResponse
		extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 16460;
	}

	@Override
	public <T> T getData() {

		HostISCSIName hostIscsName = new HostISCSIName();

		ByteArrayParser parser = new ByteArrayParser(getTransferData());

		// Entry Number
		int numberOfEntries = parser.readShort();
		hostIscsName.setIscsiNameCount(numberOfEntries);
		// Reserved
		parser.skip(2);

		// Arrays are sized exactly to the count, which HostISCSIName.toString relies on; a count
		// of 0 gives empty arrays. Three entries take 4 + 3 × 256 = 772 bytes.
		String[] _iscsiName = new String[numberOfEntries];
		String[] _aliasName = new String[numberOfEntries];

		for (int i = 0; i < numberOfEntries; i++) {
			_iscsiName[i] = parser.readString(224);
			_aliasName[i] = parser.readString(32);
		}

		hostIscsName.setIscsiName(_iscsiName);
		hostIscsName.setAliasName(_aliasName);

		printEnd(parser.isEOF());
		return (T) hostIscsName;
	}

}
