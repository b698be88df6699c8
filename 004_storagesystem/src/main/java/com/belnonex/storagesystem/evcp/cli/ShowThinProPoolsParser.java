/*
 * Converts CLI output into one ShowThinProPoolsData per data line. Each line's fields are consumed
 * strictly in column order through nextString, so the order of the setter calls below must match
 * the column order of the output. Most columns are parsed as hex integers and the two capacities
 * as BigInteger. The RAID code is kept both raw and converted by TsvParserHelper.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.ssh.NumberParser;

import java.util.ArrayList;
import java.util.List;

public class ShowThinProPoolsParser {

    public List<ShowThinProPoolsData> parse(CLIData cliData) {
        List<LineData> lineDataList = cliData.getData();
        TsvParserHelper helper = new TsvParserHelper();

        List<ShowThinProPoolsData> retList = new ArrayList<ShowThinProPoolsData>();
        // The first three lines are skipped and data starts at index 3, so output with three or
        // fewer lines yields an empty list.
        for (int cnt = 3; cnt < lineDataList.size(); cnt++) {
            LineData showDisksData = lineDataList.get(cnt);

            ShowThinProPoolsData tppData = new ShowThinProPoolsData();
            // Each nextString call consumes the next field, so moving or dropping one of these
            // lines shifts every later column.
            tppData.setThinProNo((NumberParser.parseHexInt(showDisksData.nextString())));
            tppData.setThinProName(showDisksData.nextString());
            tppData.setDiskType((NumberParser.parseHexInt(showDisksData.nextString())));
            tppData.setNearLine((NumberParser.parseHexInt(showDisksData.nextString())));
            // The RAID code is read once into a local because that one field feeds two setters.
            int raidLevel = (NumberParser.parseHexInt(showDisksData.nextString()));
            tppData.setRaidLevelValue(raidLevel);
            tppData.setRaidLevel(helper.toRaidLevel(raidLevel));
            tppData.setStatus((NumberParser.parseHexInt(showDisksData.nextString())));
            tppData.setTotalCapacity((NumberParser.readBigInteger(showDisksData.nextString())));
            tppData.setUsedCapacity((NumberParser.readBigInteger(showDisksData.nextString())));
            tppData.setAlarmStatus((NumberParser.parseHexInt(showDisksData.nextString())));
            tppData.setWarningLevel((NumberParser.parseHexInt(showDisksData.nextString())));
            tppData.setAttentionLevel((NumberParser.parseHexInt(showDisksData.nextString())));
            tppData.setEncryption((NumberParser.parseHexInt(showDisksData.nextString())));

            // Dedup flag and rate are read only when fields remain after encryption; otherwise the
            // defaults in ShowThinProPoolsData stay, flag 0xff and rate null.
            if (showDisksData.hasNext()) {
                tppData.setDedup(NumberParser.parseHexInt(showDisksData.nextString()));
                tppData.setDedupRate(NumberParser.parseHexInt(showDisksData.nextString()));
            }
            retList.add(tppData);
        }

        return retList;
    }
}
