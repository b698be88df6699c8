/*
 * Validates a date, a time and either a time-zone code or a signed hour:minute offset, builds a
 * Tod from them and writes it to the device through NetworkInfoAccess. set checks the required
 * parameters. setTimeZone and setTimeDifference each return early on a null argument and otherwise
 * store a TimeDiff in the Tod, and setDateTime fills the Tod's DateTime. setByTimeZone and
 * setByGMT both call set, passing null for the offset source they do not use.
 * checkConfigurationChange runs before the device write, and updateConfiguration runs only after
 * setTod succeeds.
 */
package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.Sign;
import com.belnonex.storagesystem.micc.constants.TimeZone;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.DateTime;
import com.belnonex.storagesystem.micc.nim.network.data.TimeDiff;
import com.belnonex.storagesystem.micc.nim.network.data.Tod;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeSetDateActionImpl extends DateTimeUpdateAction implements IDateTimeSetDateAction, IDateTimeSetDateByGMTAction, IDateTimeSetDateByTimeZoneAction {

	private static final String PARM_DATE = "date";

	private static final String PARM_TIME = "time";

	private static final String PARM_GMT = "gmt";

	private static final String PARM_ZONE = "zone";

	/**
	 * A sign, then an hour and a minute of one or two digits each; the 0-12 hour range and the
	 * 0-or-30 minute rule are checked separately in setTimeDifference.
	 */
	private static final String FORMAT_GMT = "[+-]\\d{1,2}:\\d{1,2}";

	/**
	 * Checks the shape only, so impossible days such as 2023/02/30 pass here and are rejected by
	 * the strict parse in validateDate.
	 */
	private static final String FORMAT_DATE = "\\d{4,4}/\\d{1,2}/\\d{1,2}";

	private static final String FORMAT_TIME = "\\d{1,2}:\\d{1,2}:\\d{1,2}";

	private static final String FORMAT_DATE_FOR_SIMPLE_DATE_FORMAT = "yyyy/MM/dd";

	private static final String FORMAT_TIME_FOR_SIMPLE_DATE_FORMAT = "HH:mm:ss";

	private static final String TIME_SEPARETOR = ":";

	/**
	 * Column indexes into each TIME_DEFFERENCE row.
	 */
	private static final int INDEX_DEFF_PLUS_MINUS = 0;

	private static final int INDEX_DEFF_HOUR = 1;

	private static final int INDEX_DEFF_MINUTE = 2;

	// Indexed by time zone code: <plus or minus>, <differential hour>, <differential minute>
	private static final byte[][] TIME_DEFFERENCE = new byte[][] { { 1, 12, 0 },
			{ 1, 11, 0 },
			{ 1, 10, 0 },
			{ 1, 9, 0 },
			{ 1, 8, 0 },
			{ 1, 7, 0 },
			{ 1, 6, 0 },
			{ 1, 5, 0 },
			{ 1, 4, 0 },
			{ 1, 3, 30 },
			{ 1, 3, 0 },
			{ 1, 2, 0 },
			{ 1, 1, 0 },
			{ 0, 0, 0 },
			{ 0, 1, 0 },
			{ 0, 1, 0 },
			{ 0, 1, 0 },
			{ 0, 2, 0 },
			{ 0, 2, 0 },
			{ 0, 3, 0 },
			{ 0, 4, 0 },
			{ 0, 5, 0 },
			{ 0, 5, 30 },
			{ 0, 6, 0 },
			{ 0, 7, 0 },
			{ 0, 8, 0 },
			{ 0, 8, 0 },
			{ 0, 9, 0 },
			{ 0, 9, 0 },
			{ 0, 9, 30 },
			{ 0, 10, 0 },
			{ 0, 11, 0 },
			{ 0, 12, 0 },
	};

	/**
	 * Inclusive bounds on the year that setDateTime accepts.
	 */
	private static final int YEAR_MIN = 2000;

	private static final int YEAR_MAX = 2037;

	@Override
	public void set(TimeZone zone, String gmt, String date, String time) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "set");
		// Check parameters.
		ParameterUtilities utilities = ParameterUtilities.getInstance();
		utilities.checkRequiredParam(PARM_DATE, date);
		utilities.checkRequiredParam(PARM_TIME, time);
		// All parameter checks run before any Tod is built, so a missing date or time fails
		// without touching the device.
		utilities.checkOnlyOneIsSpecified(PARM_ZONE, zone, PARM_GMT, gmt);

		// Generate data.
		Tod tod = new Tod();
		// Both helpers may write the Tod's TimeDiff; each does nothing when its own argument is
		// null.
		setTimeZone(zone, tod);
		setTimeDifference(gmt, tod);
		setDateTime(date, time, tod);

		// Call NIM.
		checkConfigurationChange();
		NetworkInfoAccess nim = new NetworkInfoAccessFactory().create(getDeviceInfo());
		try {
			nim.setTod(tod);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
		// Reached only when setTod returned without a NIMException, because any NIMException is
		// rethrown as an ETLException.
		updateConfiguration();
	}

	/**
	 * Set time zone.
	 * 
	 * @param timeZone time zone code
	 * @param tod data to be set
	 * @throws ETLException
	 */
	private void setTimeZone(TimeZone timeZone, Tod tod) throws ETLException {
		if (timeZone == null) {
			return;
		}
		// Unknown and invalid codes are rejected before their intValue is used as a row index into
		// TIME_DEFFERENCE.
		if (TimeZone.createUnknown().equals(timeZone) || TimeZone.createInvalid().equals(timeZone)) {
			throw getParameterException(PARM_ZONE, timeZone.intValue());
		}
		TimeDiff timeDiff = new TimeDiff();
		timeDiff.setRegionCode(timeZone.intValue());
		// The code's intValue selects the row, and that row's three bytes become the sign, hour
		// and minute of the TimeDiff; the same intValue is kept as the region code.
		byte[] deffArray = TIME_DEFFERENCE[timeZone.intValue()];
		timeDiff.setDiffSign(deffArray[INDEX_DEFF_PLUS_MINUS]);
		timeDiff.setDiffHour(deffArray[INDEX_DEFF_HOUR]);
		timeDiff.setDiffMinute(deffArray[INDEX_DEFF_MINUTE]);
		tod.setTimeDiff(timeDiff);
	}

	/**
	 * Set time difference.
	 * 
	 * @param gmt time difference from GMT
	 * @param tod data to be set
	 * @throws ETLException
	 */
	private void setTimeDifference(String gmt, Tod tod) throws ETLException {
		if (gmt == null) {
			return;
		}
		if (!gmt.matches(FORMAT_GMT)) {
			throw getParameterException(PARM_GMT, gmt);
		}
		// Drops the sign character and splits the rest, so "-5:30" gives hour 5 and minute 30; the
		// format check above guarantees two numeric parts.
		String[] diffs = gmt.substring(1).split(TIME_SEPARETOR);
		int diffHour = Integer.parseInt(diffs[0]);
		int diffMinute = Integer.parseInt(diffs[1]);
		// Accepts hours 0 to 12 and minutes of exactly 0 or 30, so "+12:30" passes but "+13:00"
		// and "+5:45" are rejected.
		if ((0 > diffHour || diffHour > 12) || (diffMinute != 0 && diffMinute != 30)) {
			throw getParameterException(PARM_GMT, gmt);
		}
		TimeDiff timeDiff = new TimeDiff();
		// Stores a direct-input region code for the device model, and converts the leading sign
		// character through Sign.valueOf.
		timeDiff.setRegionCode(TimeZone.createDirectInput(getDeviceInfo().getModel()).intValue());
		timeDiff.setDiffSign(Sign.valueOf(gmt.substring(0, 1)).intValue());
		timeDiff.setDiffHour(diffHour);
		timeDiff.setDiffMinute(diffMinute);
		tod.setTimeDiff(timeDiff);
	}

	/**
	 * Set date and time.
	 * 
	 * @param date date
	 * @param time time
	 * @param tod data to be set
	 * @throws ETLException 
	 */
	private void setDateTime(String date, String time, Tod tod) throws ETLException {
		if (!date.matches(FORMAT_DATE)) {
			throw getParameterException(PARM_DATE, date);
		}
		if (!time.matches(FORMAT_TIME)) {
			throw getParameterException(PARM_TIME, time);
		}
		// validateDate rejects dates that do not exist; validateTime rejects out-of-range times
		// and returns the combined Calendar read below.
		validateDate(PARM_DATE, date);
		Calendar calendar = validateTime(PARM_TIME, date, time);
		// If the year is not between YEAR_MIN to YEAR_MAX, throw an exception.
		if (!(calendar.get(Calendar.YEAR) >= YEAR_MIN && calendar.get(Calendar.YEAR) <= YEAR_MAX)) {
			throw getParameterException(PARM_DATE, date);
		}

		DateTime dateTime = tod.getDateTime();
		dateTime.setYear(calendar.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, hence the +1: "2024/2/29" with "7:05:09" stores year 2024,
		// month 2, day 29, hour 7, minute 5, second 9.
		dateTime.setMonth(calendar.get(Calendar.MONTH) + 1);
		dateTime.setDay(calendar.get(Calendar.DAY_OF_MONTH));
		dateTime.setHour(calendar.get(Calendar.HOUR_OF_DAY));
		dateTime.setMinute(calendar.get(Calendar.MINUTE));
		dateTime.setSecond(calendar.get(Calendar.SECOND));
	}

	@Override
	public void setByTimeZone(TimeZone timeZone, String date, String time) throws ETLException {
		set(timeZone, null, date, time);
	}

	@Override
	public void setByGMT(String gmt, String date, String time) throws ETLException {
		set(null, gmt, date, time);
	}

	private void validateDate(String parameterName, String date) throws ETLException {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_DATE_FOR_SIMPLE_DATE_FORMAT);
		// Non-lenient parsing makes 2023/02/29 or month 13 fail instead of rolling over; the
		// Calendar is set only to trigger that check.
		simpleDateFormat.setLenient(false);
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(simpleDateFormat.parse(date));
		} catch (ParseException e) { // NOPMD
			throw ParameterExceptionCreator.invalidParameterValue(parameterName, date);
		}
	}

	private Calendar validateTime(String parameterName, String date, String time) throws ETLException {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateFormatNoDate = new SimpleDateFormat(FORMAT_TIME_FOR_SIMPLE_DATE_FORMAT);
		simpleDateFormatNoDate.setLenient(false);
		try {
			// A strict parse of the time alone rejects values such as 24:00:00 or 10:61:00; its
			// result is overwritten on the next line.
			calendar.setTime(simpleDateFormatNoDate.parse(time));
			// This combined parse supplies the Calendar returned to setDateTime; a ParseException
			// here is reported against the time parameter.
			calendar.setTime(new SimpleDateFormat(FORMAT_DATE_FOR_SIMPLE_DATE_FORMAT + " " + FORMAT_TIME_FOR_SIMPLE_DATE_FORMAT).parse(date + " " + time));
		} catch (ParseException e) { // NOPMD
			throw ParameterExceptionCreator.invalidParameterValue(parameterName, time);
		}
		return calendar;
	}

}
