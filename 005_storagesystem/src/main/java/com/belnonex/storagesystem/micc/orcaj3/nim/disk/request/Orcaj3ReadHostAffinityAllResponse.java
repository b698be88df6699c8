/*
 * Turns the transfer data of command 16462 into a HostAffinityAll. getData walks the bytes with
 * one ByteArrayParser and passes that parser to createHostAffinity once per entry, so each record
 * picks up where the previous one stopped. The fields inside a record are read in the order shown,
 * so changing any read shifts every later field and record.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinity;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinityAll;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 16462)
public class Orcaj3ReadHostAffinityAllResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 16462;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		HostAffinityAll hostAffinityAll = new HostAffinityAll(8);
		ByteArrayParser bp = new ByteArrayParser(this.getTransferData());

		int size = hostAffinityAll.getHostAffinitySize();
		// The loop stops when the container's capacity is reached or when the parser reaches the
		// end, whichever comes first, so a short reply gives fewer entries.
		for (int i = 0; i < size && !bp.isEOF(); i++) {
			hostAffinityAll.addHostAffinity(createHostAffinity(bp));
		}

		return (T) hostAffinityAll;
	}

	private HostAffinity createHostAffinity(ByteArrayParser bp) {
		HostAffinity hostAffinity = new HostAffinity(32);

		hostAffinity.setCaModuleId(bp.readByte());
		hostAffinity.setPortNo(bp.readByte());
		hostAffinity.setSecurity(bp.readByte());
		hostAffinity.setCaType(bp.readByte());

		int size = hostAffinity.getHostAffinitySize();
		for (int i = 0; i < size; i++) {
			hostAffinity.setHostNo(i, bp.readShort());
			hostAffinity.setAffinityGroupNo(i, bp.readShort());
		}

		return hostAffinity;
	}
}
