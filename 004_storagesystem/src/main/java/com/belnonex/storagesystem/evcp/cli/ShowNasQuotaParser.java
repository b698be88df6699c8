/*
 * Turns the rows of a quota listing into ShowNasQuotaData records, one per row, by reading each
 * row's comma-separated tokens in column order.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;

import java.util.ArrayList;
import java.util.List;

/**
 * An analysis class for showing quota.
 */
public class ShowNasQuotaParser {

    /*
     * ex-cm show nas quota -v volume1
     *
     * CM_COM#0.CLI:#
     * 0,0,volume1,1,tree2,0,0,0,0,0,0,0
     * 1,0,volume1,2,file3.txt,0,0,0,0,0,0,1
     * 3,0,volume1,0,,70000,b000,10000,a000,0,0,0
     */

    public List<ShowNasQuotaData> parse(CLIData cliData) {

        List<LineData> lineDataList = cliData.getData();
        List<ShowNasQuotaData> retList = new ArrayList<ShowNasQuotaData>();

        // Starts at index 2, so the first two lines never become records; with two or fewer lines
        // the result is an empty list.
        for (int cnt = 2; cnt < lineDataList.size(); cnt++) {
            LineData nasQuotaData = lineDataList.get(cnt);
            ShowNasQuotaData reData = new ShowNasQuotaData();
            // Each next call consumes the following token, so the setter order must match the
            // column order: target type comes before target name and share number is the last
            // column, and moving one call shifts every later field.
            reData.setQuotaNo(nasQuotaData.nextHexInt());
            reData.setVolumeNo(nasQuotaData.nextHexInt());
            reData.setVolumeName(nasQuotaData.nextString());
            reData.setTargetType(nasQuotaData.nextHexInt());
            reData.setTargetName(nasQuotaData.nextString());
            reData.setUsedDiskSpace(nasQuotaData.nextLong());
            reData.setLimitDiskSpace(nasQuotaData.nextLong());
            reData.setWarningDiskSpace(nasQuotaData.nextLong());
            reData.setNumbersOfFiles(nasQuotaData.nextLong());
            reData.setFileLimit(nasQuotaData.nextLong());
            reData.setFileWarning(nasQuotaData.nextLong());
            reData.setShareNo(nasQuotaData.nextHexInt());
            retList.add(reData);
        }

        return retList;
    }
}
