/*
 * Reads the device's current time of day through a NetworkInfoAccess built for the device and
 * copies it into a DateTime result. The region code is handed to DateTime together with the device
 * model. The offset's sign, hours and minutes and the calendar value are copied unchanged, and a
 * NIMException from the read becomes an ETLException.
 */
package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.DateTime;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.TimeDiff;
import com.belnonex.storagesystem.micc.nim.network.data.Tod;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

public class DateTimeVisibleDateActionImpl extends BaseAction implements
		IDateTimeVisibleDateAction {

	/**
	 * 日付を取得します。
	 * NIMのTodオブジェクトから情報を取得し、日付情報に設定します。
	 * 
	 * @return {@link DateTime} 日付情報
	 */
	@Override
	public DateTime visibleDate() throws ETLException {
		MethodName method = new MethodName(this.getClass(), "visibleDate");
		DateTime dateTime = new DateTime();
		
		//仮想化したNIMファクトリーからNIMを取得する
		NetworkInfoAccess access = new NetworkInfoAccessFactory().create(this.getDeviceInfo());
		Tod tod;
		try {
			// On failure nothing is returned; the DateTime created above is simply discarded.
			tod = access.getTod();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(method, e);
		}
		TimeDiff timeDiff = tod.getTimeDiff();
		dateTime.setTimeZone(timeDiff.getRegionCode(),this.getDeviceInfo().getModel());
		dateTime.setTimeDifferenceSign(timeDiff.getDiffSign());
		dateTime.setTimeDifferenceHour(timeDiff.getDiffHour());
		dateTime.setTimeDifferenceMinute(timeDiff.getDiffMinute());
		dateTime.setDateTime(tod.getDateTime().toCalendar());
		return dateTime;
	}

}
