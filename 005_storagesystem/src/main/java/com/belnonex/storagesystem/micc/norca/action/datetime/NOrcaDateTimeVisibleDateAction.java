/*
 * Reads the device's current date, time zone and UTC offset over an SSH session and copies them
 * into a DateTime. visibleDate opens the session from the base action, runs the date query through
 * NetworkInfoAccessorImpl, and maps the region code and offset sign through
 * NOrcaDateTimeConverter. The session is ended in finally, so it is closed even when the query
 * throws.
 */
package com.belnonex.storagesystem.micc.norca.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeVisibleDateAction;
import com.belnonex.storagesystem.micc.data.DateTime;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaDateTimeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.TDate;
import com.belnonex.storagesystem.micc.ssh.network.data.TTod;

/**
 * MICCコマンドActionクラス
 * 現在日時設定
 */
public class NOrcaDateTimeVisibleDateAction extends NOrcaBaseAction implements IDateTimeVisibleDateAction {

	@Override
	public DateTime visibleDate() throws ETLException {

		MiccSshAccessor miccSshAccessor = this.getMiccSshAccessor();
		NOrcaDateTimeConverter convert= new NOrcaDateTimeConverter();
		DateTime dateTime = new DateTime();

		try {
			// The session must be started before the accessor queries the device, and the matching
			// end in finally releases it on every path.
			miccSshAccessor.start();

			// コマンド実行
			NetworkInfoAccessorImpl dateTimeInfoAccessor
								= new NetworkInfoAccessorImpl(miccSshAccessor);
			TDate tDate = dateTimeInfoAccessor.getDate();

			// Every returned field comes from the time-of-day part of the reply; no other part of
			// TDate is read here.
			TTod tTod = tDate.getTod();

			// Region code and sign are converted, while hour and minute offsets are copied as
			// received.
			dateTime.setTimeZone(convert.getTimeZone(tTod.getRegionCode()));
			dateTime.setTimeDifferenceSign(convert.getSign(tTod.getTimeZoneSign()));
			dateTime.setTimeDifferenceHour(tTod.getDiffHour());
			dateTime.setTimeDifferenceMinute(tTod.getDiffMinute());
			dateTime.setDateTime(tTod.getDateTime().toCalendar());

		} finally {
			miccSshAccessor.end();
		}

		// Returned only after end() has run, so callers never hold an open session.
		return dateTime;
	}
}
