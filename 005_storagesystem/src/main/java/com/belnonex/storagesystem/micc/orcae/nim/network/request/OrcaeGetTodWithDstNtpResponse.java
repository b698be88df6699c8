/*
 * Decodes the reply to command 16509 into a TodDstNtp. The fields are read strictly in order: time
 * difference, daylight-saving settings, NTP settings, the set time of day, then a status block.
 * Small helpers each read one fixed-size group, and reserved bytes are skipped so that every later
 * field keeps its offset. Unlike the environment parsers, this one makes no end-of-data check.
 */
package com.belnonex.storagesystem.micc.orcae.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.network.data.DateMm;
import com.belnonex.storagesystem.micc.nim.network.data.DateMww;
import com.belnonex.storagesystem.micc.nim.network.data.DateTime;
import com.belnonex.storagesystem.micc.nim.network.data.TimeDiff;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.nim.network.data.TodStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(
		code = 16509
		)
public class OrcaeGetTodWithDstNtpResponse extends NIMBaseResponse {
	/**
	 * The status block's daylight-saving byte counts as true only when it equals this value, and
	 * any other byte gives false.
	 */
	public static final int DAYLIGHT_SAVING_TIME = 1;
	
	@Override
	public int getCommandCode() {
		return 16509;
	}

	@Override
	public <T> T getData() {
		TodDstNtp todDstNtp = new TodDstNtp();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		todDstNtp.setTimeDiff(createTimeDiff(parser));
		todDstNtp.setDstValid(parser.readByte()); // 有効設定かどうか(0=DST無効設定,DST有効設定)
		todDstNtp.setDstType(parser.readByte()); // サマータイム指定方法([0]=“月/週”指定,[1]=“月/日”指定)
		parser.skip(2);// 予約
		// Both the month/week pair and the month/day pair are read whatever dstType says, so the
		// offsets stay fixed. The caller picks the pair by dstType.
		todDstNtp.setDstStartMww(createDateMww(parser)); // サマータイムの開始, サマータイム指定方法が“月／週”の場合のみ
		todDstNtp.setDstEndMww(createDateMww(parser)); // サマータイムの終了, サマータイム指定方法が“月／週”の場合のみ
		todDstNtp.setDstStartMm(createDateMm(parser)); // サマータイムの開始, サマータイム指定方法が“月／日”の場合のみ
		todDstNtp.setDstEndMm(createDateMm(parser)); // サマータイムの終了, サマータイム指定方法が“月／日”の場合のみ
		todDstNtp.setNtpValid(parser.readByte()); // NTPサービスの有効/無効(0=無効,1=有効)
		todDstNtp.setNtpLan(parser.readByte()); // NTPサーバ接続に使用するLANポート(0=LANポート1,1=LANポート2)
		parser.skip(2); // 予約
		// The server name is a fixed 64-byte field. The 36 bytes that follow are skipped before
		// the time of day.
		todDstNtp.setNtpServer(parser.readString(64)); // NTPサーバのホスト名(「\0」で終端)(64)
		parser.skip(36); // 予約
		todDstNtp.setTod(createDateTime(parser));// TODの設定値（BCD変換日付時刻）
		// The status block comes last and embeds a second DateTime of its own.
		todDstNtp.setStatus(createTodStatus(parser)); // ステータス情報
		return (T) todDstNtp;
	}

	private TimeDiff createTimeDiff(ByteArrayParser parser) {
		TimeDiff timeDiff = new TimeDiff();
		// These four bytes are sign, hours, minutes and region code, read in that order.
		timeDiff.setDiffSign(parser.readByte()); // 時差（+時-分の”+”または”-”）
		timeDiff.setDiffHour(parser.readByte()); // 時差（時）
		timeDiff.setDiffMinute(parser.readByte());// 時差（分）
		// サービスプロセッサの設置国/都市
		timeDiff.setRegionCode(parser.readByte());
		return timeDiff;
	}

	private DateMww createDateMww(ByteArrayParser parser) {
		DateMww dateMww = new DateMww();
		dateMww.setMonth(parser.readByte());
		dateMww.setWeek(parser.readByte());
		dateMww.setWeekday(parser.readByte());
		dateMww.setHour(parser.readByte());
		return dateMww;
	}

	private DateMm createDateMm(ByteArrayParser parser) {
		DateMm dateMm = new DateMm();
		dateMm.setMonth(parser.readByte());
		dateMm.setDay(parser.readByte());
		dateMm.setHour(parser.readByte());
		// One padding byte brings each month/day group to four bytes, the same size as a
		// month/week group.
		parser.skip(1);
		return dateMm;
	}

	private TodStatus createTodStatus(ByteArrayParser parser) {
		TodStatus todStatus = new TodStatus();
		todStatus.setStatus(parser.readByte());
		todStatus.setFactor(parser.readByte());
		todStatus.setSvcNo(parser.readByte());
		// The padding byte puts the embedded DateTime after a four-byte header.
		parser.skip(1);
		todStatus.setDateTime(createDateTime(parser));
		// サマータイムが設定されて、サマータイムの設定期間である場合だけ、TRUE
		todStatus.setDst(parser.readByte() == DAYLIGHT_SAVING_TIME);
		// Three padding bytes follow the flag byte, so the status block spans 4 + 8 + 4 = 16
		// bytes.
		parser.skip(3);
		return todStatus;
	}

	private DateTime createDateTime(ByteArrayParser parser) {
		DateTime dateTime = new DateTime();
		// The year is two BCD values, the hundreds first. For example, 12 and 34 give 12 * 100 +
		// 34 = 1234.
		dateTime.setYear(parser.readBCD() * 100 + parser.readBCD());
		dateTime.setMonth(parser.readBCD());
		dateTime.setDay(parser.readBCD());
		dateTime.setHour(parser.readBCD());
		dateTime.setMinute(parser.readBCD());
		dateTime.setSecond(parser.readBCD());
		// One padding byte after the seconds rounds the group to eight bytes, with one byte per
		// readBCD.
		parser.skip(1);
		return dateTime;
	}

}
