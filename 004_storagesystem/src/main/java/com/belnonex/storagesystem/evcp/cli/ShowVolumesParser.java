/*
 * Builds one ShowVolumesData per line of CLI output after the first two, reading each line's
 * fields strictly in column order through LineData's next methods. Most columns are read as hex
 * integers; the name, pool name, uid and tfogName are read as strings, and the two capacities are
 * read as BigInteger and narrowed to long. A line whose name field is null or empty is dropped
 * before any further field is read.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;

import java.util.ArrayList;
import java.util.List;

public class ShowVolumesParser {

    public List<ShowVolumesData> parse(CLIData cliData) {
        List<LineData> lineDataList = cliData.getData();

        List<ShowVolumesData> retList = new ArrayList<ShowVolumesData>();
        // Indexes 0 and 1 are skipped, so output with two or fewer lines yields an empty list.
        for (int cnt = 2; cnt < lineDataList.size(); cnt++) {
            LineData volInfo = (LineData) lineDataList.get(cnt);
            ShowVolumesData reData = new ShowVolumesData();

            // The number comes first in column order, so it must be consumed before the name can
            // be read and checked.
            reData.setVolNo(volInfo.nextHexInt());
            reData.setVolName(volInfo.nextString());

            // lines without a volume name are skipped
            if ((null == reData.getVolName()) || (reData.getVolName().length() == 0)) {
                // The half-filled object is discarded and the rest of that line's fields are never
                // read.
                continue;
            }

            reData.setVolStatus(volInfo.nextHexInt());
            reData.setVolType(volInfo.nextHexInt());
            reData.setEncryption(volInfo.nextHexInt());
            reData.setPoolNo(volInfo.nextHexInt());
            reData.setPoolName(volInfo.nextString());
            // capacity is given in 512-byte blocks, in hex like the other columns
            reData.setCapacity(volInfo.nextBigInteger().longValue() * 512L);
            reData.setCopyProtection(volInfo.nextHexInt());
            reData.setAlarm(volInfo.nextHexInt());
            // used capacity in MB, in hex like the other columns
            reData.setTppFtvUsedCapacity(volInfo.nextBigInteger().longValue());
            reData.setThreshold(volInfo.nextHexInt());
            reData.setDeletionFlag(volInfo.nextHexInt());
            reData.setResolution(volInfo.nextHexInt());
            reData.setSdpId(volInfo.nextHexInt());
            reData.setDomainNumber(volInfo.nextHexInt());
            reData.setDummyVolume(volInfo.nextHexInt());
            reData.setBalancingLevel(volInfo.nextHexInt());
            reData.setSubPoolPriority(volInfo.nextHexInt());
            reData.setWideStripeSize(volInfo.nextHexInt());
            reData.setUid(volInfo.nextString());
            reData.setNasVolumeType(volInfo.nextHexInt());
            reData.setAlua(volInfo.nextHexInt());
            reData.setFormatStatus(volInfo.nextHexInt());
            reData.setTfogNumber(volInfo.nextHexInt());
            reData.setTfogName(volInfo.nextString());
            reData.setDummyVolume2(volInfo.nextHexInt());
            // the block size field is optional
            if(volInfo.hasNext()) {
                reData.setBlockSize(volInfo.nextHexInt());
            }else {
                // -1 is outside codes 0x00 to 0x05, so getBlockSize also reports -1 for a line
                // without this column.
                reData.setBlockSize(-1);
            }
            retList.add(reData);
        }

        return retList;
    }
}
