package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * This class a class, which holds object information,<br>
 * which were retrieved from a cli instruction output.
 *
 * Each attribute represents a specific answer value/string which were returned by the cli command.
 */
public class SnapshotCliData {
	private int _no;
	private String _name;
	private int _generationCount;
	private String _yearHigh;
	private String _yearLow;
	private String _month;
	private String _day;
	private String _hour;
	private String _minute;

	public int getNo() {
		return this._no;
	}
	public void setNo(int no) {
		this._no = no;
	}
	public String getName() {
		return this._name;
	}
	public void setName(String name) {
		this._name = name;
	}
	public int getGenerationCount() {
		return this._generationCount;
	}
	public void setGenerationCount(int generationCount) {
		this._generationCount = generationCount;
	}
	public String getYearHigh() {
		return this._yearHigh;
	}
	public void setYearHigh(String yearHigh) {
		this._yearHigh = yearHigh;
	}
	public String getYearLow() {
		return this._yearLow;
	}
	public void setYearLow(String yearLow) {
		this._yearLow = yearLow;
	}
	public String getMonth() {
		return this._month;
	}
	public void setMonth(String month) {
		this._month = month;
	}
	public String getDay() {
		return this._day;
	}
	public void setDay(String day) {
		this._day = day;
	}
	public String getHour() {
		return this._hour;
	}
	public void setHour(String hour) {
		this._hour = hour;
	}
	public String getMinute() {
		return this._minute;
	}
	public void setMinute(String minute) {
		this._minute = minute;
	}

	/**
	 * Returns a with the information of date and time composed <code>Date</code> value.
	 * With respect to the local system time zone and daylight saving time (DST)
	 * depending of the location of the system the computer is executed.
	 *
	 * @return the date and time value or <code>null</code>.
	 */
	public Date getSnapshotDateTime() {
		// Every part must be non-empty, otherwise the method returns null instead of a partial
		// date. A part that is not a decimal number makes Integer.parseInt throw
		// NumberFormatException.
		if(this._yearHigh.length() != 0 && this._yearLow.length() != 0 && this._month.length() != 0) {
			if(this._day.length() != 0 && this._hour.length() != 0 && this._minute.length() != 0) {
				int yearHigh = Integer.parseInt(this._yearHigh, 10);
				int yearLow = Integer.parseInt(this._yearLow, 10);
				int month = Integer.parseInt(this._month, 10);
				int day = Integer.parseInt(this._day, 10);
				int hour = Integer.parseInt(this._hour, 10);
				int minute = Integer.parseInt(this._minute, 10);

				// Calendar.getInstance starts from the current time in the default zone, which is
				// why seconds and milliseconds are cleared below.
				Calendar cal = Calendar.getInstance();

				// The year arrives in two halves, for example "20" and "13" give 20 * 100 + 13 =
				// 2013.
				cal.set(Calendar.YEAR, yearHigh * 100 + yearLow);
				// Calendar months count from 0, so a CLI month "3" becomes 2, which is March.
				cal.set(Calendar.MONTH, month - 1);
				// The calendar is lenient by default, so an out-of-range day or hour rolls over
				// into the next month or day instead of failing.
				cal.set(Calendar.DAY_OF_MONTH, day);

				cal.set(Calendar.HOUR_OF_DAY, hour);
				cal.set(Calendar.MINUTE, minute);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);

				return cal.getTime();
			}
		}
		return null;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("no", this._no);
		sb.append("name", this._name);
		sb.append("generationCount", this._generationCount);
		sb.append("yearHigh", this._yearHigh);
		sb.append("yearLow", this._yearLow);
		sb.append("month", this._month);
		sb.append("day", this._day);
		sb.append("hour", this._hour);
		sb.append("minute", this._minute);
		sb.appendEnd();

		return sb.toString();
	}
}
