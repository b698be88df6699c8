/*
 * Reads a count line and then that many tab-separated rows, turning each row into a TDiskInfo with
 * seven fields read in reply order. Unlike the detailed disk parser, no factor code is read and
 * the item ID is not split into location parts.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskInfo;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowDisksParser implements CLIParser<List<TDiskInfo>> {

	@Override
	public List<TDiskInfo> parse(ResponseData res) {
		ResponseDataReader r = new ResponseDataReader(res.list());
		r.readStatus();

		List<TDiskInfo> ret = new ArrayList<>();
		int detailCnt = r.readCount();
		for( int i=0; i<detailCnt; i++ ) {
			TDiskInfo info = new TDiskInfo();
			ret.add(info);
			TsvData t = r.readTsvData();
			info.setItemId(t.readHexInt());
			info.setRawStatus(t.readHexInt());
			info.setCapacity(t.readString());
			info.setLba(t.readBigInteger());
			info.setDiskType(t.readHexInt());
			info.setRotatingSpeed(t.readHexInt());
			info.setUsage(t.readHexInt());
		}
		return ret;

	}
}
