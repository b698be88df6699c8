/*
 * Encodes a time-of-day, daylight saving and NTP configuration held in a TodDstNtp into the
 * payload of command 0x807E. getTransferData appends every section to one ByteArrayBuilder in a
 * fixed order. Private helpers write the time difference, the two kinds of DST rule and the BCD
 * date and time, and all of them read the same settings object given to the constructor. The reply
 * is read by the default response for the same code.
 */
package com.belnonex.storagesystem.micc.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.network.data.DateMm;
import com.belnonex.storagesystem.micc.nim.network.data.DateMww;
import com.belnonex.storagesystem.micc.nim.network.data.DateTime;
import com.belnonex.storagesystem.micc.nim.network.data.TimeDiff;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * NIM 0x807E
 */
@NIMCommndRequest(
    code=32894,
    response=NIMDefaultResponse.class
)
public class SetTodWithDstNtpRequest extends NIMBaseRequest {

    /* Constructors */
    public SetTodWithDstNtpRequest(int moduleId, TodDstNtp todDstNtp) {
        super(moduleId);
        // The settings object is kept by reference and read only when getTransferData runs, so
        // changes made to it before sending show up in the payload.
        _todDstNtp = todDstNtp;
    }

    /* Interface Methods */
    public int getCommandCode() {
        // This hex value is the same number as the decimal 32894 in the annotation, so the two
        // must be changed together.
        return 0x807E;
    }

    /* Override Methods */
    @Override
    public byte[] getTransferData() {
        // Sections go out in wire order: time difference, DST flags, the week-based start and end
        // rules, the date-based start and end rules, NTP settings with the server name, then the
        // current date and time; moving any append shifts every later field, as do the reserved
        // gaps of 2, 2 and 36.
        ByteArrayBuilder baParser = new ByteArrayBuilder();

        // timeDiff
        setTimeDiff(baParser);

        // dstValid
        baParser.appendByte(_todDstNtp.getDstValid());

        // dstType
        baParser.appendByte(_todDstNtp.getDstType());

        // reserved
        baParser.appendReserved(2);

        // dstStartMww
        setDateMww(_todDstNtp.getDstStartMww(), baParser);

        // dstEndMww
        setDateMww(_todDstNtp.getDstEndMww(), baParser);

        // dstStartMm
        setDateMm(_todDstNtp.getDstStartMm(), baParser);

        // dstEndMm
        setDateMm(_todDstNtp.getDstEndMm(), baParser);

        // ntpValid
        baParser.appendByte(_todDstNtp.getNtpValid());

        // ntpLan
        baParser.appendByte(_todDstNtp.getNtpLan());

        // reserved
        baParser.appendReserved(2);

        // ntpServer
        baParser.appendString(_todDstNtp.getNtpServer(), 64);

        // reserved
        baParser.appendReserved(36);

        // tod
        setDateTime(baParser);

        return baParser.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        // The reply is decoded by the generic default response, keyed to this request's own
        // command code.
        return new NIMDefaultResponse(getCommandCode());
    }

    /* Private Methods */
    private void setTimeDiff(ByteArrayBuilder baParser) {
        // Appends sign, hours, minutes and region code in that order; a null TimeDiff from the
        // settings fails here with a NullPointerException.
        TimeDiff timeDiff = _todDstNtp.getTimeDiff();

        /* diffSign */
        baParser.appendByte(timeDiff.getDiffSign());

        /* diffHour */
        baParser.appendByte(timeDiff.getDiffHour());

        /* diffMinute */
        baParser.appendByte(timeDiff.getDiffMinute());

        /* regionCode */
        baParser.appendByte(timeDiff.getRegionCode());
    }

    /**
     * Week-based DST rule of four values with no padding, written once for the start and once for
     * the end.
     */
    private void setDateMww(DateMww dateMww, ByteArrayBuilder baParser) {
        // month
        baParser.appendByte(dateMww.getMonth());

        // week
        baParser.appendByte(dateMww.getWeek());

        // weekday
        baParser.appendByte(dateMww.getWeekday());

        // hour
        baParser.appendByte(dateMww.getHour());
    }

    /**
     * Date-based DST rule of three values plus one reserved slot, written once for the start and
     * once for the end.
     */
    private void setDateMm(DateMm dateMm, ByteArrayBuilder baParser) {
        // month
        baParser.appendByte(dateMm.getMonth());

        // day
        baParser.appendByte(dateMm.getDay());

        // hour
        baParser.appendByte(dateMm.getHour());

        // reserved
        baParser.appendReserved(1);
    }

    private void setDateTime(ByteArrayBuilder baParser) {
        DateTime dt = _todDstNtp.getTod();

        // century
        int year = dt.getYear();
        // The year is split into century and two-digit year, each BCD-encoded; 2024 passes 20 and
        // 24, and 1999 passes 19 and 99.
        baParser.appendBCD(year / 100);

        // year
        baParser.appendBCD(year % 100);

        // month
        baParser.appendBCD(dt.getMonth());

        // day
        baParser.appendBCD(dt.getDay());

        // hour
        baParser.appendBCD(dt.getHour());

        // minute
        baParser.appendBCD(dt.getMinute());

        // second
        baParser.appendBCD(dt.getSecond());

        // reserved
        baParser.appendReserved(1);
    }

    /* Fields */
    private TodDstNtp _todDstNtp;
}
