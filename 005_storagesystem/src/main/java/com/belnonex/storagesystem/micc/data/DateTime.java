/*
 * Holds a storage system's time zone, its GMT offset as sign, hour and minute, and its date-time
 * as a Calendar. It renders these as a four-column row through the deprecated Viewable methods.
 * The int setters check each value with that constant class's exists and store an unknown constant
 * when it fails, and the display helpers print "Unknown" for missing or unrecognised parts.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Minute;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.Sign;
import com.belnonex.storagesystem.micc.constants.TimeZone;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateTime implements Viewable {
	private TimeZone _timeZone;
	private Sign _sign;
	private Hour _hour;
	private Minute _minute;

	private Calendar _dateTime;

	/*
	 * Viewable Interface
	 */
	@Override
	@Deprecated
	public String getTitle() {
		return "Date and Time List";
	}

	@Override
	@Deprecated
	public List<String> getColumnNameList() {
		List<String> columnNameList = new ArrayList<String>(4);
		columnNameList.add("Time Zone");
		columnNameList.add("Time Difference");
		columnNameList.add("Date");
		columnNameList.add("Time");
		return columnNameList;
	}

	@Override
	@Deprecated
	public List<String> getColumnDataList() {
		List<String> columnDataList = new ArrayList<String>();
		// The time zone column has no null check, so a time zone must be set before this is
		// called.
		columnDataList.add(_timeZone.toString());
		columnDataList.add(getTimeDifference());
		columnDataList.add(getDate());
		columnDataList.add(getTime());
		return columnDataList;
	}

	/**
	 * Returns "Unknown" if any part is null or its int value fails exists. Otherwise hour 9 and
	 * minute 0 render as "GMT " plus the sign text plus "09:00", each number zero-padded to two
	 * digits.
	 */
	private String getTimeDifference() {
		if (_sign == null || _hour == null || _minute == null) {
			return "Unknown";
		}
		if (Sign.exists(_sign.intValue()) && Hour.exists(_hour.intValue()) && Minute.exists(_minute.intValue())) {
			return String.format("GMT %1$s%2$02d:%3$02d", _sign.toString(), _hour.intValue(), _minute.intValue());
		} else {
			return "Unknown";
		}
	}

	private String getDate() {
		Calendar calendar = getDateTime();
		if (calendar == null) {
			return "Unknown";
		}
		// Year, then month and day zero-padded to two digits, separated by slashes.
		return String.format("%1$tY/%1$tm/%1$td", calendar);
	}

	private String getTime() {
		Calendar calendar = getDateTime();
		if (calendar == null) {
			return "Unknown";
		}
		// 24-hour clock, each field zero-padded to two digits.
		return String.format("%1$tH:%1$tM:%1$tS", calendar);
	}

	/*
	 * Accessor Methods
	 */
	public TimeZone getTimeZone() {
		return _timeZone;
	}

	public void setTimeZone(TimeZone timeZone) {
		_timeZone = timeZone;
	}

	/**
	 * A known code is stored directly. An unknown code that equals the model's direct-input code
	 * becomes an invalid time zone, and any other code becomes unknown.
	 */
	public void setTimeZone(int timeZone, Model model) {
		if (TimeZone.exists(timeZone)) {
			_timeZone = TimeZone.valueOf(timeZone);
		} else {
			TimeZone createdTimeZone = TimeZone.createDirectInput(model);
			if (createdTimeZone.intValue() == timeZone) {
				_timeZone = TimeZone.createInvalid();
			} else {
				_timeZone = TimeZone.createUnknown();
			}
		}
	}

	public Calendar getDateTime() {
		return _dateTime;
	}

	public void setDateTime(Calendar dateTime) {
		_dateTime = dateTime;
	}

	public Sign getTimeDifferenceSign() {
		return _sign;
	}

	public void setTimeDifferenceSign(Sign sign) {
		_sign = sign;
	}

	/**
	 * An out-of-range int is kept as an unknown constant rather than null, so getTimeDifference
	 * reaches its exists check and reports "Unknown".
	 */
	public void setTimeDifferenceSign(int sign) {
		if (Sign.exists(sign)) {
			_sign = Sign.valueOf(sign);
		} else {
			_sign = Sign.createUnknown();
		}
	}

	public Hour getTimeDifferenceHour() {
		return _hour;
	}

	public void setTimeDifferenceHour(Hour hour) {
		_hour = hour;
	}

	public void setTimeDifferenceHour(int hour) {
		if (Hour.exists(hour)) {
			_hour = Hour.valueOf(hour);
		} else {
			_hour = Hour.createUnknown();
		}
	}

	public Minute getTimeDifferenceMinute() {
		return _minute;
	}

	public void setTimeDifferenceMinute(Minute minute) {
		_minute = minute;
	}

	public void setTimeDifferenceMinute(int minute) {
		if (Minute.exists(minute)) {
			_minute = Minute.valueOf(minute);
		} else {
			_minute = Minute.createUnknown();
		}
	}

	@Override
	public String toString() {
		// Lists all five fields, including the raw Calendar, for debugging.
		ToStringBuilder buf = new ToStringBuilder();

		buf.appendStart("DateTime");
		buf.append("timeZone", _timeZone);
		buf.append("sign", _sign);
		buf.append("hour", _hour);
		buf.append("minute", _minute);
		buf.append("dateTime", _dateTime);

		return buf.toString();
	}
}
