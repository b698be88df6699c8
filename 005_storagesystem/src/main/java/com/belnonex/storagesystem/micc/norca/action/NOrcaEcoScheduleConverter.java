/*
 * Each getter checks the number before calling the constant's valueOf(int), so a device value
 * outside the known range never reaches a lookup that could throw; the getters share no state.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.EventMonth;
import com.belnonex.storagesystem.micc.constants.Week;

/**
 * Turns the numbers of an eco-schedule event read from the device into constants; unknown numbers
 * yield the constant's createUnknown() (EventMonth: null).
 */
public class NOrcaEcoScheduleConverter {

    public Day getDay(int day) {
        if (Day.exists(day)) {
            return Day.valueOf(day);
        }
        return Day.createUnknown();
    }

    public DayOfWeek getDayOfWeek(int dayOfWeek) {
        if (DayOfWeek.exists(dayOfWeek)) {
            return DayOfWeek.valueOf(dayOfWeek);
        }
        return DayOfWeek.createUnknown();
    }

    public EventMonth getMonth(int month) {
        // Mirrors the bounds that EventMonth.valueOf(int) enforces, so 13 or -1 gives null here
        // instead of an IllegalArgumentException; callers must handle a null month.
        if (month < 0 || month > 12) {
            return null;
        }
        return EventMonth.valueOf(month);
    }

    public Week getWeek(int week) {
        if (Week.exists(week)) {
            return Week.valueOf(week);
        }
        return Week.createUnknown();
    }
}
