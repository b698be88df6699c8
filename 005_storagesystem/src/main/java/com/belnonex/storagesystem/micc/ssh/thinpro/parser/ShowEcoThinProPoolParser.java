/*
 * Turns the output of the eco thin-pro-pool listing command into one TEcoThinProPool per detail
 * line. parse reads the status, then a count, then that many tab-separated lines, always taking
 * fields in column order. Pool columns go into a TThinProPool attached to the eco record, and
 * schedule and motor columns go onto the eco record itself. toEchoScheduleName drops the schedule
 * name for two reserved schedule numbers.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.TsvParserHelper;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TEcoThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPool;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowEcoThinProPoolParser implements CLIParser<List<TEcoThinProPool>> {

    @Override
    public List<TEcoThinProPool> parse(ResponseData data) {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        // The status line must be consumed first so that the next read is the detail count.
        reader.readStatus();

        List<TEcoThinProPool> ecoList = new ArrayList<TEcoThinProPool>();
        TsvParserHelper helper = new TsvParserHelper();
        int detailNum = reader.readCount();
        for (int nol = 0; nol < detailNum; nol++) {
            TEcoThinProPool eco = new TEcoThinProPool();
            // The record is added to the list before it is filled; the list holds the same object,
            // so later setters still reach the returned entry.
            ecoList.add(eco);
            TsvData tsv = reader.readTsvData();
            TThinProPool pool = new TThinProPool();
            eco.setPoolInfo(pool);
            // TPP No.01
            pool.setThinProNo(tsv.readHexInt());
            // TPP Name.01
            pool.setThinProName(tsv.readString());
            // DISK Type.01
            pool.setDiskType(tsv.readHexInt());
            // RAID Level.01
            int raidLevelValue = tsv.readHexInt();
            // Both the mapped RAID level and the raw hex value are stored, so callers can use
            // either form.
            pool.setRaidLevel(helper.toRaidLevel(raidLevelValue));
            pool.setRaidLevelValue(raidLevelValue);
            // Status.01
            pool.setStatus(tsv.readHexInt());
            // Schedule action.01
            eco.setScheduleAction(tsv.readHexInt());
            // Schedule No.01
            int sn = tsv.readHexInt();
            // The name column is read even when it is discarded, which keeps the motor and control
            // columns aligned.
            eco.setScheduleNo(sn);
            // Schedule Name.01
            eco.setScheduleName(toEchoScheduleName(sn, tsv.readString()));
            // MOTOR Status.01
            eco.setMotorStatus(tsv.readHexInt());
            // CONTROL Status
            eco.setControlStatus(tsv.readHexInt());
        }

        return ecoList;
    }

    /**
     * Returns the name read from the line unchanged unless the schedule number is 0xFF or 0x80,
     * for example 128 gives null whatever text was read.
     */
    private String toEchoScheduleName(int scheduleNo, String scheduleName) {
        String name = scheduleName;
        // schedule numbers 0xFF and 0x80 carry no schedule name
        if (scheduleNo == 0b11111111 || scheduleNo == 0b10000000) {
            name = null;
        }
        return name;
    }

}
