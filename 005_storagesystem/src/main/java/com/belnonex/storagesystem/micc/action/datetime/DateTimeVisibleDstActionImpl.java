/*
 * Reports the device's daylight saving time settings as a DST object. It checks firmware support,
 * reads the combined time-of-day, DST and NTP record, and always copies the on/off flag. Only when
 * DST is on does it fill in the start and end of the rule from the week-based or the date-based
 * fields, depending on the record's DST type. If DST is on but the type is neither value, the
 * result holds only the on/off flag.
 */
package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.DateTimeUtilitiesFactory;
import com.belnonex.storagesystem.micc.constants.Minute;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.DST;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.DateMm;
import com.belnonex.storagesystem.micc.nim.network.data.DateMww;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

public class DateTimeVisibleDstActionImpl extends BaseAction implements
		IDateTimeVisibleDstAction {

	/**
	 * Record type value for the week-based rule: month, week, weekday and hour.
	 */
	private static final int DST_STYLE_MWW = 1;
	/**
	 * Record type value for the date-based rule: month, day and hour.
	 */
	private static final int DST_STYLE_MM = 2;
	
	@Override
	public DST visibleDst() throws ETLException {

		MethodName method = new MethodName(this.getClass(), "visibleDst");
		
		// Runs before any read, so an unsupported device fails without NIM access.
		DateTimeUtilitiesFactory.getInstance().createDateTimeUtilities(this.getDeviceInfo())
				.checkFirmwareSupportDstNtp(this.getDeviceInfo());
		
		DST dst = new DST();

		//仮想化したNIMファクトリーからNIMを取得する
		NetworkInfoAccessFactory nimFactory = new NetworkInfoAccessFactory();
		NetworkInfoAccess access = nimFactory.create(this.getDeviceInfo());
		TodDstNtp todDstNtp;
		try {
			todDstNtp = access.getTodWithDstNtp();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(method, e);
		}
		//DST:ON/OFF
		dst.setDst(todDstNtp.getDstValid());
		//DSTが有効になっていない場合 => 何も設定しない
		if(OnOff.isOn(dst.getDst())){
			//DST(会社の決算日型)が有効になっている場合
			if(todDstNtp.getDstType() == DST_STYLE_MWW){
				dst.setDstType(DST.DstType.WEEK);
				//DSTスタート情報
				DateMww dMww = todDstNtp.getDstStartMww();
				dst.setStartMonth(dMww.getMonth());
				dst.setStartWeek(dMww.getWeek());
				dst.setStartDayOfWeek(dMww.getWeekday());
				dst.setStartHour(dMww.getHour());
				// The start minute is always set to MINUTE0 rather than read from the record; the
				// end minute below is handled the same way.
				dst.setStartMinute(Minute.MINUTE0);
				//DST終了情報
				dMww = todDstNtp.getDstEndMww();
				dst.setEndMonth(dMww.getMonth());
				dst.setEndWeek(dMww.getWeek());
				dst.setEndDayOfWeek(dMww.getWeekday());
				dst.setEndHour(dMww.getHour());
				dst.setEndMinute(Minute.MINUTE0);
			} 
			//DST(indeed type)が有効になっている場合
			else if(todDstNtp.getDstType() == DST_STYLE_MM) {
				// Here the day of month replaces the week and weekday fields used in the branch
				// above.
				dst.setDstType(DST.DstType.DATE); // DST(indeed type)
				//DSTスタート情報
				DateMm dMm = todDstNtp.getDstStartMm();
				dst.setStartMonth(dMm.getMonth());
				dst.setStartDay(dMm.getDay());
				dst.setStartHour(dMm.getHour());
				dst.setStartMinute(Minute.MINUTE0);
				//DST終了情報
				dMm = todDstNtp.getDstEndMm();
				dst.setEndMonth(dMm.getMonth());
				dst.setEndDay(dMm.getDay());
				dst.setEndHour(dMm.getHour());
				dst.setEndMinute(Minute.MINUTE0);
			}
		}
		
		return dst;
	}

}
