/*
 * Decodes the 0x416A reply into SensorInformation. The reply has a 16-byte header carrying an info
 * type and a record count, then per-minute and per-hour power histories, then per-minute and
 * per-hour temperature histories in the same order. Each history has its own 16-byte header
 * followed by recordCount + 1 entries. Each entry is a DE id, three reserved bytes and a fixed
 * number of four-byte values.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.micc.nim.machine.data.Power;
import com.belnonex.storagesystem.micc.nim.machine.data.PowerHistory;
import com.belnonex.storagesystem.micc.nim.machine.data.SensorInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.Temperature;
import com.belnonex.storagesystem.micc.nim.machine.data.TemperatureHistory;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

public class Orcaj3ReadSensorInformationResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() {
        return 0x416A;
    }

    @Override
    public <T> T getData() {
        // The data is parsed from the extended parameters, not from the transfer data.
        ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());

        SensorInformation data = new SensorInformation();

        data.setInfoType(parser.readByte());

        parser.skip(3);

        // This one count sizes all four histories.
        int recordCount = parser.readShort();

        parser.skip(2);

        parser.skip(4);

        parser.skip(4);

        // NUM_MINUTE (60) and NUM_HOUR (25) set how many ints each entry holds. The four sections
        // must be read in this order because they share the parser.
        data.setPowerMinute(parsePowerInfo(parser, recordCount, NUM_MINUTE));
        data.setPowerHour(parsePowerInfo(parser, recordCount, NUM_HOUR));
        data.setTemperatureMinute(parseTemperatureInfo(parser, recordCount, NUM_MINUTE));
        data.setTemperatureHour(parseTemperatureInfo(parser, recordCount, NUM_HOUR));
        return (T) data;
    }

    private static final int NUM_MINUTE = 60;
    private static final int NUM_HOUR = 25;

    /**
     * One entry is read before the loop, so a recordCount of 0 still yields one entry and a count
     * of 2 yields three. A per-minute entry takes 4 + 60 * 4 = 244 bytes.
     */
    private PowerHistory parsePowerInfo(ByteArrayParser parser, int recordCount, int numValue) {
        PowerHistory history = new PowerHistory();
        history.setFlag(parser.readByte());
        history.setCmNo(parser.readByte());
        parser.skip(2);
        history.setElapseTime(parser.readInt());
        history.setCounter(parser.readInt());
        parser.skip(4);

        history.addPower(parsePower(parser, numValue));
        for (int i = 0; i < recordCount; i++) {
            history.addPower(parsePower(parser, numValue));
        }
        return history;
    }

    /**
     * Uses the same layout as parsePowerInfo, with temperature values in place of power values.
     */
    private TemperatureHistory parseTemperatureInfo(ByteArrayParser parser, int recordCount, int numValue) {
        TemperatureHistory history = new TemperatureHistory();
        history.setFlag(parser.readByte());
        history.setCmNo(parser.readByte());
        parser.skip(2);
        history.setElapseTime(parser.readInt());
        history.setCounter(parser.readInt());
        parser.skip(4);

        history.addTemperature(parseTemperature(parser, numValue));
        for (int i = 0; i < recordCount; i++) {
            history.addTemperature(parseTemperature(parser, numValue));
        }
        return history;
    }

    /**
     * Reads the DE id, skips three bytes, then reads numValue ints; with 25 values the entry takes
     * 4 + 100 = 104 bytes.
     */
    private Power parsePower(ByteArrayParser parser, int numValue) {
        Power power = new Power();
        power.setDeId(parser.readByte());
        parser.skip(3);

        for (int i = 0; i < numValue; i++) {
            power.addPower(parser.readInt());
        }
        return power;
    }

    private Temperature parseTemperature(ByteArrayParser parser, int numValue) {
        Temperature temperature = new Temperature();
        temperature.setDeId(parser.readByte());
        parser.skip(3);

        for (int i = 0; i < numValue; i++) {
            temperature.addTemperature(parser.readInt());
        }
        return temperature;
    }
}
