/*
 * Reads daylight-saving settings from the device over SSH and builds a DST object. The start and
 * end of a rule are filled only when the reply's valid flag reads as on. The converted type then
 * picks one of two forms: a fixed month and day, or a month, week number and weekday. The code
 * reads no minute from the reply and sets both start and end minutes to MINUTE0. As in the other
 * actions, the session is opened first and closed in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeVisibleDstAction;
import com.belnonex.storagesystem.micc.constants.Minute;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.DST;
import com.belnonex.storagesystem.micc.data.DST.DstType;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaDateTimeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.TDate;
import com.belnonex.storagesystem.micc.ssh.network.data.TDstMm;
import com.belnonex.storagesystem.micc.ssh.network.data.TDstMww;

/**
 * MICCコマンドActionクラス
 * サマータイム時間表示
 */
public class NOrcaDateTimeVisibleDstAction extends NOrcaBaseAction implements IDateTimeVisibleDstAction {

	@Override
	public DST visibleDst() throws ETLException {

		MiccSshAccessor miccSshAccessor = this.getMiccSshAccessor();
		NOrcaDateTimeConverter convert= new NOrcaDateTimeConverter();
		DST rtnDst = new DST();

		try {
			miccSshAccessor.start();

			// コマンド実行
			NetworkInfoAccessorImpl dateTimeInfoAccessor
								= new NetworkInfoAccessorImpl(miccSshAccessor);
			TDate tDate = dateTimeInfoAccessor.getDate();

			// The raw valid flag is stored unconverted and then tested; when it is off, the
			// returned DST carries only this flag.
			rtnDst.setDst(tDate.getDstValid());

			if (OnOff.isOn(rtnDst.getDst())) {

				// If the converted type is neither DATE nor WEEK, only the type is set and every
				// start and end field stays unset.
				DstType dstType = convert.getDstType(tDate.getDstType());
				rtnDst.setDstType(dstType);

				if (DstType.DATE.equals(dstType)) {	// 月日設定

					TDstMm tMm = tDate.getStartMm();
					rtnDst.setStartMonth(tMm.getMmMon());
					rtnDst.setStartDay(tMm.get_MmDay());
					rtnDst.setStartHour(tMm.getMmHour());
					// Minute is fixed to zero because only the hour is taken from the reply.
					rtnDst.setStartMinute(Minute.MINUTE0);

					// The same variable is reused for the end rule, which is read the same way as
					// the start.
					tMm = tDate.getEndMm();
					rtnDst.setEndMonth(tMm.getMmMon());
					rtnDst.setEndDay(tMm.get_MmDay());
					rtnDst.setEndHour(tMm.getMmHour());
					rtnDst.setEndMinute(Minute.MINUTE0);

				} else if (DstType.WEEK.equals(dstType)) {	// 月週設定

					// The week form sets week number and weekday instead of day of month, leaving
					// the day fields unset.
					TDstMww tMww = tDate.getStartMww();
					rtnDst.setStartMonth(tMww.getMwwMonth());
					rtnDst.setStartWeek(tMww.getMwwWeek());
					rtnDst.setStartDayOfWeek(tMww.getMwwWday());
					rtnDst.setStartHour(tMww.getMwwHour());
					rtnDst.setStartMinute(Minute.MINUTE0);

					tMww = tDate.getEndMww();
					rtnDst.setEndMonth(tMww.getMwwMonth());
					rtnDst.setEndWeek(tMww.getMwwWeek());
					rtnDst.setEndDayOfWeek(tMww.getMwwWday());
					rtnDst.setEndHour(tMww.getMwwHour());
					rtnDst.setEndMinute(Minute.MINUTE0);
				}
			}

		} finally {
			miccSshAccessor.end();
		}

		return rtnDst;
	}	// visibleDst
}
