/*
 * Decodes the 0x403C reply into a list of AffinityGroup. The reply starts with a 2-byte group
 * count and 2 reserved bytes. One 12-byte record per group follows, holding a 2-byte number, 2
 * reserved bytes and an 8-byte name.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroup;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OrcajReadAffinityGroupListResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 0x403C;
	}

	@Override
	public <T> T getData() {
		List<AffinityGroup> dataList = new ArrayList<AffinityGroup>();
		ByteArrayParser data = new ByteArrayParser(getTransferData());
		
		// 読込み
		int groupCount = data.readShort(); 	// AGグループ数
		              data.skip(2);			// reserved
		
		// A group count of 0 skips the loop and returns an empty list.
		for (int i=0; i < groupCount; i++) {
			AffinityGroup group = new AffinityGroup();
			group.setAffinityGroupNo(data.readShort());	// AGグループ番号
			data.skip(2);								// reserved
			group.setAffinityGroupName(data.readString(8));	// AGグループ名称
			dataList.add(group);
		}
		
		// isEOF after the loop tells whether the records used up the whole transfer data. That
		// flag is handed to printEnd before the list is returned.
		printEnd(data.isEOF());
		return (T) dataList;
	}

}
