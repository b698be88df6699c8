/*
 * Gives daylight-saving settings as strings: the on/off flag plus the start and end moments. The
 * moments are held either as a DstDate array or as a DstWeek array, and in both forms element 0 is
 * the start and element 1 is the end. The date form is checked first, so it wins when both flags
 * are true. The availability flag decides, through toStringDefaultUnknownIf, whether the formatted
 * moment is shown, and when neither form applies the hyphen-style default is returned.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.data.DST;
import com.belnonex.storagesystem.micc.data.DstDate;
import com.belnonex.storagesystem.micc.data.DstWeek;

public class DSTLegacy {

	private DST _value;


	public DSTLegacy(final DST dst) {
		_value = dst;
	}


	public String getDST() {
		OnOffEnum ooe = null;
		final OnOff dst = _value.getDst();
		// A null OnOff gives a null enum, so the helper's default is returned.
		if (dst != null) {
			ooe = dst.getEnum();
		}
		return LegacyUtil.toStringDefaultUnknown(ooe);
	}


	public String getStartDate() {
		final boolean dstAvailable = _value.isDstAvailable();
		// The same date-before-week order is used in getEndDate, so start and end always come from
		// the same form.
		if (_value.isDstDate()) {
			return LegacyUtil.toStringDefaultUnknownIf(dstAvailable, getStartDstDate());

		} else if (_value.isDstWeek()) {
			return LegacyUtil.toStringDefaultUnknownIf(dstAvailable, getStartDstWeek());

		} else {
			return LegacyUtil.toStringDefaultHyphen(null);
		}
	}


	private String getStartDstDate() {
		final DstDate[] dstDate = _value.getDstDate();
		// A null or empty array gives null, which the caller passes to the helper to get its
		// default.
		if (dstDate == null || dstDate.length == 0) {
			return null;
		}
		return getDstDateValue(dstDate[0]);
	}


	private String getStartDstWeek() {
		final DstWeek[] dstWeek = _value.getDstWeek();
		if (dstWeek == null || dstWeek.length == 0) {
			return null;
		}
		return getDstWeekValue(dstWeek[0]);
	}


	public String getEndDate() {
		final boolean dstAvailable = _value.isDstAvailable();
		if (_value.isDstDate()) {
			return LegacyUtil.toStringDefaultUnknownIf(dstAvailable, getEndDstDate());

		} else if (_value.isDstWeek()) {
			return LegacyUtil.toStringDefaultUnknownIf(dstAvailable, getEndDstWeek());

		} else {
			return LegacyUtil.toStringDefaultHyphen(null);
		}
	}


	private String getEndDstDate() {
		final DstDate[] dstDate = _value.getDstDate();
		// The end needs at least two elements, so a single-element array gives a start moment but
		// a null end.
		if (dstDate == null || dstDate.length < 2) {
			return null;
		}
		return getDstDateValue(dstDate[1]);
	}


	private String getEndDstWeek() {
		final DstWeek[] dstWeek = _value.getDstWeek();
		if (dstWeek == null || dstWeek.length < 2) {
			return null;
		}
		return getDstWeekValue(dstWeek[1]);
	}


	public DST getDst() {
		return _value;
	}


	private String getDstDateValue(final DstDate date) {
		if (date == null) {
			return null;
		}

		final String month = toStringValue(date.getMonth());
		final String day = toStringValue(date.getDay());
		final String hour = toFormattedStringValue(date.getHour());
		final String minute = toFormattedStringValue(date.getMinute());

		// For example, if the parts print as 3, 14, 2 and 5, the result is "3 Day 14 02:05",
		// because only the hour and minute are zero-padded.
		return month + " Day " + day + " " + hour + ":" + minute;
	}


	private String getDstWeekValue(final DstWeek week) {
		if (week == null) {
			return null;
		}

		final String month = toStringValue(week.getMonth());
		final String weekOfMonth = toStringValue(week.getWeek());
		final String dayOfWeek = toStringValue(week.getDayOfWeek());
		final String hour = toFormattedStringValue(week.getHour());
		final String minute = toFormattedStringValue(week.getMinute());

		// For example, if the parts print as 3, 2, 1, 2 and 5, the result is "3 The 2 1 02:05".
		return month + " The " + weekOfMonth + " " + dayOfWeek + " " + hour + ":" + minute;
	}


	private String toStringValue(final Object value) {
		return LegacyUtil.toStringDefaultUnknown(value);
	}


	private String toFormattedStringValue(final Object value) {
		if (value == null) {
			// A null value gives the unknown-style default unpadded, so a time can show that
			// default in place of digits.
			return LegacyUtil.toStringDefaultUnknown(null);
		}

		String text = value.toString();
		// Only single-character text is padded: "5" becomes "05", while "12" and empty text pass
		// through unchanged.
		if (text.length() == 1) {
			text = "0" + text;
		}
		return text;
	}

}
