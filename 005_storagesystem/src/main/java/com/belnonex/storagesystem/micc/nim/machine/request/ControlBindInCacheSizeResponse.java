/*
 * Parses the transfer data of a 16490 reply into a BindinCacheSize: a header with the operation
 * code and size, then one BindCacheInfo per CM.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.BindCacheInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.BindinCacheSize;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 16490)
public class ControlBindInCacheSizeResponse extends NIMBaseResponse {
	/**
	 * The reply carries no record count, so this value from the request decides how many records
	 * are read.
	 */
	private int _cmCount;

	public ControlBindInCacheSizeResponse(int cmCount) {
		_cmCount = cmCount;
	}

	@Override
	public int getCommandCode() {
		return 16490;
	}

	@Override
	public <T> T getData() {
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		BindinCacheSize size = new BindinCacheSize();
		size.setOperationCode(parser.readByte());
		parser.skip(3);
		size.setBindInCacheSize(parser.readInt());
		// With _cmCount 2 the loop reads two records, each a valid byte, three skipped bytes and
		// two ints; printEnd then receives whether the parser reached the end.
		for (int index = 0; index < _cmCount; index++) {
			BindCacheInfo info = new BindCacheInfo();
			info.setValid(parser.readByte());
			parser.skip(3);
			info.setChangedBindInCacheSize(parser.readInt());
			info.setUnchangedBindInCacheSize(parser.readInt());
			size.addBindCacheInfo(info);
		}
		printEnd(parser.isEOF());
		return (T) size;
	}
}
