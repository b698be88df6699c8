/*
 * Decodes the 0x403C reply into a list of AffinityGroup objects. The reply is a leading count,
 * then that many entries, each holding a group number and a name read with readString(16).
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroup;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class Orcaj3ReadAffinityGroupListResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 0x403C;
	}

	@Override
	public <T> T getData() {
		List<AffinityGroup> groupList = new ArrayList<AffinityGroup>();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		// This count drives the loop, so zero yields an empty list and nothing past the padding is
		// read.
		int number = parser.readShort(); // a number of Affinity Group
		parser.skip(2); // Reserved
		for (int i = 0; i < number; i++) {
			// Affinity Group
			AffinityGroup group = new AffinityGroup();
			group.setAffinityGroupNo(parser.readShort()); // a number of Affinity
																	// Group
			parser.skip(2); // Reserved
			group.setAffinityGroupName(parser.readString(16)); // Affinity Group
																		// name
			groupList.add(group);
		}
		// Tells printEnd whether the entries used up the whole reply.
		printEnd(parser.isEOF());
		return (T) groupList;
	}

}
