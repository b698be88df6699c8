/*
 * Turns a command response into a TRoundTripTime. It reads the status first, then one
 * tab-separated record: a box id string followed by the round-trip time, read with readHexInt.
 */
package com.belnonex.storagesystem.micc.ssh.copy.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRoundTripTime;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class MeasureRecRoundTripTimeParser implements CLIParser<TRoundTripTime> {

    @Override
    public TRoundTripTime parse(ResponseData response) {
        ResponseDataReader reader = new ResponseDataReader(response.list());
        // Consumes the status part first so the next read starts at the data record. The returned
        // value is not inspected here.
        reader.readStatus();
        
        TsvData tsv = reader.readTsvData();
        TRoundTripTime data = new TRoundTripTime();
        
        data.setBoxId(tsv.readString());        
        // The field order matters: the id is read before the time because both come from the same
        // record in sequence.
        data.setRoundTripTime(tsv.readHexInt());
        
        return data;
    }

}
