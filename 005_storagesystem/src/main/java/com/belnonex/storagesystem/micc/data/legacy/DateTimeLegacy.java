/*
 * Gives a DateTime as strings: the time zone, a GMT offset built from the sign, hour and minute
 * parts, and the date and time taken from its Calendar. Null or failed parts become null and are
 * passed to the unknown-style helper, which gives the default.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Minute;
import com.belnonex.storagesystem.micc.constants.Sign;
import com.belnonex.storagesystem.micc.data.DateTime;

import java.util.Calendar;

public class DateTimeLegacy {

	private DateTime _value;


	public DateTimeLegacy(final DateTime time) {
		_value = time;
	}


	public String getTimeZone() {
		return LegacyUtil.toStringDefaultUnknown(_value.getTimeZone());
	}


	public String getTimeDifference() {
		final Sign timeDifferenceSign = _value.getTimeDifferenceSign();
		final Hour timeDifferenceHour = _value.getTimeDifferenceHour();
		final Minute timeDifferenceMinute = _value.getTimeDifferenceMinute();
		String gmtOffset = null;
		// All three parts must be non-null and accepted by their exists check, or the offset stays
		// null.
		if (isValidSign(timeDifferenceSign) && isValidHour(timeDifferenceHour) && isValidMinute(timeDifferenceMinute)) {
			// For example, a sign that prints as "+" with hour 9 and minute 0 gives "GMT +09:00",
			// since the hour and minute are zero-padded to two digits.
			gmtOffset = String.format("GMT %1$s%2$02d:%3$02d", timeDifferenceSign.toString(), timeDifferenceHour.intValue(), timeDifferenceMinute.intValue());
		}
		return LegacyUtil.toStringDefaultUnknown(gmtOffset);
	}


	private boolean isValidSign(final Sign sign) {
		return sign != null && Sign.exists(sign.intValue());
	}


	private boolean isValidHour(final Hour hour) {
		return hour != null && Hour.exists(hour.intValue());
	}


	private boolean isValidMinute(final Minute minute) {
		return minute != null && Minute.exists(minute.intValue());
	}


	public String getDate() {
		// Gives a four-digit year and a two-digit month and day, separated by slashes.
		return LegacyUtil.toStringDefaultUnknown(formatDateTime("%1$tY/%1$tm/%1$td", _value.getDateTime()));
	}


	public String getTime() {
		// Gives 24-hour time as two-digit hours, minutes and seconds separated by colons.
		return LegacyUtil.toStringDefaultUnknown(formatDateTime("%1$tH:%1$tM:%1$tS", _value.getDateTime()));
	}


	private String formatDateTime(final String format, final Calendar calendar) {
		if (calendar == null) {
			// A null Calendar returns null rather than calling String.format, so the caller's
			// helper gives the default.
			return null;
		}
		return String.format(format, calendar);
	}


	public DateTime getDateTime() {
		return _value;
	}

}
