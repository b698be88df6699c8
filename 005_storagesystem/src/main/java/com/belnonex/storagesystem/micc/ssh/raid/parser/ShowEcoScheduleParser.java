/*
 * Parses a flat CLI list of eco schedules: after skipping the status it reads a count, then that
 * many TSV lines, each giving a schedule number and name. Unlike ShowEcoScheduleEventParser, it
 * reads no event count and adds no events to the schedules.
 */
package com.belnonex.storagesystem.micc.ssh.raid.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.raid.data.TEcoSchedule;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowEcoScheduleParser implements CLIParser<List<TEcoSchedule>> {

    @Override
    public List<TEcoSchedule> parse(ResponseData data) {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        // Statusを読み飛ばす
        reader.readStatus();

        List<TEcoSchedule> list = new ArrayList<TEcoSchedule>();
        // SCHEDULE_NUMの数読み取る
        int num = reader.readCount();
        // Zero schedules yields an empty list.
        for (int i = 0; i < num; i++) {
            // Schedule情報読み込み
            TsvData tsv = reader.readTsvData();
            TEcoSchedule sb = new TEcoSchedule();
            sb.setScheduleNo(tsv.readHexInt());
            sb.setScheduleName(tsv.readString());
            list.add(sb);
        }
        return list;
    }
}
