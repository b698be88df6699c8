/*
 * Decodes the clock, daylight-saving and NTP settings reply into a TodDstNtp by reading fixed-size
 * fields in wire order. Each helper method decodes one sub-structure from the shared parser and
 * leaves it positioned just after that structure, so the calls in getData must stay in this order.
 * Read as laid out, the reply covers 152 bytes.
 */
package com.belnonex.storagesystem.micc.orca.nim.network.request;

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
 * OrcaからのGetTodWithDstNtpのレスポンスを処理するクラスです.
 */
@NIMCommandResponse(code = 16509)
public class OrcaGetTodWithDstNtpResponse extends NIMBaseResponse {

    /** 夏時間.*/
    public static final int DAYLIGHT_SAVING_TIME = 1;

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        return 16509;
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getData() {
        TodDstNtp todNtp = new TodDstNtp();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        // Bytes 0 to 7 hold a 4-byte time difference, the DST valid and DST type bytes kept as raw
        // values, and 2 pad bytes.
        todNtp.setTimeDiff(createTimeDiff(parser));
        todNtp.setDstValid(parser.readByte());
        todNtp.setDstType(parser.readByte());
        parser.skip(2);

        // Bytes 8 to 23 hold the DST start and end, first by month, week and weekday and then by
        // month and day, 4 bytes each.
        todNtp.setDstStartMww(createDateMww(parser));
        todNtp.setDstEndMww(createDateMww(parser));
        todNtp.setDstStartMm(createDateMm(parser));
        todNtp.setDstEndMm(createDateMm(parser));

        // Bytes 24 to 91 hold the NTP valid and LAN bytes, 2 pad bytes and a 64-byte server name.
        todNtp.setNtpValid(parser.readByte());
        todNtp.setNtpLan(parser.readByte());
        parser.skip(2);

        todNtp.setNtpServer(parser.readString(64));
        // The 36-byte skip brings the offset to 128, where the current date-time starts.
        parser.skip(36);

        todNtp.setTod(createDateTime(parser));
        // An 8-byte date-time sits at 128 to 135, then a 16-byte status at 136 to 151.
        todNtp.setStatus(createTodStatus(parser));

        return (T) todNtp;
    }

    /**
     * Orcaのデータ情報格納形式に合わせて生成します.
     *
     * @param parser データ取り出し用のパーサ
     * @return TimeDiff
     */
    private TimeDiff createTimeDiff(ByteArrayParser parser) {
        TimeDiff timeDiff = new TimeDiff();
        timeDiff.setDiffSign(parser.readByte());
        timeDiff.setDiffHour(parser.readByte());
        timeDiff.setDiffMinute(parser.readByte());
        timeDiff.setRegionCode(parser.readByte());
        return timeDiff;
    }

    /**
     * OrcaのGetTodWithDstNtpParm_DateMwwに合わせて生成します.
     *
     * @param parser データ取り出し用のパーサ
     * @return DateMww
     */
    private DateMww createDateMww(ByteArrayParser parser) {
        DateMww date = new DateMww();
        date.setMonth(parser.readByte());
        date.setWeek(parser.readByte());
        date.setWeekday(parser.readByte());
        date.setHour(parser.readByte());
        return date;
    }

    /**
     * OrcaのGetTodWithDstNtpParm_DateMMに合わせて生成します.
     *
     * @param parser データ取り出し用のパーサ
     * @return DateMm
     */
    private DateMm createDateMm(ByteArrayParser parser) {
        DateMm date = new DateMm();
        date.setMonth(parser.readByte());
        date.setDay(parser.readByte());
        date.setHour(parser.readByte());
        // The fourth byte pads DateMm to 4 bytes, the same size as DateMww.
        parser.skip(1);
        return date;
    }

    /**
     * OrcaのGetTodWithDstNtpParm_TODStatusに合わせて生成します.
     *
     * @param parser データ取り出し用のパーサ
     * @return TodStatus
     */
    private TodStatus createTodStatus(ByteArrayParser parser) {
        TodStatus status = new TodStatus();
        status.setStatus(parser.readByte());
        status.setFactor(parser.readByte());
        status.setSvcNo(parser.readByte());
        parser.skip(1);

        // The status holds its own date-time after the status, factor and service-number bytes and
        // one pad byte.
        status.setDateTime(createDateTime(parser));
        // Only a byte equal to 1 sets DST; any other value means no daylight-saving time.
        status.setDst(parser.readByte() == DAYLIGHT_SAVING_TIME);
        parser.skip(3);

        return status;
    }

    /**
     * OrcaのGetTodWithDstNtpParm_DateTimeに合わせて生成します.
     *
     *@param parser データ取り出し用のパーサ
     * @return DateTime
     */
    private DateTime createDateTime(ByteArrayParser parser) {
        DateTime date = new DateTime();

        // Java evaluates the left readBCD first, so the first byte is the high part: values 12 and
        // 34 give 1234.
        date.setYear(parser.readBCD() * 100 + parser.readBCD());
        date.setMonth(parser.readBCD());
        date.setDay(parser.readBCD());
        date.setHour(parser.readBCD());
        date.setMinute(parser.readBCD());
        date.setSecond(parser.readBCD());
        // The 2 year bytes, five single-byte fields and one pad byte make 8 bytes.
        parser.skip(1);

        return date;
    }
}
