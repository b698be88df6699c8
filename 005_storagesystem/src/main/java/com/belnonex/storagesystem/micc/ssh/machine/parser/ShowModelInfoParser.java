/*
 * Reads a three-line CLI response into TModelInfo after the status line. Line one holds version
 * and level, line two holds model and DE type, and line three holds support flags. Flags 1 to 4
 * are always read. Flags 5 to 16 are read one by one only while the line still has columns, so
 * shorter responses leave the later flags unset.
 */
package com.belnonex.storagesystem.micc.ssh.machine.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelInfo;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowModelInfoParser
    implements CLIParser<TModelInfo> {

    @Override
    public TModelInfo parse(ResponseData data) {

        ResponseDataReader reader = new ResponseDataReader(data.list());
        reader.readStatus();

        TModelInfo result = new TModelInfo();

        // 1st_LINE
        TsvData tdata = reader.readTsvData();
        // Each readTsvData call below moves to the next line, so these three blocks must stay in
        // this order.
        result.setVersion(tdata.readHexInt());
        result.setLevel(tdata.readHexInt());

        // 2nd_LINE
        tdata = reader.readTsvData();
        result.setModelType(tdata.readHexInt());
        result.setDeType(tdata.readHexInt());

        // 3rd_LINE
        tdata = reader.readTsvData();

        // Flags 1 to 4 are read unconditionally, so a third line with fewer than four columns
        // fails here, not in the optional checks below.
        result.setSupportFlag1(tdata.readHexInt());
        result.setSupportFlag2(tdata.readHexInt());
        result.setSupportFlag3(tdata.readHexInt());
        result.setSupportFlag4(tdata.readHexInt());
        // Each optional flag checks isEOL before reading. For example, a line with six columns
        // sets flags 1 to 6 and leaves flags 7 to 16 untouched.
        if (!tdata.isEOL()) {
            result.setSupportFlag5(tdata.readHexInt());
        }
        if (!tdata.isEOL()) {
            result.setSupportFlag6(tdata.readHexInt());
        }
        if (!tdata.isEOL()) {
            result.setSupportFlag7(tdata.readHexInt());
        }
        if (!tdata.isEOL()) {
            result.setSupportFlag8(tdata.readHexInt());
        }
        if (!tdata.isEOL()) {
            result.setSupportFlag9(tdata.readHexInt());
        }
        if (!tdata.isEOL()) {
            result.setSupportFlag10(tdata.readHexInt());
        }
        if (!tdata.isEOL()) {
            result.setSupportFlag11(tdata.readHexInt());
        }
        if (!tdata.isEOL()) {
            result.setSupportFlag12(tdata.readHexInt());
        }
        if (!tdata.isEOL()) {
            result.setSupportFlag13(tdata.readHexInt());
        }
        if (!tdata.isEOL()) {
            result.setSupportFlag14(tdata.readHexInt());
        }
        if (!tdata.isEOL()) {
            result.setSupportFlag15(tdata.readHexInt());
        }
        if (!tdata.isEOL()) {
            result.setSupportFlag16(tdata.readHexInt());
        }

        return result;
    }
}
