/*
 * Parses the TOD, DST and NTP reply into a TodDstNtp by reading fixed fields in wire order: time
 * difference, DST flags, start and end rules in two styles, NTP settings and server name, the
 * current time, and a status block. Each private helper consumes one sub-record from the shared
 * parser, so the call order in getData is the layout itself.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.network.request;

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
 *  TOD・DST・NTP設定取得要求のコマンド応答です。
 *
 */
@NIMCommandResponse(code = 0x407D)
public class Orcaj3GetTodWithDstNtpResponse extends NIMBaseResponse {

	/**
	 * A status DST byte equal to this value reads as daylight saving time; any other value reads
	 * as false.
	 */
	public static final int DAYLIGHT_SAVING_TIME = 1;

	@Override
	public int getCommandCode() {
		return 0x407D;
	}

	@Override
	public <T> T getData() {
		TodDstNtp env = new TodDstNtp();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		env.setTimeDiff(createTimeDiff(parser));
		env.setDstValid(parser.readByte());
		env.setDstType(parser.readByte());
		parser.skip(2);
		env.setDstStartMww(createDateMww(parser));
		env.setDstEndMww(createDateMww(parser));
		env.setDstStartMm(createDateMm(parser));
		env.setDstEndMm(createDateMm(parser));
		env.setNtpValid(parser.readByte());
		env.setNtpLan(parser.readByte());
		parser.skip(2);
		// The server name takes 64 bytes and is followed by 36 pad bytes before the current time.
		env.setNtpServer(parser.readString(64));
		parser.skip(36);
		env.setTod(createDateTime(parser));
		env.setStatus(createTodStatus(parser));
		return (T)env;
	}

	private TimeDiff createTimeDiff(ByteArrayParser parser) {
		TimeDiff timediff = new TimeDiff();
		timediff.setDiffSign(parser.readByte());
		timediff.setDiffHour(parser.readByte());
		timediff.setDiffMinute(parser.readByte());
		timediff.setRegionCode(parser.readByte());
		return timediff;
	}

	private DateMww createDateMww(ByteArrayParser parser) {
		DateMww mww = new DateMww();
		mww.setMonth(parser.readByte());
		mww.setWeek(parser.readByte());
		mww.setWeekday(parser.readByte());
		mww.setHour(parser.readByte());
		return mww;
	}

	/**
	 * Takes four bytes like createDateMww, the fourth being padding.
	 */
	private DateMm createDateMm(ByteArrayParser parser) {
		DateMm mm = new DateMm();
		mm.setMonth(parser.readByte());
		mm.setDay(parser.readByte());
		mm.setHour(parser.readByte());
		parser.skip(1);
		return mm;
	}

	/**
	 * Consumes 20 bytes: status, factor and service number, 1 pad, an 8-byte DateTime, 4 pad, the
	 * DST byte and 3 pad.
	 */
	private TodStatus createTodStatus(ByteArrayParser parser) {
		TodStatus status = new TodStatus();
		status.setStatus(parser.readByte());
		status.setFactor(parser.readByte());
		status.setSvcNo(parser.readByte());
		parser.skip(1);
		status.setDateTime(createDateTime(parser));
		parser.skip(4);
		status.setDst((parser.readByte() == DAYLIGHT_SAVING_TIME ? true : false));
		parser.skip(3);
		return status;
	}

	private DateTime createDateTime(ByteArrayParser parser) {
		DateTime time = new DateTime();
		// The year comes from two readBCD values combined as high*100 + low, so 12 and 34 give
		// 1234. With the five further fields and one pad, each DateTime takes 8 bytes.
		time.setYear(parser.readBCD() * 100 + parser.readBCD());
		time.setMonth(parser.readBCD());
		time.setDay(parser.readBCD());
		time.setHour(parser.readBCD());
		time.setMinute(parser.readBCD());
		time.setSecond(parser.readBCD());
		parser.skip(1);
		return time;
	}
}
