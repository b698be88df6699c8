/*
 * Builds ShowRaidGroupData records from a CLI RAID group listing, one per line after the first
 * two. Each line is read left to right with nextString. Numeric columns go through
 * NumberParser.parseHexInt, capacities go through NumberParser.readBigInteger, and the level code
 * is also mapped by TsvParserHelper.toRaidLevel.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.ssh.NumberParser;

import java.util.ArrayList;
import java.util.List;

public class ShowRaidGroupParser {
	public List<ShowRaidGroupData> parse(CLIData cliData) {
		List<LineData> lineDataList = cliData.getData();		
		
		TsvParserHelper helper = new TsvParserHelper();
		List<ShowRaidGroupData> retList = new ArrayList<ShowRaidGroupData>();
		
		// Index 2 skips the first two lines; with fewer than three lines the result is empty.
		for(int cnt = 2; cnt < lineDataList.size(); cnt++){
			LineData showDisksData = lineDataList.get(cnt);
			
			ShowRaidGroupData rgData = new ShowRaidGroupData();
			// Column order is fixed, so adding or removing a read here shifts every later column.
			rgData.setRgNo(NumberParser.parseHexInt(showDisksData.nextString()));
			rgData.setRgName(showDisksData.nextString());
			rgData.setRluMode(NumberParser.parseHexInt(showDisksData.nextString()));
			
			rgData.setBlokade(NumberParser.parseHexInt(showDisksData.nextString()));
			
			// Read once and stored both raw and as a RaidLevel, so the two always come from the
			// same token.
			int raidLevel = NumberParser.parseHexInt(showDisksData.nextString());
			rgData.setRaidLevelValue(raidLevel);
			rgData.setRaidLevel(helper.toRaidLevel(raidLevel));
			rgData.setAssignedCM(NumberParser.parseHexInt(showDisksData.nextString()));
			
			rgData.setRgStatus(NumberParser.parseHexInt(showDisksData.nextString()));
			rgData.setTotalCapacity(NumberParser.readBigInteger(showDisksData.nextString()));
			rgData.setFreeCapacity(NumberParser.readBigInteger(showDisksData.nextString()));
			rgData.setStripeSize(NumberParser.parseHexInt(showDisksData.nextString()));
			
			// The last three columns are optional: each hasNext check lets shorter rows parse,
			// leaving stripe depth 0, blockade factor null and fast rebuild status 0xFF. They are
			// read in order, so a row with only one extra column sets just the stripe depth.
			if (showDisksData.hasNext()){
				rgData.setStripeDepth(NumberParser.parseHexInt(showDisksData.nextString()));
			}
			
			if (showDisksData.hasNext()){
				rgData.setBlockadeFactor(NumberParser.parseHexInt(showDisksData.nextString()));
			}
			
			if (showDisksData.hasNext()){
				rgData.setFastRebuildStatus(NumberParser.parseHexInt(showDisksData.nextString()));
			}
			
			retList.add(rgData);
		}
		return retList;
	}
}
