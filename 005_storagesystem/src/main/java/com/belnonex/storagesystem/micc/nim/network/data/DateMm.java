package com.belnonex.storagesystem.micc.nim.network.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * A point in time given as month, day of month and hour, with no year or minute. All fields start
 * at 0, which lies outside the 1-12 month and 1-31 day ranges. No setter checks ranges, so an
 * unset object is not a valid date.
 */
public class DateMm {

    private int _month = 0;
    private int _day = 0;
    private int _hour = 0;

    /**
     * Constructor.<br>
     */
    public DateMm() {
        // no processing.
    }

    /**
     * Constructor.<br>
     * @param month a month
     * @param day a day
     * @param hour a hour
     */
    public DateMm(int month, int day, int hour) {
        _month = month;
        _day = day;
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
     * Method <code>getDay</code> gets day of a month.
     * 
     * @return day of a month 1-31
     */
    public int getDay() {
        return _day;
    }

    /**
     * Method <code>setDay</code> sets day of a month.
     * 
     * @param day of a month 1-31
     */
    public void setDay(int day) {
        _day = day;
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

    /* (非 Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {

        // A subclass instance passes the instanceof test, so it can equal a plain DateMm.
        if ((obj == null) || !(obj instanceof DateMm)) {
            return false;
        }

        DateMm dm = (DateMm) obj;

        // All three fields must match. The same month and day at another hour is not equal.
        return ((dm._month == _month) && (dm._day == _day) && (dm._hour == _hour));
    }

    /* (非 Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Built only from the fields that equals compares, so equal objects get equal hash codes.
        return (_month << 16) & (_day << 8) & _hour;
    }

    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("DateMm");
        b.append("Month", _month);
        b.append("Day", _day);
        b.append("Hour", _hour);
        b.appendEnd();

        return b.toString();
    }
    
}
