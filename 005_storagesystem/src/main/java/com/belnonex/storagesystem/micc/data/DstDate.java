package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Minute;
import com.belnonex.storagesystem.micc.constants.Month;

/**
 * Specified as a day of month
 */
public class DstDate {
    // month
    private Month _month;
    // date
    private Day _day;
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
        // Each field is set independently and stays null until set. Nothing here checks that the
        // day fits the month.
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
     * Set date
     * 
     * @param day
     */
    public void setDay(final Day day) {
        this._day = day;
    }

    /**
     * Get date
     * 
     * @return Day
     */
    public Day getDay() {
        return this._day;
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
