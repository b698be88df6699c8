/*
 * Turns on week-based daylight saving time on a device, with the start and the end each given as
 * month, week, day of week and hour. set checks firmware support, the required and unknown
 * parameters, and that the start differs from the end. It then reads the current TodDstNtp from
 * the device, sets the DST flag, the DST type and both DateMww values on it, and writes it back,
 * so fields this code does not touch keep the values just read. After the write, the progress
 * status from checkTodProgress must be in NotErrorStatusSet before updateConfiguration runs.
 * setByDstWeek unpacks two DstWeek objects into the same call.
 */
package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.DateTimeUtilitiesFactory;
import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.Week;
import com.belnonex.storagesystem.micc.data.DstWeek;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.DateMww;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

public class DateTimeSetDstWeekActionImpl extends DateTimeUpdateAction implements IDateTimeSetDstWeekAction {

	private static final String PARM_SMONTH = "smonth";

	private static final String PARM_SWEEK = "sweek";

	private static final String PARM_SDAYWEEK = "sdayweek";

	private static final String PARM_STIME = "stime";

	private static final String PARM_EMONTH = "emonth";

	private static final String PARM_EWEEK = "eweek";

	private static final String PARM_EDAYWEEK = "edayweek";

	private static final String PARM_ETIME = "etime";

	/**
	 * The DST type stored on the TodDstNtp for month/week/weekday rules; the date-based action
	 * stores 2 instead.
	 */
	private static final int DST_TYPE_MWW = 1;

	@Override
	public void set(Month smonth, Week sweek, DayOfWeek sdayweek, Hour stime, Month emonth, Week eweek, DayOfWeek edayweek, Hour etime) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "set");
		// Firmware support is checked before any parameter, so an unsupported device fails even
		// when arguments are missing.
		DateTimeUtilitiesFactory.getInstance().createDateTimeUtilities(getDeviceInfo()).checkFirmwareSupportDstNtp(getDeviceInfo());
		ParameterUtilities utilities = ParameterUtilities.getInstance();
		utilities.checkRequiredParam(PARM_SMONTH, smonth);
		utilities.checkRequiredParam(PARM_SWEEK, sweek);
		utilities.checkRequiredParam(PARM_SDAYWEEK, sdayweek);
		utilities.checkRequiredParam(PARM_STIME, stime);
		utilities.checkRequiredParam(PARM_EMONTH, emonth);
		utilities.checkRequiredParam(PARM_EWEEK, eweek);
		utilities.checkRequiredParam(PARM_EDAYWEEK, edayweek);
		utilities.checkRequiredParam(PARM_ETIME, etime);
		// Runs after the null checks, so every value here is non-null and only the unknown
		// sentinel still needs rejecting.
		checkDstParamsValidity(smonth, sweek, sdayweek, stime, emonth, eweek, edayweek, etime);

		checkStartDateSameAsEndDate(smonth, sweek, sdayweek, stime, emonth, eweek, edayweek, etime);

		NetworkInfoAccess nim = new NetworkInfoAccessFactory().create(getDeviceInfo());
		TodDstNtp tod;
		try {
			// Read-modify-write: the device's current settings are fetched first, and only the DST
			// fields are changed on them.
			tod = nim.getTodWithDstNtp();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
		// Enables DST and selects the week-based rule; the start and end DateMww objects taken
		// from tod are updated and then set back on it.
		tod.setDstValid(OnOff.ON.intValue());
		tod.setDstType(DST_TYPE_MWW);
		DateMww dstMmwS = tod.getDstStartMww();
		dstMmwS.setMonth(smonth.intValue());
		dstMmwS.setWeek(sweek.intValue());
		dstMmwS.setWeekday(sdayweek.intValue());
		dstMmwS.setHour(stime.intValue());
		tod.setDstStartMww(dstMmwS);
		DateMww dstMmwE = tod.getDstEndMww();
		dstMmwE.setMonth(emonth.intValue());
		dstMmwE.setWeek(eweek.intValue());
		dstMmwE.setWeekday(edayweek.intValue());
		dstMmwE.setHour(etime.intValue());
		tod.setDstEndMww(dstMmwE);
		// Called after the data is prepared but before the write, so a failure here means this
		// call has sent nothing to the device.
		checkConfigurationChange();
		try {
			nim.setTodWithDstNtp(tod);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
		// A status outside NotErrorStatusSet raises CD_4145 with the NTP server and the status;
		// the write has already happened at this point, yet updateConfiguration is then skipped.
		Integer progressStatus = checkTodProgress().getProgStatus();
		if (!NotErrorStatusSet.contains(progressStatus)) {
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4145, new Object[] { "NTP Server", tod.getNtpServer(), progressStatus });
		}
		updateConfiguration();
	}

	/**
	 * Compares each value with its type's unknown sentinel, start fields first, and throws for the
	 * first match, passing that value's value().
	 */
	private void checkDstParamsValidity(Month smonth, Week sweek, DayOfWeek sdayweek, Hour stime, Month emonth, Week eweek, DayOfWeek edayweek, Hour etime) throws ETLException {
		if (Month.createUnknown().equals(smonth)) {
			throw getParameterException(PARM_SMONTH, smonth.value());
		}
		if (Week.createUnknown().equals(sweek)) {
			throw getParameterException(PARM_SWEEK, sweek.value());
		}
		if (DayOfWeek.createUnknown().equals(sdayweek)) {
			throw getParameterException(PARM_SDAYWEEK, sdayweek.value());
		}
		if (Hour.createUnknown().equals(stime)) {
			throw getParameterException(PARM_STIME, stime.value());
		}
		if (Month.createUnknown().equals(emonth)) {
			throw getParameterException(PARM_EMONTH, emonth.value());
		}
		if (Week.createUnknown().equals(eweek)) {
			throw getParameterException(PARM_EWEEK, eweek.value());
		}
		if (DayOfWeek.createUnknown().equals(edayweek)) {
			throw getParameterException(PARM_EDAYWEEK, edayweek.value());
		}
		if (Hour.createUnknown().equals(etime)) {
			throw getParameterException(PARM_ETIME, etime.value());
		}
	}

	/**
	 * Check that the start date and time differ from the end date and time.
	 * @param smonth start month
	 * @param sweek start week
	 * @param sdayweek start day of week
	 * @param stime start time
	 * @param emonth end month
	 * @param eweek end week
	 * @param edayweek end day of week
	 * @param etime end time
	 * @throws ETLException
	 */
	private void checkStartDateSameAsEndDate(Month smonth, Week sweek, DayOfWeek sdayweek, Hour stime, Month emonth, Week eweek, DayOfWeek edayweek, Hour etime) throws ETLException {
		// Fails only when all four fields match; for example, March, week 2, Sunday at hour 2
		// against the same day at hour 3 is accepted.
		MethodName methodName = new MethodName(this.getClass(), "checkStartDateSameAsEndDate");
		// if the start date and time is equal to the end date and time, it raise an error.
		if (smonth.equals(emonth) && sweek.equals(eweek) && sdayweek.equals(edayweek) && stime.equals(etime)) {
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4146, new Object[0]);
		}
	}

	@Override
	public void setByDstWeek(DstWeek startDate, DstWeek endDate) throws ETLException {
		// Rejects null DstWeek objects here, under the smonth and emonth parameter names, before
		// their getters are called; set then checks their fields one by one.
		checkParametersForSetByDstWeek(startDate, endDate);
		set(startDate.getMonth(), startDate.getWeek(), startDate.getDayOfWeek(), startDate.getHour(), endDate.getMonth(), endDate.getWeek(), endDate.getDayOfWeek(), endDate.getHour());
	}

	private void checkParametersForSetByDstWeek(DstWeek startDate, DstWeek endDate) throws ETLException {
		ParameterUtilities utilities = ParameterUtilities.getInstance();
		utilities.checkRequiredParam(PARM_SMONTH, startDate);
		utilities.checkRequiredParam(PARM_EMONTH, endDate);
	}

}
