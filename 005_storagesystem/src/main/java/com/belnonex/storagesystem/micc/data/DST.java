/*
 * Stores a daylight saving time setting as separate start and end fields and renders it as text.
 * The on/off flag decides whether any dates are shown. DstType decides how the fields are read:
 * WEEK uses month, week, weekday, hour and minute, DATE uses month, day, hour and minute, so
 * month, hour and minute are shared by both forms. The int setters map raw numbers to constants or
 * an Unknown marker. The DstWeek and DstDate getters build fresh views from the fields, and the
 * deprecated Viewable methods turn those views into one table row of flag, start and end text.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Minute;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.Week;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class DST implements Viewable {
	private OnOff _dst;
	private Month _startMonth;
	private Week _startWeek;
	private DayOfWeek _startDayOfWeek;
	private Day _startDay;
	private Hour _startHour;
	private Minute _startMinute;
	private Month _endMonth;
	private Week _endWeek;
	private DayOfWeek _endDayOfWeek;
	private Day _endDay;
	private Hour _endHour;
	private Minute _endMinute;
	/**
	 * Selects which field group describes the period; while it is null, getDstWeek and getDstDate
	 * both return null and the start and end columns show "-".
	 */
	private DstType _dstType;

	@Override
	@java.lang.Deprecated
	public String getTitle() {
		return "Daylight saving time";
	}

	@Override
	@java.lang.Deprecated
	public List<String> getColumnNameList() {
		// The column order must match getColumnDataList: flag, start, end.
		List<String> header = new ArrayList<String>();
		header.add("DST");
		header.add("Start Date");
		header.add("End Date");
		return header;
	}

	@Override
	@java.lang.Deprecated
	public List<String> getColumnDataList() {
		List<String> data = new ArrayList<String>();
		data.add(getDSTAsString());
		data.add(getStartDate());
		data.add(getEndDate());
		return data;
	}

	/**
	 * A null flag reads as "Unknown"; otherwise the text comes from the value returned by the
	 * flag's getEnum.
	 */
	private String getDSTAsString() {
		if (_dst == null) {
			return "Unknown";
		}

		return toStringValue(_dst.getEnum());
	}

	/**
	 * Picks the form by DstType and formats element 0 of the two-element array, which holds the
	 * start; getEndDate follows the same path with element 1.
	 */
	private String getStartDate() {
		//Wenn DST nicht aktiv ist, ist das Startdatum ein "-"
		if (!isDstAvailable()) {
			return "-";
		}

		if (isDstDate()) {
			DstDate[] dstDate = getDstDate();
			// Cannot happen after isDstDate, because getDstDate returns null only when the type is
			// not DATE, but it still falls back to "Unknown".
			if (dstDate == null) {
				return "Unknown";
			}

			//hole DstDate im gewünschten Format
			return getDstDateValue(dstDate[0]);

		} else if (isDstWeek()) {
			DstWeek[] dstWeek = getDstWeek();
			if (dstWeek == null) {
				return "Unknown";
			}

			//hole DstWeek im gewünschten Format
			return getDstWeekValue(dstWeek[0]);
		}

		//Ein Dst Type = null ist nicht bekannt!!
		return "-";
	}

	/**
	 * Same path as getStartDate, but it reads element 1, the end of the period.
	 */
	private String getEndDate() {
		//Wenn DST nicht aktiv ist, ist das Enddatum ein "-"
		if (!isDstAvailable()) {
			return "-";
		}

		if (isDstDate()) {
			DstDate[] dstDate = getDstDate();
			if (dstDate == null) {
				return "Unknown";
			}

			//hole DstDate im gewünschten Format
			return getDstDateValue(dstDate[1]);

		} else if (isDstWeek()) {
			DstWeek[] dstWeek = getDstWeek();
			if (dstWeek == null) {
				return "Unknown";
			}

			//hole DstWeek im gewünschten Format
			return getDstWeekValue(dstWeek[1]);
		}

		//Ein Dst Type = null ist nicht bekannt!!
		return "-";
	}

	/**
	 * Builds text of the form "<month> Day <day> <hh>:<mm>". For example, parts that print as 3,
	 * 25, 2 and 0 give "3 Day 25 02:00". Any null part shows as "Unknown".
	 */
	private String getDstDateValue(DstDate dstDate) {
		if (dstDate == null) {
			return "Unknown";
		}

		String month = toStringValue(dstDate.getMonth());
		String day = toStringValue(dstDate.getDay());
		String hour = toFormattedStringValue(dstDate.getHour());
		String minute = toFormattedStringValue(dstDate.getMinute());

		return month + " Day " + day + " " + hour + ":" + minute;
	}

	/**
	 * Same pattern for the week form: parts that print as 3, 2, 1, 14 and 30 give "3 The 2 1
	 * 14:30".
	 */
	private String getDstWeekValue(DstWeek dstWeek) {
		if (dstWeek == null) {
			return "Unknown";
		}

		String month = toStringValue(dstWeek.getMonth());
		String week = toStringValue(dstWeek.getWeek());
		String dayOfWeek = toStringValue(dstWeek.getDayOfWeek());
		String hour = toFormattedStringValue(dstWeek.getHour());
		String minute = toFormattedStringValue(dstWeek.getMinute());

		String s = month + " The " + week + " " + dayOfWeek + " " + hour
				+ ":" + minute;
		return s;
	}

	private String toStringValue(Object object) {
		if (object == null) {
			return "Unknown";
		}
		return object.toString();
	}

	/**
	 * Pads only one-character text with a leading zero, so "7" becomes "07" while "12" stays as it
	 * is; null gives "Unknown".
	 */
	private String toFormattedStringValue(Object object) {
		if (object == null) {
			return "Unknown";
		}

		String s = object.toString();
		if (s.length() == 1) {
			s = "0" + s;
		}
		return s;
	}

	public DstType getDstType() {
		return _dstType;
	}

	public void setDstType(DstType dstType) {
		_dstType = dstType;
	}

	public OnOff getDst() {
		return _dst;
	}

	public void setDst(OnOff dst) {
		_dst = dst;
	}
	
	/**
	 * Maps a raw number to its OnOff constant. A number that OnOff does not know becomes the
	 * marker from createUnknown instead of null, so display code still sees a non-null value. The
	 * other int setters follow the same rule.
	 */
	public void setDst(int dst) {
		if (OnOff.exists(dst)) {
			_dst = OnOff.valueOf(dst);
		} else {
			_dst = OnOff.createUnknown();
		}
		
	}

	public Month getStartMonth() {
		return _startMonth;
	}

	public void setStartMonth(Month startMonth) {
		_startMonth = startMonth;
	}

	public void setStartMonth(int startMonth) {
		if (Month.exists(startMonth)) {
			_startMonth = Month.valueOf(startMonth);
		} else {
			_startMonth = Month.createUnknown();
		}
	}

	public Week getStartWeek() {
		return _startWeek;
	}

	public void setStartWeek(Week startWeek) {
		_startWeek = startWeek;
	}

	public void setStartWeek(int startWeek) {
		if (Week.exists(startWeek)) {
			_startWeek = Week.valueOf(startWeek);
		} else {
			_startWeek = Week.createUnknown();
		}
	}

	public DayOfWeek getStartDayOfWeek() {
		return _startDayOfWeek;
	}

	public void setStartDayOfWeek(DayOfWeek startDayOfWeek) {
		_startDayOfWeek = startDayOfWeek;
	}

	public void setStartDayOfWeek(int startDayOfWeek) {
		if (DayOfWeek.exists(startDayOfWeek)) {
			_startDayOfWeek = DayOfWeek.valueOf(startDayOfWeek);
		} else {
			_startDayOfWeek = DayOfWeek.createUnknown();
		}
	}

	public Day getStartDay() {
		return _startDay;
	}

	public void setStartDay(Day startDay) {
		_startDay = startDay;
	}

	public void setStartDay(int startDay) {
		if (Day.exists(startDay)) {
			_startDay = Day.valueOf(startDay);
		} else {
			_startDay = Day.createUnknown();
		}
	}

	public void setStartHour(Hour startHour) {
		_startHour = startHour;
	}

	public void setStartHour(int startHour) {
		if (Hour.exists(startHour)) {
			_startHour = Hour.valueOf(startHour);
		} else {
			_startHour = Hour.createUnknown();
		}
	}

	public Hour getStartHour() {
		return _startHour;
	}

	public Minute getStartMinute() {
		return _startMinute;
	}

	public void setStartMinute(Minute startMinute) {
		_startMinute = startMinute;
	}

	public Month getEndMonth() {
		return _endMonth;
	}

	public void setEndMonth(Month endMonth) {
		_endMonth = endMonth;
	}

	public void setEndMonth(int endMonth) {
		if (Month.exists(endMonth)) {
			_endMonth = Month.valueOf(endMonth);
		} else {
			_endMonth = Month.createUnknown();
		}
	}

	public Week getEndWeek() {
		return _endWeek;
	}

	public void setEndWeek(Week endWeek) {
		_endWeek = endWeek;
	}

	public void setEndWeek(int endWeek) {
		if (Week.exists(endWeek)) {
			_endWeek = Week.valueOf(endWeek);
		} else {
			_endWeek = Week.createUnknown();
		}
	}

	public DayOfWeek getEndWeekDay() {
		return _endDayOfWeek;
	}

	public void setEndDayOfWeek(DayOfWeek endDayOfWeek) {
		_endDayOfWeek = endDayOfWeek;
	}

	public void setEndDayOfWeek(int endDayOfWeek) {
		if (DayOfWeek.exists(endDayOfWeek)) {
			_endDayOfWeek = DayOfWeek.valueOf(endDayOfWeek);
		} else {
			_endDayOfWeek = DayOfWeek.createUnknown();
		}
	}

	public Day getEndDay() {
		return _endDay;
	}

	public void setEndDay(Day endDay) {
		_endDay = endDay;
	}

	public void setEndDay(int endDay) {
		if (Day.exists(endDay)) {
			_endDay = Day.valueOf(endDay);
		} else {
			_endDay = Day.createUnknown();
		}
	}

	public Hour getEndHour() {
		return _endHour;
	}

	public void setEndHour(Hour endHour) {
		_endHour = endHour;
	}

	public void setEndHour(int endHour) {
		if (Hour.exists(endHour)) {
			_endHour = Hour.valueOf(endHour);
		} else {
			_endHour = Hour.createUnknown();
		}
	}

	public Minute getEndMinute() {
		return _endMinute;
	}

	public void setEndMinute(Minute endMinute) {
		_endMinute = endMinute;
	}

	/**
	 * The comparison is made on the constant, so a null type simply reads as false instead of
	 * throwing.
	 */
	public boolean isDstWeek() {
		return DstType.WEEK.equals(getDstType());
	}

	/**
	 * Returns null unless the type is WEEK; otherwise index 0 is the start and index 1 is the end,
	 * both built anew on every call.
	 */
	public DstWeek[] getDstWeek() {
		if (!isDstWeek()) {
			return null;
		}

		DstWeek[] dstWeek = new DstWeek[2];
		dstWeek[0] = getStartDstWeek();
		dstWeek[1] = getEndDstWeek();

		return dstWeek;
	}

	public DstWeek getStartDstWeek() {
		if (!isDstWeek()) {
			return null;
		}

		// A new object is made on each call, so replacing values on the returned DstWeek does not
		// change this DST's fields.
		DstWeek startDstWeek = new DstWeek();
		startDstWeek.setMonth(_startMonth);
		startDstWeek.setWeek(_startWeek);
		startDstWeek.setDayOfWeek(_startDayOfWeek);
		startDstWeek.setHour(_startHour);
		startDstWeek.setMinute(_startMinute);

		return startDstWeek;
	}

	public DstWeek getEndDstWeek() {
		if (!isDstWeek()) {
			return null;
		}

		// Uses the end fields, including _endDayOfWeek, which is read through getEndWeekDay.
		DstWeek endDstWeek = new DstWeek();
		endDstWeek.setMonth(_endMonth);
		endDstWeek.setWeek(_endWeek);
		endDstWeek.setDayOfWeek(_endDayOfWeek);
		endDstWeek.setHour(_endHour);
		endDstWeek.setMinute(_endMinute);

		return endDstWeek;
	}

	public boolean isDstDate() {
		return DstType.DATE.equals(getDstType());
	}

	/**
	 * Returns null unless the type is DATE; index 0 holds the start and index 1 the end.
	 */
	public DstDate[] getDstDate() {
		if (!isDstDate()) {
			return null;
		}

		DstDate[] dstDate = new DstDate[2];
		dstDate[0] = getStartDstDate();
		dstDate[1] = getEndDstDate();

		return dstDate;
	}

	public DstDate getStartDstDate() {
		if (!isDstDate()) {
			return null;
		}

		// The date form ignores week and weekday and reads _startDay instead.
		DstDate startDstDate = new DstDate();
		startDstDate.setMonth(_startMonth);
		startDstDate.setDay(_startDay);
		startDstDate.setHour(_startHour);
		startDstDate.setMinute(_startMinute);

		return startDstDate;
	}

	public DstDate getEndDstDate() {
		if (!isDstDate()) {
			return null;
		}

		DstDate endDstDate = new DstDate();
		endDstDate.setMonth(_endMonth);
		endDstDate.setDay(_endDay);
		endDstDate.setHour(_endHour);
		endDstDate.setMinute(_endMinute);

		return endDstDate;
	}

	/**
	 * Drives the "-" output in getStartDate and getEndDate: only an ON flag lets either date be
	 * formatted.
	 */
	public boolean isDstAvailable() {
		return OnOff.isOn(getDst());
	}

	@Override
	public String toString() {
		// Lists every raw field, including both the week fields and the day fields whatever the
		// DstType is, rather than the formatted dates.
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart("Dst");
		sb.append("dst", _dst);
		sb.append("startMonth", _startMonth);
		sb.append("startWeek", _startWeek);
		sb.append("startDayOfWeek", _startDayOfWeek);
		sb.append("startDay", _startDay);
		sb.append("startHour", _startHour);
		sb.append("startMinute", _startMinute);
		sb.append("endMonth", _endMonth);
		sb.append("endWeek", _endWeek);
		sb.append("endDayOfWeek", _endDayOfWeek);
		sb.append("endDay", _endDay);
		sb.append("endHour", _endHour);
		sb.append("endMinute", _endMinute);
		sb.append("dstType", _dstType);
		return sb.toString();
	}

	/**
	 * WEEK describes each boundary by week and weekday within a month; DATE describes it by day of
	 * the month.
	 */
	public static enum DstType {
		WEEK, DATE
	}
}
