/*
 * Builds the request (command 0x81A1) that writes DKC names for one module. The ReadName's mode,
 * count and write number form a header, each name follows in a 16-wide string field, and a default
 * response is expected.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * DKCのNAMEの書き込み要求クラスです。
 *
 */
@NIMCommndRequest(code = 0x81A1)
public class Orcaj3WriteAliasRequest extends NIMBaseRequest {
	private ReadName _alias;

	/**
	 * コンストラクタです。
	 *
	 * @param moduleId
	 *            対象MODULE ID
	 * @param name
	 *            書き込むNAME
	 */
	public Orcaj3WriteAliasRequest(int moduleId, ReadName name) {
		super(moduleId);
		_alias = name;
	}

	@Override
	public int getCommandCode() {
		return 0x81A1;
	}

	@Override
	public byte[] getTransferData() {
		// The header is a mode byte, one reserved, count and write number as shorts, then two
		// reserved. The names follow in list order, so two names add two 16-wide fields after it.
		ByteArrayBuilder builder = new ByteArrayBuilder();
		builder.appendByte(_alias.getMode());
		builder.appendReserved(1);
		builder.appendShort(_alias.getCount());
		builder.appendShort(_alias.getWriteNo());
		builder.appendReserved(2);
		for (String name : _alias.getNameAsList()) {
			builder.appendString(name, 16);
		}
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}
}
