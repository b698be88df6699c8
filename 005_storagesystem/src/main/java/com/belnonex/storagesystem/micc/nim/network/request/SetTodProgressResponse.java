/*
 * Decodes the reply to command 0x7F into a TodProgress by reading the extended parameters front to
 * back with one parser. The order is: progress and processing status bytes, two reserved bytes, a
 * twelve-byte status block, four reserved bytes, then a four-byte IP address and a four-byte
 * subnet mask, 28 bytes in all.
 */
package com.belnonex.storagesystem.micc.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.network.data.DateTime;
import com.belnonex.storagesystem.micc.nim.network.data.TodProgress;
import com.belnonex.storagesystem.micc.nim.network.data.TodStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * Time-Of-Day Progress Acquisition Response(7Fh).
 */
@NIMCommandResponse(code = 0x7f)
public class SetTodProgressResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() {
        return 0x7f;
    }

    @Override
    public <T> T getData() {
        TodProgress tod = new TodProgress();

        ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());

        tod.setProgress(parser.readByte());
        tod.setProgStatus(parser.readByte());

        // reserved
        parser.skip(2);

        // createTodStatus consumes twelve bytes: status, factor and service code, one reserved
        // byte, then the eight-byte date and time block, which also ends in a skipped byte.
        tod.setStatus(createTodStatus(parser));

        // reserved
        parser.skip(4);

        // Each address is taken as four raw bytes, the length of an IPv4 address.
        tod.setFstIPAddress(NetUtil.getAddress(parser.readBytes(4)));
        tod.setFstSubNetMask(NetUtil.getAddress(parser.readBytes(4)));

        return (T) tod;
    }

    //--------------------------------------------------------------------------
    // Function used to create a data class
    //--------------------------------------------------------------------------
    private TodStatus createTodStatus(ByteArrayParser parser) {
        TodStatus status = new TodStatus();

        status.setStatus(parser.readByte());
        status.setFactor(parser.readByte());
        status.setSvcNo(parser.readByte());

        // reserved
        parser.skip(1);

        status.setDateTime(createDateTime(parser));

        return status;
    }

    private DateTime createDateTime(ByteArrayParser parser) {
        DateTime dateTime = new DateTime();

        // Same two-byte BCD year as in GetTodResponse: the century byte comes first, so 20 then 9
        // yield 2009.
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
