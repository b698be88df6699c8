package com.belnonex.storagesystem.micc.nim.network.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * The class <code>DateMww</code> represents a point in time given as
 * month, week of the month, day of the week and hour of day.<br>
 */
public class DateMww {

    /**
     * All fields start at 0, and month 0 is outside 1-12. No setter checks month, week, weekday or
     * hour, so an unset object is not a valid date.
     */
    private int _month = 0;
    private int _week = 0;
    private int _weekday = 0;
    private int _hour = 0;

    /**
     * Constructor.<br>
     */
    public DateMww() {
        // no processing.
    }

    /**
     * Constructor.<br>
     * @param month a month
     * @param week a week
     * @param weekday a weekday
     * @param hour a hour
     */
    public DateMww(int month, int week, int weekday, int hour) {
        // Values are stored as given, with no normalisation between week and weekday.
        _month = month;
        _week = week;
        _weekday = weekday;
        _hour = hour;
    }

    /**
     * Method <code>getMonth</code> gets month.
     * 
     * @return month 1-12
     */
    public int getMonth() {
        return _month;
    }

    /**
     * Method <code>setMonth</code> sets month.
     * 
     * @param month 1-12
     */
    public void setMonth(int month) {
        _month = month;
    }

    /**
     * Method <code>getWeek</code> gets week of a month.
     * 
     * @return week of a month
     */
    public int getWeek() {
        return _week;
    }

    /**
     * Method <code>setWeek</code> sets week of a month.
     * @param week of a month
     */
    public void setWeek(int week) {
        _week = week;
    }

    /**
     * Method <code>getWeekday</code> gets day of the week.
     * 
     * @return the day of the week
     */
    public int getWeekday() {
        return _weekday;
    }

    /**
     * Method <code>setWeekday</code> sets days of the week.
     * 
     * @param weekday days of the week
     */
    public void setWeekday(int weekday) {
        _weekday = weekday;
    }

    /**
     * Method <code>getHour</code> gets hour of a day.
     * 
     * @return hour of a day 0-23
     */
    public int getHour() {
        return _hour;
    }

    /**
     * Method <code>setHour</code> sets hour of a day.
     * 
     * @param hour of a day 0-23
     */
    public void setHour(int hour) {
        _hour = hour;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {

        // A subclass instance passes the instanceof test, so it can equal a plain DateMww.
        if ((obj == null) || !(obj instanceof DateMww)) {
            return false;
        }

        DateMww dmw = (DateMww) obj;

        // All four fields must match. The same month and hour on another week or weekday is not
        // equal.
        return ((dmw._month == _month) && (dmw._week == _week) && (dmw._weekday == _weekday) && (dmw._hour == _hour));
    }

    /* (非 Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Built only from the fields that equals compares, so equal objects hash alike.
        return (_month << 24) & (_week << 16) & (_weekday << 8) & _hour;
    }

    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("DateMww");
        b.append("Month", _month);
        b.append("Week", _week);
        b.append("Weekday", _weekday);
        b.append("Hour", _hour);
        b.appendEnd();

        return b.toString();
    }

}
