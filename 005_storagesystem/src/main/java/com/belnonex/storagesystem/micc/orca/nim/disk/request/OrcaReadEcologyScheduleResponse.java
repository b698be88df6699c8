/*
 * Decodes the reply to command 0x4115 into a List of EcologySchedule. It always reads 64
 * schedules, each a 16-byte header (8-byte name, valid flag, 7 skipped bytes) followed by 8 events
 * of 16 bytes. That totals 64 × 144 = 9216 bytes before printEnd gets the end-of-data check.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.EcoEvent;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologySchedule;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OrcaReadEcologyScheduleResponse
        extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x4115;
    }

    @Override
    public <T> T getData() {

        List<EcologySchedule> ecologies = new ArrayList();

        ByteArrayParser baParser = new ByteArrayParser(getTransferData());

        // The count of 64 is fixed in code; invalid schedules are read and added too, with their
        // valid flag kept for callers.
        for(int i = 0; i < 64; ++i) {
            EcologySchedule eco = new EcologySchedule();
            eco.setName(baParser.readString(8));
            eco.setValidFlag(baParser.readByte());
            baParser.skip(3);
            baParser.skip(4);

            // Event layout: valid flag, 3 pad, month, day, hour, minute, week number, start and
            // end weekday, 1 pad, then operation day, hour and minute, and 1 pad, 16 bytes.
            for(int j = 0; j < 8; ++j) {
                EcoEvent ecoEvent = new EcoEvent();
                ecoEvent.setValidFlag(baParser.readByte());
                baParser.skip(3);
                ecoEvent.setMonth(baParser.readByte());
                ecoEvent.setDay(baParser.readByte());
                ecoEvent.setHour(baParser.readByte());
                ecoEvent.setMinute(baParser.readByte());
                ecoEvent.setWeekNumber(baParser.readByte());
                ecoEvent.setStartDayOfWeek(baParser.readByte());
                ecoEvent.setEndDayOfWeek(baParser.readByte());
                baParser.skip(1);
                ecoEvent.setOperationDay(baParser.readByte());
                ecoEvent.setOperationHour(baParser.readByte());
                ecoEvent.setOperationMinute(baParser.readByte());
                baParser.skip(1);

                eco.addEcoEvent(ecoEvent);
            }

            ecologies.add(eco);


        }

        printEnd(baParser.isEOF());

        return (T) ecologies;

    }
}
