/*
 * Decodes the reply to command 0x80 into a Tod. getData reads the extended parameters with one
 * ByteArrayParser: first four single-byte time-difference fields, then seven BCD date and time
 * bytes and one skipped byte. That is twelve bytes in all, the same layout SetTodRequest writes.
 */
package com.belnonex.storagesystem.micc.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.network.data.DateTime;
import com.belnonex.storagesystem.micc.nim.network.data.TimeDiff;
import com.belnonex.storagesystem.micc.nim.network.data.Tod;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * Time-Of-Day Acquisition Response(80h).
 */
@NIMCommandResponse(code = 0x80)
public class GetTodResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() {
        return 0x80;
    }

    @Override
    public <T> T getData() {
        Tod tod = new Tod();

        // Both helpers advance this one parser, so the time difference must be read before the
        // date and time.
        ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());

        tod.setTimeDiff(createTimeDiff(parser));
        tod.setDateTime(createDateTime(parser));

        return (T) tod;
    }

    //--------------------------------------------------------------------------
    // Function used to create a data class
    //--------------------------------------------------------------------------
    private TimeDiff createTimeDiff(ByteArrayParser parser) {
        TimeDiff timeDiff = new TimeDiff();

        timeDiff.setDiffSign(parser.readByte());
        timeDiff.setDiffHour(parser.readByte());
        timeDiff.setDiffMinute(parser.readByte());
        timeDiff.setRegionCode(parser.readByte());

        return timeDiff;
    }

    private DateTime createDateTime(ByteArrayParser parser) {
        DateTime dateTime = new DateTime();

        // The year arrives as two BCD bytes, century first: 20 and 9 give 100*20+9 = 2009. Java
        // evaluates the left operand first, so the century byte is read before the year-in-century
        // byte.
        dateTime.setYear(100 * parser.readBCD() + parser.readBCD());
        dateTime.setMonth(parser.readBCD());
        dateTime.setDay(parser.readBCD());
        dateTime.setHour(parser.readBCD());
        dateTime.setMinute(parser.readBCD());
        dateTime.setSecond(parser.readBCD());

        parser.skip(1);

        return dateTime;
    }
}
