/*
 * Turns show NAS interface output into one ShowNasInterfaceData per line, starting at line index
 * 2, so the first two lines are never read as interfaces.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;

import java.util.ArrayList;
import java.util.List;

public class ShowNasInterfaceParser {

	/**
	 * 解析
	 * @param cliData	CLI data
	 * @return 解析した結果
	 */
	public List<ShowNasInterfaceData> parse(CLIData cliData){
		
		List<LineData> lineDataList = cliData.getData();
		List<ShowNasInterfaceData> retList = new ArrayList<ShowNasInterfaceData>();
		
		// Every line from index 2 to the end becomes an entry; three or fewer lines give an empty
		// list.
		for( int cnt = 2 ; cnt < lineDataList.size() ; cnt++){
			LineData nasInterfaceData = lineDataList.get(cnt);
			ShowNasInterfaceData reData = new ShowNasInterfaceData();
			
			// 解析
			reData.setNasIfNo(nasInterfaceData.nextHexInt());
			// The fields come in fixed order after the hex interface number: pair port and port as
			// text, VLAN ID and RIP as hex, then the IPv4 and IPv6 address fields as text.
			reData.setPairPort(nasInterfaceData.nextString());
			reData.setPort(nasInterfaceData.nextString());
			reData.setVlanId(nasInterfaceData.nextHexInt());
			reData.setRip(nasInterfaceData.nextHexInt());
			reData.setIp(nasInterfaceData.nextString());
			reData.setSubnetMask(nasInterfaceData.nextString());
			reData.setGateway(nasInterfaceData.nextString());
			reData.setLocalLinkIp(nasInterfaceData.nextString());
			reData.setGlobalIp(nasInterfaceData.nextString());
			reData.setPrefix(nasInterfaceData.nextString());
			reData.setIpv6Gateway(nasInterfaceData.nextString());
			
			retList.add(reData);
		}

		return retList;
	}


}
