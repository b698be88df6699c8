package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;

import java.util.ArrayList;
import java.util.List;

/**
 * An analysis class for showing performance results of the disk unit.
 */
public class ShowPerformDiskParser {

    /**
     * Analyzes busy rate results of the disk unit.
     * Obtains busy rate of the disk unit by using show perform disk.
     *
     * Parses show perform disk command.<br>
     *
     * <pre>
     * Disk: 5 disks
     * CM_COM#0.CLI:0,9,0
     * CM_COM#0.CLI:0,a,0
     * CM_COM#0.CLI:0,b,0
     * CM_COM#0.CLI:0,c,0
     * CM_COM#0.CLI:0,d,31
     * </pre>
     *
     * Example
     * <pre>
     * deId      : 0x00
     * slot      : 0x0d
     * busyRate  : 0x31
     * </pre>
     *
     * @param cliData Data of command execution results.
     * @return list of performance results of the disk unit.
     */
    public List<ShowPerformDiskData> parse(CLIData cliData) {
        // Generates return values.
        List<LineData> lineDataList = cliData.getData();
        List<ShowPerformDiskData> reList = new
                ArrayList<ShowPerformDiskData>();
        // Assigns command execution results into ShowPerformDiskData.
        for (int cnt = 2; cnt < lineDataList.size(); cnt++) {
            // Rows from index 2 hold three hex columns in DE, slot, busy-rate order. The row
            // "0,d,31" gives DE 0, slot 13 and busy rate 49.
            LineData disk = lineDataList.get(cnt);
            ShowPerformDiskData reData = new ShowPerformDiskData();
            // The call order must stay DE, slot, busy rate, because each call consumes the next
            // column.
            reData.setHexDeId(disk.nextHexInt());
            reData.setHexSlotNo(disk.nextHexInt());
            reData.setHexBusyRate(disk.nextHexInt());
            reList.add(reData);
        }
        return reList;
    }
}
