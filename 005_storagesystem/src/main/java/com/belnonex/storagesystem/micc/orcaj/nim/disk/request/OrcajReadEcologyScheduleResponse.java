/*
 * Decodes the reply to command 0x4115 into a list of EcologySchedule objects. The payload has no
 * count field and is read as exactly 64 schedules. Each schedule is a name, a valid flag and
 * padding, followed by exactly eight EcoEvent entries. Each event holds a valid flag, a month,
 * day, hour and minute, a week pattern and operation day, hour and minute fields.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.EcoEvent;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologySchedule;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * ECOスケジューラーの内部情報を取得するレスポンス.
 *
 */
public class OrcajReadEcologyScheduleResponse extends NIMBaseResponse {

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public int getCommandCode() {
        return 0x4115;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public <T> T getData() {
        List<EcologySchedule> list = new ArrayList<>();

        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        EcologySchedule schedule;
        EcoEvent event;
        // The schedule count is fixed at 64 rather than read from the data, so every reply gives
        // 64 entries whatever their valid flags.
        int num = 64;
        for (int i = 0; i < num; i++) {
            schedule = new EcologySchedule();
            schedule.setName(parser.readString(8));
            schedule.setValidFlag(parser.readByte());
            // Three bytes pad the valid flag and four more reserved bytes come before the first
            // event.
            parser.skip(3);
            parser.skip(4);
            // Eight events are read for every schedule whatever the valid flags hold. Each event
            // includes reserved bytes after its flag, after the day-of-week pair and at its end.
            for (int j = 0; j < 8; j++) {
                event = new EcoEvent();
                event.setValidFlag(parser.readByte());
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
            list.add(schedule);
        }

        printEnd(parser.isEOF());

        return (T) list;
    }

}
