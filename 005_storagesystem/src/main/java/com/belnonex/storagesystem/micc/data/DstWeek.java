package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Minute;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.constants.Week;

/**
 * Specified as a day of the week
 */
public class DstWeek {
    // month
    private Month _month;
    // week
    private Week _week;
    // day of week
    private DayOfWeek _dayOfWeek;
    // time(unit:hour)
    private Hour _time;
    // minute(unit:minute)
    private Minute _minute;

    /**
     * Set month
     * 
     * @param month
     */
    public void setMonth(final Month month) {
        // Month, week and day of week are set independently, and nothing here checks them against
        // each other. Any field never set stays null.
        this._month = month;
    }

    /**
     * Get month
     * 
     * @return Month
     */
    public Month getMonth() {
        return this._month;
    }

    /**
     * Set week
     * 
     * @param week
     */
    public void setWeek(final Week week) {
        this._week = week;
    }

    /**
     * Get week
     * 
     * @return Week
     */
    public Week getWeek() {
        return this._week;
    }

    /**
     * Set day of week
     * 
     * @param dayOfWeek
     */
    public void setDayOfWeek(final DayOfWeek dayOfWeek) {
        this._dayOfWeek = dayOfWeek;
    }

    /**
     * Get day of week
     * 
     * @return DayOfWeek(sunday, monday...)
     */
    public DayOfWeek getDayOfWeek() {
        return this._dayOfWeek;
    }

    /**
     * Set hour
     * 
     * @param hour
     */
    public void setHour(final Hour hour) {
        // The hour is kept in _time. getHour and setHour read and write that field.
        this._time = hour;
    }

    /**
     * Get hour
     * 
     * @return Hour
     */
    public Hour getHour() {
        return this._time;
    }

    /**
     * Set minute
     * 
     * @param min
     */
    public void setMinute(final Minute min) {
        this._minute = min;
    }

    /**
     * Get minute
     * 
     * @return Minute
     */
    public Minute getMinute() {
        return this._minute;
    }
}
