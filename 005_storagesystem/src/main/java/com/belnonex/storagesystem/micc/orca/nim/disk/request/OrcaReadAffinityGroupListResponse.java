/*
 * Decodes the 0x403C reply into a List of AffinityGroup objects. The payload starts with a 2-byte
 * count and 2 reserved bytes, followed by that many entries read in order.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroup;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OrcaReadAffinityGroupListResponse extends NIMBaseResponse {

	public OrcaReadAffinityGroupListResponse() {
		super();
	}

	@Override
	public int getCommandCode() {
		return 0x403C;
	}

	@Override
	public <T> T getData() {
		List<AffinityGroup> dataList = new ArrayList<AffinityGroup>();
		ByteArrayParser parser = new ByteArrayParser(this.getTransferData());

		// AGリストの数
		int listNum = parser.readShort();
		// rsv
		parser.skip(2);

		// アフィニティグループ登録総数分取得する.
		for (int i = 0; i < listNum; i++) {
			// Each entry spans 12 bytes (2-byte number, 2 reserved, 8-byte name), so a count of 3
			// needs 4 + 3 × 12 = 40 bytes, and a count of 0 gives an empty list.
			AffinityGroup data = new AffinityGroup();
			data.setAffinityGroupNo(parser.readShort());
			// rsv
			parser.skip(2);
			data.setAffinityGroupName(parser.readString(8));
			// データを格納
			dataList.add(data);
		}

		printEnd(parser.isEOF());
		return (T) dataList;
	}
}
