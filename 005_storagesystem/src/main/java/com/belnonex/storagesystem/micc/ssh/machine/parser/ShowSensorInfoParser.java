/*
 * Builds a TSensorInfo holding power and temperature histories from one sensor reply, read row by
 * row. parse reads a row with the info type and then an enclosure count. It then reads four
 * history blocks in a fixed order: power per minute, power per hour, temperature per minute,
 * temperature per hour. Each block is one header row followed by enclosureCount + 1 sample rows.
 * Every sample row holds a type, a DE id and a fixed number of readings.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TPower;
import com.belnonex.storagesystem.micc.ssh.machine.data.TPowerHistory;
import com.belnonex.storagesystem.micc.ssh.machine.data.TSensorInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TTemperature;
import com.belnonex.storagesystem.micc.ssh.machine.data.TTemperatureHistory;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowSensorInfoParser implements CLIParser<TSensorInfo> {

    /**
     * The number of readings in each sample row of a minute history; NUM_HOUR sets the count, 25,
     * for hour histories.
     */
    private static final int NUM_MINUTE = 60;
    private static final int NUM_HOUR = 25;

    @Override
    public TSensorInfo parse(ResponseData response) {
        ResponseDataReader input = new ResponseDataReader(response.list());
        input.readStatus();
        TsvData tsvData = input.readTsvData();
        TSensorInfo info = new TSensorInfo();
        info.setInfoType(tsvData.readHexInt());
        // The count is a separate read on input, not a column of the info type row, so it comes
        // after that row.
        int enclosureCount = input.readCount();
        info.setEnclosureCount(enclosureCount);
        info.setPowerMinute(parsePowerInfo(input, enclosureCount, NUM_MINUTE));
        info.setPowerHour(parsePowerInfo(input, enclosureCount, NUM_HOUR));
        info.setTemperatureMinute(parseTemperatureInfo(input, enclosureCount, NUM_MINUTE));
        info.setTemperatureHour(parseTemperatureInfo(input, enclosureCount, NUM_HOUR));
        return info;
    }

    private TPowerHistory parsePowerInfo(ResponseDataReader input, int enclosureCount, int count){
        TPowerHistory info = new TPowerHistory();
        {
            TsvData tsvData = input.readTsvData();
            info.setFlag(tsvData.readHexInt());
            info.setCmNo(tsvData.readHexInt());
            info.setElapseTime(tsvData.readHexInt());
            info.setCounter(tsvData.readHexInt());
        } {
            // One sample row is read before the loop. With enclosureCount 2 a history gets three
            // sample rows, and with 0 it still gets one.
            TPower power = parsePower(input, count);
            info.addPower(power);
        } {
            for (int i = 0; i < enclosureCount; i++) {
                TPower power = parsePower(input, count);
                info.addPower(power);
            }
        }
        return info;
    }
    
    private TTemperatureHistory parseTemperatureInfo(ResponseDataReader input, int enclosureCount, int count){
        TTemperatureHistory info = new TTemperatureHistory();
        {
            TsvData tsvData = input.readTsvData();
            info.setFlag(tsvData.readHexInt());
            info.setCmNo(tsvData.readHexInt());
            info.setElapseTime(tsvData.readHexInt());
            info.setCounter(tsvData.readHexInt());
        } {
            TTemperature temp = parseTemperature(input, count);
            info.addTemperature(temp);
        } {
            for (int i = 0; i < enclosureCount; i++) {
                TTemperature temp = parseTemperature(input, count);
                info.addTemperature(temp);
            }
        }
        return info;
    }
    
    private TPower parsePower(ResponseDataReader input, int count){
        TsvData tsvData = input.readTsvData();
        TPower power = new TPower();
        power.setType(tsvData.readHexInt());
        power.setDeId(tsvData.readHexInt());
        // Example: in a minute history, a row holds type, DE id and then 60 hex power values,
        // appended in column order.
        for (int i = 0; i < count; i++) {
            power.addPower(tsvData.readHexInt());
        }
        return power;
    }
    
    private TTemperature parseTemperature(ResponseDataReader input, int count){
        TsvData tsvData = input.readTsvData();
        TTemperature temp = new TTemperature();
        temp.setType(tsvData.readHexInt());
        temp.setDeId(tsvData.readHexInt());
        for (int i = 0; i < count; i++) {
            // Readings are taken with readHexByte instead of readHexInt, which is the only
            // difference from parsePower.
            temp.addTemperature(tsvData.readHexByte());
        }
        return temp;
    }
}
// vim: ts=4 sw=4
