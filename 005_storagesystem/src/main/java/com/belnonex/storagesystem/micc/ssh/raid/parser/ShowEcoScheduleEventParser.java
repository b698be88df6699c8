/*
 * Parses a nested CLI listing of eco schedules and their events. After the status, a schedule
 * count is read; for each schedule, one TSV line gives its number and name, then an event count
 * follows, then that many event lines, each turned into a TEcoScheduleEvent by
 * parseEcoScheduleEvent and attached to its schedule. Because counts and lines are consumed from
 * one shared reader in sequence, the inner event loop must finish before the next schedule line is
 * read.
 */
package com.belnonex.storagesystem.micc.ssh.raid.parser;

import com.belnonex.storagesystem.micc.constants.EcoScheduleEventType;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.raid.data.TEcoSchedule;
import com.belnonex.storagesystem.micc.ssh.raid.data.TEcoScheduleEvent;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowEcoScheduleEventParser implements CLIParser<List<TEcoSchedule>> {

    @Override
    public List<TEcoSchedule> parse(ResponseData data) {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        // Statusを読み飛ばす
        reader.readStatus();

        List<TEcoSchedule> list = new ArrayList<TEcoSchedule>();
        // SCHEDULE_NUMの数読み取る
        int scheduleNum = reader.readCount();
        for (int i = 0; i < scheduleNum; i++) {
            // Schedule情報読み込み
            TsvData tsv = reader.readTsvData();
            TEcoSchedule sb = new TEcoSchedule();
            sb.setScheduleNo(tsv.readHexInt());
            sb.setScheduleName(tsv.readString());
            // EVENT_NUMの数読み取る
            int eventNum = reader.readCount();
            for (int j = 0; j < eventNum; j++) {
                // Event情報読み込み
                TEcoScheduleEvent seb = parseEcoScheduleEvent(reader);
                sb.addEcoShceduleEvent(seb);
            }
            list.add(sb);
        }
        return list;
    }

    /**
     * Reads the next line from the shared reader, advancing it by one line, and fills the event
     * from its fields in a fixed column order.
     */
    private TEcoScheduleEvent parseEcoScheduleEvent(ResponseDataReader reader) {
        TsvData tsv = reader.readTsvData();
        TEcoScheduleEvent seb = new TEcoScheduleEvent();
        seb.setEventNo(tsv.readHexInt());
        // イベントタイプを取得する
        seb.setEventType(convertEventType(tsv.readHexInt()));
        // 開始月日を取得する
        seb.setStartMonth(tsv.readHexInt());
        seb.setStartDay(tsv.readHexInt());
        // 開始時間を取得する
        seb.setStartHour(tsv.readHexInt());
        seb.setStartMinute(tsv.readHexInt());
        seb.setStartWeek(tsv.readHexInt());
        // 開始曜日を取得する
        seb.setStartDayOfWeek(tsv.readHexInt());
        // 終了曜日を取得する
        seb.setEndDayOfWeek(tsv.readHexInt());
        // 稼動間隔を取得する
        seb.setOperationDay(tsv.readHexInt());
        // 稼動時間を取得する
        seb.setOperationHour(tsv.readHexInt());
        seb.setOperationMinute(tsv.readHexInt());
        return seb;
    }

    private EcoScheduleEventType convertEventType(int type) {
        // Codes 1 through 4 map to the four event types; any other value, such as 0, returns null.
        switch (type) {
        case 1:
            return EcoScheduleEventType.EVERYDAY;
        case 2:
            return EcoScheduleEventType.EVERYWEEK;
        case 3:
            return EcoScheduleEventType.SPECIFICDAY;
        case 4:
            return EcoScheduleEventType.SPECIFICWEEK;
        }
        return null;
    }
}
