/*
 * Decodes the reply to command 16661 into a list of 64 EcologySchedule objects, each holding eight
 * EcoEvent entries, all read in order from one parser. Both counts are fixed in code, not read
 * from the data. Every slot therefore produces an object whether valid or not, and the valid flags
 * tell them apart.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.EcoEvent;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologySchedule;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OrcaeReadEcologyScheduleResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 16661;
    }

    @Override
    public <T> T getData() {
        List<EcologySchedule> schedules = new ArrayList<>();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        // Each schedule is 16+1+1+2+4 = 24 header bytes plus 8 events of 16 bytes, 152 bytes in
        // all. 64 schedules make 9728 bytes.
        for (int scheduleIdIndex = 0; scheduleIdIndex < 64; scheduleIdIndex++) {
            EcologySchedule schedule = new EcologySchedule();
            schedule.setName(parser.readString(16));
            schedule.setValidFlag(parser.readByte());
            schedule.setPartitionNo(parser.readByte());
            // Two padding bytes and four reserved bytes end the 24-byte header.
            parser.skip(2);
            parser.skip(4);
            for (int eventIdIndex = 0; eventIdIndex < 8; eventIdIndex++) {
                EcoEvent event = new EcoEvent();
                event.setValidFlag(parser.readByte());
                // Three padding bytes follow the valid flag, so the date fields start at offset 4
                // of the 16-byte event.
                parser.skip(3);
                event.setMonth(parser.readByte());
                event.setDay(parser.readByte());
                event.setHour(parser.readByte());
                event.setMinute(parser.readByte());
                event.setWeekNumber(parser.readByte());
                event.setStartDayOfWeek(parser.readByte());
                event.setEndDayOfWeek(parser.readByte());
                parser.skip(1);
                event.setOperationDay(parser.readByte());
                event.setOperationHour(parser.readByte());
                event.setOperationMinute(parser.readByte());
                parser.skip(1);
                schedule.addEcoEvent(event);
            }
            schedules.add(schedule);
        }
        printEnd(parser.isEOF());
        return (T) schedules;
    }
}
