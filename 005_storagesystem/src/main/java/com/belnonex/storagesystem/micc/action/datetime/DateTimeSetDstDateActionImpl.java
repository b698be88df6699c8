package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.DateTimeUtilitiesFactory;
import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.DstDate;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.DateMm;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Sets DST by month and day of month on the device while keeping its other time settings.
 */
public class DateTimeSetDstDateActionImpl extends DateTimeUpdateAction implements IDateTimeSetDstDateAction {

	private static final String PARM_SMONTH = "smonth";

	private static final String PARM_SDAY = "sday";

	private static final String PARM_EMONTH = "emonth";

	private static final String PARM_EDAY = "eday";

	private static final String PARM_STIME = "stime";

	private static final String PARM_ETIME = "etime";

	/**
	 * DST type that goes with the DateMm start and end fields set below.
	 */
	private static final int DST_TYPE_MM = 2;

	@Override
	public void set(Month smonth, Day sday, Hour stime, Month emonth, Day eday, Hour etime) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "set");
		// Firmware support is checked before any parameter, so an unsupported device fails
		// whatever the input.
		DateTimeUtilitiesFactory.getInstance().createDateTimeUtilities(getDeviceInfo()).checkFirmwareSupportDstNtp(getDeviceInfo());
		ParameterUtilities utilities = ParameterUtilities.getInstance();
		utilities.checkRequiredParam(PARM_SMONTH, smonth);
		utilities.checkRequiredParam(PARM_SDAY, sday);
		utilities.checkRequiredParam(PARM_STIME, stime);
		utilities.checkRequiredParam(PARM_EMONTH, emonth);
		utilities.checkRequiredParam(PARM_EDAY, eday);
		utilities.checkRequiredParam(PARM_ETIME, etime);
		// Unknown values are rejected before validateDay uses their numbers.
		checkDstParamsValidity(smonth, sday, stime, emonth, eday, etime);
		validateDay(PARM_SDAY, smonth, sday);
		validateDay(PARM_EDAY, emonth, eday);
		// Runs before the February 29 mapping, so February 29 and LAST count as different here.
		checkStartDateSameAsEndDate(smonth, sday, stime, emonth, eday, etime);

		// February 29 is treated as the last day of the month.
		Day sLastDay = sday;
		Day eLastDay = eday;
		if (isFebruaryLastDay(smonth, sday)) {
			sLastDay = Day.LAST;
		}
		if (isFebruaryLastDay(emonth, eday)) {
			eLastDay = Day.LAST;
		}

		NetworkInfoAccess nim = new NetworkInfoAccessFactory().create(getDeviceInfo());
		TodDstNtp tod;
		try {
			// Current settings are read first and only the DST fields are changed, so NTP and
			// other values are written back as read.
			tod = nim.getTodWithDstNtp();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
		tod.setDstValid(OnOff.ON.intValue());
		tod.setDstType(DST_TYPE_MM);
		DateMm dstMmS = tod.getDstStartMm();
		dstMmS.setMonth(smonth.intValue());
		dstMmS.setDay(sLastDay.intValue());
		dstMmS.setHour(stime.intValue());
		tod.setDstStartMm(dstMmS);
		DateMm dstMmE = tod.getDstEndMm();
		dstMmE.setMonth(emonth.intValue());
		dstMmE.setDay(eLastDay.intValue());
		dstMmE.setHour(etime.intValue());
		tod.setDstEndMm(dstMmE);
		checkConfigurationChange();
		try {
			nim.setTodWithDstNtp(tod);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
		// A write that NIM accepts can still end in an error status; any status outside
		// NotErrorStatusSet is reported with the NTP server.
		Integer progressStatus = checkTodProgress().getProgStatus();
		if (!NotErrorStatusSet.contains(progressStatus)) {
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4145, new Object[] { "NTP Server", tod.getNtpServer(), progressStatus });
		}
		// Reached only when both the write and the progress check succeed.
		updateConfiguration();
	}

	/**
	 * Check validity of DST parameters.
	 * @param smonth start month
	 * @param sday start day
	 * @param stime start time
	 * @param emonth end month
	 * @param eday end day
	 * @param etime end time
	 * @throws ETLException if any parameter has invalid value
	 */
	private void checkDstParamsValidity(Month smonth, Day sday, Hour stime, Month emonth, Day eday, Hour etime) throws ETLException {
		// Each unknown value is reported under its own parameter name with its raw value.
		if (Month.createUnknown().equals(smonth)) {
			throw getParameterException(PARM_SMONTH, smonth.value());
		}
		if (Day.createUnknown().equals(sday)) {
			throw getParameterException(PARM_SDAY, sday.value());
		}
		if (Hour.createUnknown().equals(stime)) {
			throw getParameterException(PARM_STIME, stime.value());
		}
		if (Month.createUnknown().equals(emonth)) {
			throw getParameterException(PARM_EMONTH, emonth.value());
		}
		if (Day.createUnknown().equals(eday)) {
			throw getParameterException(PARM_EDAY, eday.value());
		}
		if (Hour.createUnknown().equals(etime)) {
			throw getParameterException(PARM_ETIME, etime.value());
		}
	}

	/**
	 * Check that the start date and time differ from the end date and time.
	 * @param smonth start month
	 * @param sday start day
	 * @param stime start time
	 * @param emonth end month
	 * @param eday end day
	 * @param etime end time
	 * @throws ETLException
	 */
	private void checkStartDateSameAsEndDate(Month smonth, Day sday, Hour stime, Month emonth, Day eday, Hour etime) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "checkStartDateSameAsEndDate");
		// if the start date and time is equal to the end date and time, it raise an error.
		if (smonth.equals(emonth) && sday.equals(eday) && stime.equals(etime)) {
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4146, new Object[0]);
		}
	}

	@Override
	public void setByDstDate(DstDate startDate, DstDate endDate) throws ETLException {
		// A null start or end is reported as smonth or emonth before it is unpacked.
		checkParametersForSetByDstDate(startDate, endDate);
		set(startDate.getMonth(), startDate.getDay(), startDate.getHour(), endDate.getMonth(), endDate.getDay(), endDate.getHour());
	}

	private void checkParametersForSetByDstDate(DstDate startDate, DstDate endDate) throws ETLException {
		ParameterUtilities utilities = ParameterUtilities.getInstance();
		utilities.checkRequiredParam(PARM_SMONTH, startDate);
		utilities.checkRequiredParam(PARM_EMONTH, endDate);
	}

	/**
	 * Check the day exists in the month.
	 * @param parameterName parameter name
	 * @param month month
	 * @param day day
	 * @throws ETLException
	 */
	private void validateDay(String parameterName, Month month, Day day) throws ETLException {
		// Non-lenient, so a day past the month end is rejected; April 31 fails instead of rolling
		// over to May 1.
		SimpleDateFormat sdf = new SimpleDateFormat("y MM/dd");
		sdf.setLenient(false);
		// If the day is 'last', the validation will pass
		if (day.equals(Day.LAST)) {
			return;
		}
		try {
			// 2000 is a leap year, so February 29 is accepted.
			sdf.parse("2000 " + month.intValue() + "/" + day.intValue());
		} catch (ParseException e) { // NOPMD
			throw getParameterException(parameterName, day);
		}
	}

	private boolean isFebruaryLastDay(Month month, Day day) {
		// Only February 29 maps to LAST; every other day passes through as given.
		return Month.FEBRUARY.equals(month) && Day.DAY29.equals(day);
	}

}
