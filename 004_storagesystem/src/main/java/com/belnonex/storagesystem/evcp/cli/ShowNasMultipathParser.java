/*
 * Turns show NAS multipath output into one ShowNasMultipathData per line from index 2 on. Each
 * line supplies six hex fields: module ID and port number for the first and second paths, the
 * failover target port flag and the failover value.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;

import java.util.ArrayList;
import java.util.List;

public class ShowNasMultipathParser {

	/**
	 * 解析
	 * @param cliData	CLI data
	 * @return 解析した結果
	 */
	public List<ShowNasMultipathData> parse(CLIData cliData){
		
		List<LineData> lineDataList = cliData.getData();
		List<ShowNasMultipathData> retList = new ArrayList<ShowNasMultipathData>();
		
		for( int cnt = 2 ; cnt < lineDataList.size() ; cnt++){
			LineData volInfo = lineDataList.get(cnt);
			ShowNasMultipathData reData = new ShowNasMultipathData();
			
			// 解析
			reData.setFistCaMouduleId(volInfo.nextHexInt());
			reData.setFistPortNumber(volInfo.nextHexInt());
			reData.setSecondCaModuleId(volInfo.nextHexInt());
			reData.setSecondPortNumber(volInfo.nextHexInt());
			// This value decides which path's module and port the data object reports: 1 picks the
			// first path, any other value the second.
			reData.setFailoverInfoTargetPort(volInfo.nextHexInt());
			reData.setFailover(volInfo.nextHexInt());
			retList.add(reData);
		}

		return retList;
	}


}
