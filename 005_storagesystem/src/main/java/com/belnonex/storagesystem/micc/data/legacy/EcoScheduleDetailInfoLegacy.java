/*
 * Builds a display view of an EcoScheduleDetailInfo: the constructor wraps its schedule in an
 * EcoScheduleLegacy and each of its events in an EcoScheduleEventLegacy, and the number and name
 * getters delegate to the wrapped schedule. Each event wrapper turns its type-specific sub-object
 * into a details string and its start and end times into a time range. Missing or out-of-range
 * parts become "Unknown", with ranges checked through the exists methods of the Day, Week,
 * DayOfWeek, Hour and Minute constants.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.EventMonth;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Minute;
import com.belnonex.storagesystem.micc.constants.Week;
import com.belnonex.storagesystem.micc.data.EcoScheduleDetailInfo;
import com.belnonex.storagesystem.micc.data.EcoScheduleEvent;
import com.belnonex.storagesystem.micc.data.EcoScheduleEveryWeek;
import com.belnonex.storagesystem.micc.data.EcoScheduleSpecificDay;
import com.belnonex.storagesystem.micc.data.EcoScheduleSpecificWeek;
import com.belnonex.storagesystem.micc.data.EcoScheduleTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

public class EcoScheduleDetailInfoLegacy {

	private EcoScheduleLegacy _ecoSchedule;
	/**
	 * Filled once in the constructor; it stays empty when the source event list is null, and later
	 * changes to the source list do not reach it.
	 */
	private List<EcoScheduleEventLegacy> _eventList = new ArrayList<EcoScheduleEventLegacy>();
	private EcoScheduleDetailInfo _value;

	public EcoScheduleDetailInfoLegacy(EcoScheduleDetailInfo v) {
		_value = v;
		// The schedule is wrapped before any check, so getNo and getName need a non-null schedule,
		// because EcoScheduleLegacy dereferences it.
		_ecoSchedule = new EcoScheduleLegacy(v.getSchedule());
		if (v.getEventList() != null) {
			for (EcoScheduleEvent temp : v.getEventList()) {
				_eventList.add(new EcoScheduleEventLegacy(temp));
			}
		}
	}

	public String getNo() {
		return _ecoSchedule.getNo();
	}

	public String getName() {
		return _ecoSchedule.getName();
	}

	public EcoScheduleLegacy getSchedule() {
		return _ecoSchedule;
	}

	/**
	 * Returns the wrapper's own list, so changes made by callers are seen by later calls.
	 */
	public List<EcoScheduleEventLegacy> getEvent() {
		return _eventList;
	}

	/**
	 * フォーマットされていないデータ
	 * 
	 * @return EcoScheduleDetailInfo
	 */
	public EcoScheduleDetailInfo getEcoScheduleDetailInfo() {
		return _value;
	}

	public static class EcoScheduleEventLegacy {

		private static final String UNKNOWN = "Unknown";
		private EcoScheduleEvent _value;

		public EcoScheduleEventLegacy(EcoScheduleEvent v) {
			_value = v;
		}

		public String getEventNo() {
			return toStringValue(_value.getEventNo());
		}

		public String getType() {
			return toStringValue(_value.getEventType());
		}

		private String toStringValue(Object obj) {
			return (obj == null) ? UNKNOWN : obj.toString();
		}

		public String getDetails() {
			if (_value.getEventType() == null) {
				return UNKNOWN;
			}
			// Each event type reads only its own sub-object; EVERYDAY has no details and yields an
			// empty string, and any other constant falls to "Unknown".
			switch (_value.getEventType()) {
			case EVERYDAY:
				return "";
			case EVERYWEEK:
				return detailEveryWeek(_value.getEcoScheduleEveryWeek());
			case SPECIFICDAY:
				return detailSpecificDay(_value.getEcoScheduleSpecificDay());
			case SPECIFICWEEK:
				return detailSpecificWeek(_value.getEcoScheduleSpecificWeek());
			default:
				return UNKNOWN;
			}
		}

		private String detailEveryWeek(EcoScheduleEveryWeek event) {
			if (event == null) {
				return UNKNOWN;
			}

			String sObj = getDayOfWeekValue(event.getStartDayOfWeek());
			String eObj = getDayOfWeekValue(event.getEndDayOfWeek());

			// Both ends must be valid days of the week; with start text S and end text E, the
			// result is "S-E".
			return (sObj == null) || (eObj == null) ? UNKNOWN : (sObj + "-" + eObj);
		}

		private String detailSpecificDay(EcoScheduleSpecificDay event) {
			if (event == null) {
				return UNKNOWN;
			}

			PositiveInt num = event.getOperationDay();

			if (num == null) {
				return UNKNOWN;
			}

			final String n = num.toString();

			String eObj = getEventMonthValue(event.getMonth());

			if (eObj == null) {
				return UNKNOWN;
			}

			Object dobj = event.getDay();

			// The day must be non-null and pass Day.exists on its int value; a null day or a value
			// outside that range turns the whole detail into "Unknown".
			if ((dobj == null) || !(Day.exists(((Day) dobj).intValue()))) {
				return UNKNOWN;
			}

			final String d = dobj.toString();

			return (n + "days from " + eObj + " " + d);
		}

		private String detailSpecificWeek(EcoScheduleSpecificWeek event) {
			if (event == null) {
				return UNKNOWN;
			}

			String eObj = getEventMonthValue(event.getMonth());

			if (eObj == null) {
				return UNKNOWN;
			}

			Object robj = event.getWeek();

			if ((robj == null) || !(Week.exists(((Week) robj).intValue()))) {
				return UNKNOWN;
			}

			final String r = robj.toString();

			String sObj = getDayOfWeekValue(event.getStartDayOfWeek());
			String eObj2 = getDayOfWeekValue(event.getEndDayOfWeek());

			// Combines month, week and day range as "M R week S-E" for month text M, week text R
			// and day texts S and E.
			return (sObj == null) || (eObj2 == null) ? UNKNOWN : (eObj + " " + r + " week " + sObj + "-" + eObj2);
		}

		public String getTime() {
			String s = getTimeValue(_value.getStartTime());
			String e = getTimeValue(_value.getEndTime());

			// If either time is null or out of range, the whole range becomes "Unknown"; for a
			// start of hour 9, minute 5 and an end of hour 17, minute 30, the result is "from
			// [09:05] to [17:30]".
			return (s == null) || (e == null) ? UNKNOWN : ("from [" + s + "] to [" + e + "]");
		}

		/**
		 * フォーマットされていないデータ
		 * 
		 * @return EcoScheduleEvent
		 */
		public EcoScheduleEvent getEcoScheduleEvent() {
			return _value;
		}

		private String getTimeValue(EcoScheduleTime eventTime) {

			// Returns null rather than "Unknown" so that getTime decides the fallback for the
			// pair.
			if ((eventTime == null) || (eventTime.getHour() == null)
					|| (eventTime.getMinute() == null)) {
				return null;
			}

			if (!(Hour.exists(eventTime.getHour().intValue()))
					|| !(Minute.exists(eventTime.getMinute().intValue()))) {
				return null;
			}

			return String.format("%1$02d:%2$02d", eventTime.getHour().intValue(),
					eventTime.getMinute().intValue());
		}

		private String getDayOfWeekValue(DayOfWeek day) {
			if (day == null) {
				return null;
			}

			if (!(DayOfWeek.exists(day.intValue()))) {
				return null;
			}

			return day.toString();
		}

		private String getEventMonthValue(EventMonth month) {
			return (month == null) ? null : month.toString();
		}
	}
}
