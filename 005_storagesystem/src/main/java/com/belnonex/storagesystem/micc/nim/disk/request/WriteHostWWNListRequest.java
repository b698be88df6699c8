/*
 * Builds request 0x8039, which registers hosts. The body is a short host count and 2 reserved
 * positions. Each host then adds its host number, response number and WWN bytes.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwn;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwnList;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * Host登録のリクエストクラスです。
 */
@NIMCommndRequest(code=0x8039)
public class WriteHostWWNListRequest extends NIMBaseRequest {

	private HostWwnList _list;

	public WriteHostWWNListRequest(int sequenceNo, HostWwnList list) {
		super(sequenceNo);
		_list = list;
	}

	@Override
	public int getCommandCode() {
		return 0x8039;
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();

		List<HostWwn> list = _list.getHostWWN();
		
		// The count written matches the list whose entries follow, so the two stay consistent.
		builder.appendShort(list.size());
		builder.appendReserved(2);

		for (HostWwn host : list) {
			builder.appendShort(host.getHostNo());
			builder.appendShort(host.getHostResponseNo());
			// The WWN bytes are appended as getBytes returns them, with no padding or length
			// check.
			builder.appendByteArray(host.getHostWWN().getBytes());
		}

		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		// The reply is treated as a default response for this command.
		return new NIMDefaultResponse(getCommandCode());
	}

}
