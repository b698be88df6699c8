package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;

import java.util.ArrayList;
import java.util.List;

/**
 * An analysis class for showing snapshot.
 */
public class ShowNasSnapshotParser {

    /*
     * Line 1 holds the volume count. Each volume line is followed, when its
     * schedule count is positive, by one schedule line and then one line per
     * snapshot generation.
     */

    public List<ShowNasSnapshotData> parse(CLIData cliData) {
        List<LineData> lineDataList = cliData.getData();
        List<ShowNasSnapshotData> retList = new ArrayList<ShowNasSnapshotData>();
        LineData volumeCountData = lineDataList.get(1);
        int volumeCount = volumeCountData.nextInt();
        // The cursor starts at the count line and is incremented before every read, so the first
        // volume is at index 2. For example, with two volumes where the first has a schedule of 3
        // generations, indexes 2, 3, 4 to 6 and 7 hold that volume, its schedule, its snapshots
        // and the second volume.
        int cnt = 1;
        for (int volumeCountTemp = 0; volumeCountTemp < volumeCount; volumeCountTemp++) {
            cnt++;
            LineData nasSnapshotData = lineDataList.get(cnt);
            ShowNasSnapshotData retData = new ShowNasSnapshotData();
            retData.setVolNo(nasSnapshotData.nextHexInt());
            retData.setVolName(nasSnapshotData.nextString());
            ScheduleCliData schedule = null;
            // Only whether this count is positive matters, since any positive value reads exactly
            // one schedule line. Otherwise the schedule stays null and the snapshot list is never
            // set.
            if (nasSnapshotData.nextInt() > 0) {
                cnt++;
                LineData scheduleData = lineDataList.get(cnt);
                schedule = new ScheduleCliData();
                schedule.setNo(scheduleData.nextHexInt());
                schedule.setStatus(scheduleData.nextHexInt());
                schedule.setType(scheduleData.nextHexInt());
                schedule.setRgOrTppNo(scheduleData.nextHexInt());
                schedule.setRgOrTppName(scheduleData.nextString());
                schedule.setGenerationCount(scheduleData.nextHexInt());
                schedule.setEventType(scheduleData.nextString());
                schedule.setEventTime(scheduleData.nextString());

                // A generation count of zero gives an empty snapshot list. A count larger than the
                // remaining lines makes get throw IndexOutOfBoundsException.
                int snapshotCount = schedule.getGenerationCount();
                List<SnapshotCliData> snapshotList = new ArrayList<SnapshotCliData>();
                for (int snapshotCountTemp = 0; snapshotCountTemp < snapshotCount; snapshotCountTemp++) {
                    cnt++;
                    LineData snapshotData = lineDataList.get(cnt);
                    SnapshotCliData snapshot = new SnapshotCliData();
                    snapshot.setNo(snapshotData.nextHexInt());
                    snapshot.setName(snapshotData.nextString());
                    snapshot.setGenerationCount(snapshotData.nextHexInt());
                    snapshot.setYearHigh(snapshotData.nextString());
                    snapshot.setYearLow(snapshotData.nextString());
                    snapshot.setMonth(snapshotData.nextString());
                    snapshot.setDay(snapshotData.nextString());
                    snapshot.setHour(snapshotData.nextString());
                    snapshot.setMinute(snapshotData.nextString());
                    snapshotList.add(snapshot);
                }
                retData.setSnapshotList(snapshotList);
            }
            retData.setSchedule(schedule);
            retList.add(retData);
        }
        return retList;
    }
}
