/*
 * Builds a TDate from a "show date" response. The first row gives the clock and time zone offset,
 * stored in a TTod, and the second gives the daylight saving flag. Only when that flag is 1 are
 * two more rows read, for the saving type and its start and end rules. Every field is taken by
 * position, so the read order mirrors the row's column order.
 */
package com.belnonex.storagesystem.micc.ssh.network.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.network.data.TDate;
import com.belnonex.storagesystem.micc.ssh.network.data.TDateTime;
import com.belnonex.storagesystem.micc.ssh.network.data.TDstMm;
import com.belnonex.storagesystem.micc.ssh.network.data.TDstMww;
import com.belnonex.storagesystem.micc.ssh.network.data.TTod;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

/**
 * Parses the response of "show date" command.
 */
public class ShowDateParser implements CLIParser<TDate> {
    public ShowDateParser() {
    }

    @Override
    public TDate parse(ResponseData input) {
        ResponseDataReader reader = new ResponseDataReader(input.list());
        reader.readStatus();
        TDate date = new TDate();
        TsvData tsvData = reader.readTsvData();
        TTod tod = new TTod();
        date.setTod(tod);
        
        String year1 = tsvData.readString();
        String year2 = tsvData.readString();
        // The year is split across two columns and joined as text before parsing, so "20" and "24"
        // become "2024" and then 2024; a non-numeric part makes Integer.parseInt throw
        // NumberFormatException.
        String yearStr = year1 + year2;
        TDateTime tDateTime = new TDateTime();
        tDateTime.setYear(Integer.parseInt(yearStr));
        tDateTime.setMonth(tsvData.readInt());
        tDateTime.setDay(tsvData.readInt());
        tDateTime.setHour(tsvData.readInt());
        tDateTime.setMinute(tsvData.readInt());
        tDateTime.setSecond(tsvData.readInt());
        tod.setDateTime(tDateTime);
        
        // The calendar fields above use readInt, while the offset fields from here on use
        // readHexInt.
        tod.setTimeZoneSign(tsvData.readHexInt());
        tod.setDiffHour(tsvData.readHexInt());
        tod.setDiffMinute(tsvData.readHexInt());
        tod.setRegionCode(tsvData.readHexInt());

        
        tsvData = reader.readTsvData();
        int enableDST = tsvData.readHexInt();
        date.setDstValid(enableDST);
        
        // Any other value, including 0, leaves the dst type and all four rules unset on the
        // returned TDate.
        if (enableDST == 1) {
            tsvData = reader.readTsvData();
            date.setDstType(tsvData.readHexInt());

            // This one row holds fourteen values in a fixed order: the start and end
            // month-week-weekday-hour rules, then the start and end month-day-hour rules.
            tsvData = reader.readTsvData();
            TDstMww startMww = new TDstMww();
            date.setStartMww(startMww);
            startMww.setMwwMonth(tsvData.readHexInt());
            startMww.setMwwWeek(tsvData.readHexInt());
            startMww.setMwwWday(tsvData.readHexInt());
            startMww.setMwwHour(tsvData.readHexInt());

            TDstMww endMww = new TDstMww();
            date.setEndMww(endMww);
            endMww.setMwwMonth(tsvData.readHexInt());
            endMww.setMwwWeek(tsvData.readHexInt());
            endMww.setMwwWday(tsvData.readHexInt());
            endMww.setMwwHour(tsvData.readHexInt());

            TDstMm startMm = new TDstMm();
            date.setStartMm(startMm);
            startMm.setMmMon(tsvData.readHexInt());
            startMm.setMmDay(tsvData.readHexInt());
            startMm.setMmHour(tsvData.readHexInt());

            TDstMm endMm = new TDstMm();
            date.setEndMm(endMm);
            endMm.setMmMon(tsvData.readHexInt());
            endMm.setMmDay(tsvData.readHexInt());
            endMm.setMmHour(tsvData.readHexInt());
        }
        

		return date;
    }
}
