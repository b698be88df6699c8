/*
 * Turns a CLI performance listing into ShowPerformHostCopyData records, one per line after the
 * first two.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;

import java.util.ArrayList;
import java.util.List;

public class ShowPerformHostCopyParser {

	/**
	 * Reads the lines from cliData.getData() and returns a new list. No row is filtered out, so
	 * each row past the second yields exactly one record.
	 */
	public List<ShowPerformHostCopyData> parse(CLIData cliData) {
		List<LineData> lineDataList = cliData.getData();		
		List<ShowPerformHostCopyData> reList = new ArrayList<ShowPerformHostCopyData>();
			
		// Starting at index 2 skips the first two lines, so a listing with two or fewer lines
		// yields an empty list.
		for(int cnt=2;cnt<lineDataList.size();cnt++){
			LineData volInfo = lineDataList.get(cnt);
			ShowPerformHostCopyData reData = new ShowPerformHostCopyData();
			// Tokens are consumed strictly in column order: number, name, type, read/write IOPS
			// for host then copy, throughput for host then copy, host response times, cache hits
			// for host then copy, then the two prefetch values. This differs from the field order
			// in ShowPerformHostCopyData, so a new column must go in at its exact position or
			// every later value shifts.
			reData.setHexVolNo(volInfo.nextHexInt());
			reData.setVolName(volInfo.nextString());
			reData.setHexVolType(volInfo.nextHexInt());
			reData.setHexReadIopsHost(volInfo.nextHexInt());
			reData.setHexWriteIopsHost(volInfo.nextHexInt());
			reData.setHexReadIopsCopy(volInfo.nextHexInt());
			reData.setHexWriteIopsCopy(volInfo.nextHexInt());
			reData.setHexReadThrouputHost(volInfo.nextHexInt());
			reData.setHexWriteThrouputHost(volInfo.nextHexInt());
			reData.setHexReadThrouputCopy(volInfo.nextHexInt());
			reData.setHexWriteThrouputCopy(volInfo.nextHexInt());
			reData.setHexReadRespTimeHost(volInfo.nextHexInt());
			reData.setHexWriteRespTimeHost(volInfo.nextHexInt());
			reData.setHexReadCacheHitHost(volInfo.nextHexInt());
			reData.setHexWriteCacheHitHost(volInfo.nextHexInt());
			reData.setHexReadCacheHitCopy(volInfo.nextHexInt());
			reData.setHexWriteCacheHitCopy(volInfo.nextHexInt());
			reData.setHexPrefethHitHost(volInfo.nextHexInt());
			reData.setHexPrefethHitCopy(volInfo.nextHexInt());
			reList.add(reData);
		}
		return reList;
	}
}
