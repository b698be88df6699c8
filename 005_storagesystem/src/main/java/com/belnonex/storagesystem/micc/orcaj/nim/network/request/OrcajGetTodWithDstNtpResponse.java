/*
 * Decodes the reply into a TodDstNtp by reading fixed fields in sequence. The order is the time
 * difference, the DST flags, the DST start and end as month-week-weekday and month-day rules, the
 * NTP settings with a 64-byte server name, the current TOD, and a status block with its own
 * timestamp. Each helper consumes a fixed width, so the layout adds up to 160 bytes and any change
 * in one helper shifts everything read after it.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.network.data.DateMm;
import com.belnonex.storagesystem.micc.nim.network.data.DateMww;
import com.belnonex.storagesystem.micc.nim.network.data.DateTime;
import com.belnonex.storagesystem.micc.nim.network.data.TimeDiff;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.nim.network.data.TodStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * Pairs with OrcajGetTodWithDstNtpRequest through command code 0x407D.
 */
@NIMCommandResponse(code = 0x407D)
public class OrcajGetTodWithDstNtpResponse extends NIMBaseResponse {

    /** 夏時間 */
    public static final int DAYLIGHT_SAVING_TIME = 1;

    @Override
    public int getCommandCode() {
        return 0x407D;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        TodDstNtp data = new TodDstNtp();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        // データ設定=>標準時情報
        data.setTimeDiff(createTimeDiff(parser));
        data.setDstValid(parser.readByte());
        data.setDstType(parser.readByte());
        parser.skip(2);
        data.setDstStartMww(createDateMww(parser));
        data.setDstEndMww(createDateMww(parser));
        data.setDstStartMm(createDateMm(parser));
        data.setDstEndMm(createDateMm(parser));

        // データ設定=>時刻同期情報
        data.setNtpValid(parser.readByte());
        data.setNtpLan(parser.readByte());
        parser.skip(2);
        data.setNtpServer(parser.readString(64));
        // Skips the 36 reserved bytes after the server name, so the TOD starts at offset 112.
        parser.skip(36);

        // データ設定=>TOD
        data.setTod(createDateTime(parser));

        // データ設定=>ステータス
        data.setStatus(createTodStatus(parser));

        return (T) data;
    }

    private TimeDiff createTimeDiff(ByteArrayParser parser) {
        TimeDiff td = new TimeDiff();
        td.setDiffSign(parser.readByte());
        td.setDiffHour(parser.readByte());
        td.setDiffMinute(parser.readByte());
        td.setRegionCode(parser.readByte());
        return td;
    }

    private DateMww createDateMww(ByteArrayParser parser) {
        DateMww mww = new DateMww();
        mww.setMonth(parser.readByte());
        mww.setWeek(parser.readByte());
        mww.setWeekday(parser.readByte());
        mww.setHour(parser.readByte());
        return mww;
    }

    private DateMm createDateMm(ByteArrayParser parser) {
        // Three fields plus one pad byte make each month-day rule 4 bytes.
        DateMm mww = new DateMm();
        mww.setMonth(parser.readByte());
        mww.setDay(parser.readByte());
        mww.setHour(parser.readByte());
        parser.skip(1);
        return mww;
    }

    /**
     * Uses 20 bytes in all: 4 header bytes, an 8-byte timestamp, 4 skipped bytes, the DST byte and
     * 3 pad bytes.
     */
    private TodStatus createTodStatus(ByteArrayParser parser) {
        TodStatus td = new TodStatus();
        td.setStatus(parser.readByte());
        td.setFactor(parser.readByte());
        td.setSvcNo(parser.readByte());
        parser.skip(1);
        td.setDateTime(createDateTime(parser));
        parser.skip(4);
        // True only when the byte equals 1. Any other value reads as standard time.
        td.setDst(parser.readByte() == DAYLIGHT_SAVING_TIME);
        parser.skip(3);
        return td;
    }

    private DateTime createDateTime(ByteArrayParser parser) {
        DateTime dt = new DateTime();
        // The first BCD byte gives the hundreds, so readings of 12 and 34 produce 1234.
        dt.setYear(parser.readBCD() * 100 + parser.readBCD());
        dt.setMonth(parser.readBCD());
        dt.setDay(parser.readBCD());
        dt.setHour(parser.readBCD());
        dt.setMinute(parser.readBCD());
        dt.setSecond(parser.readBCD());
        // The pad byte gives each timestamp 8 bytes: 2 for the year plus 5 fields plus 1.
        parser.skip(1);
        return dt;
    }

}
