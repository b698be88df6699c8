/*
 * Turns enclosure status CLI output into a ShowEnclosureStatusData. The second line gives
 * device-wide fields in a fixed order, and the third line holds an item count that is read and
 * then discarded. Each line from the fourth on becomes one TItemStatus. The output needs at least
 * three lines, because the lines at indexes 1 and 2 are fetched unconditionally.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.machine.data.TItemStatus;
import com.belnonex.storagesystem.ssh.NumberParser;

import java.util.List;

public class ShowEnclosureStatusParser {

    public ShowEnclosureStatusData parse(CLIData cliData) {

        // 出力結果格納用リスト
        List<LineData> lineDataList = cliData.getData();
        
        TsvParserHelper helper = new TsvParserHelper();
        
        ShowEnclosureStatusData enclosureStatus = new ShowEnclosureStatusData();

        // 装置状態の解析
        LineData showEnclosureStatusData = lineDataList.get(1);
        // Each nextString call takes the next field, so the setter order must match the output's
        // column order; moving one call shifts every later value.
        enclosureStatus.setSeriesName(showEnclosureStatusData.nextString());
        enclosureStatus.setModelUpgradeStatus(NumberParser.parseHexInt(showEnclosureStatusData.nextString()));
        enclosureStatus.setModelName(showEnclosureStatusData.nextString());
        enclosureStatus.setSerialNo(showEnclosureStatusData.nextString());
        enclosureStatus.setDeviceIDNo(showEnclosureStatusData.nextString());
        // A status of 0x20 is what isNormalStatus treats as normal.
        enclosureStatus.setStatus(NumberParser.parseHexInt(showEnclosureStatusData.nextString()));
        enclosureStatus.setFactorCode(NumberParser.parseHexInt(showEnclosureStatusData.nextString()));
        enclosureStatus.setCacheMode(NumberParser.parseHexInt(showEnclosureStatusData.nextString()));
        enclosureStatus.setRemoteSupport(NumberParser.parseHexInt(showEnclosureStatusData.nextString()));
        enclosureStatus.setOperationMode(NumberParser.parseHexInt(showEnclosureStatusData.nextString()));
        // The connected CM number is converted to a ConnectCM through TsvParserHelper.
        enclosureStatus.setConnectingCM(helper.toConnectCM(NumberParser.parseHexInt(showEnclosureStatusData.nextString())));
        enclosureStatus.setFirmwareVersion(showEnclosureStatusData.nextString());
        enclosureStatus.setModelType(NumberParser.parseHexInt(showEnclosureStatusData.nextString()));

        // 項目数(値は使用しない)
        NumberParser.parseHexInt(lineDataList.get(2).nextString());

        // 項目状態の解析
        for (int index = 3; index < lineDataList.size(); index++) {
            // The loop is bounded by the actual line count, not by the item count, so output of
            // exactly three lines leaves the item list empty.
            LineData showEnclosureData = lineDataList.get(index);
            TItemStatus itemStatus = new TItemStatus();
            itemStatus.setItemId(NumberParser.parseHexInt(showEnclosureData.nextString()));
            itemStatus.setIntegStatus(NumberParser.parseHexInt(showEnclosureData.nextString()));
            enclosureStatus.addItemStatus(itemStatus);
        }

        return enclosureStatus;
    }

}
