package com.belnonex.storagesystem.micc.nim.network.data;

import java.util.Calendar;

/**
 * Calendar date and wall-clock time with a one-based month, 1-12. All six fields default to 0, and
 * no setter checks ranges. Call toCalendar to turn this into a java.util.Calendar.
 */
public class DateTime {

    private int _year = 0;
    private int _month = 0;
    private int _day = 0;
    private int _hour = 0;
    private int _minute = 0;
    private int _second = 0;

    /**
     * Constructor.<br>
     */
    public DateTime() {
        // no processing.
    }

    /**
     * Constructor.<br>
     * @param year a year
     * @param month a month
     * @param day a day
     * @param hour a hour
     * @param minute a minute
     * @param second a second
     */
    public DateTime(int year, int month, int day, int hour, int minute, int second) {
        _year = year;
        _month = month;
        _day = day;
        _hour = hour;
        _minute = minute;
        _second = second;
    }

    /**
     * Method <code>getYear</code> gets year.
     * 
     * @return year
     */
    public int getYear() {
        return _year;
    }

    /**
     * Method <code>setYear</code> sets year.
     * 
     * @param year a year
     */
    public void setYear(int year) {
        _year = year;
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

    /**
     * Method <code>getMinute</code> gets minute of an hour.
     * 
     * @return minute of an hour 0-59.
     */
    public int getMinute() {
        return _minute;
    }

    /**
     * Method <code>setMinute</code> sets minute of an hour.
     * 
     * @param minute of an hour 0-59.
     */
    public void setMinute(int minute) {
        _minute = minute;
    }

    /**
     * Method <code>getSecond</code> gets second of a minute.
     * 
     * @return second of a minute 0-59.
     */
    public int getSecond() {
        return _second;
    }

    /**
     * Method <code>setSecond</code> sets second of a minute.
     * 
     * @param second of a minute 0-59.
     */
    public void setSecond(int second) {
        _second = second;
    }

    /* (非 Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {

        if ((obj == null) || !(obj instanceof DateTime)) {
            return false;
        }

        DateTime dt = (DateTime) obj;

        // Every one of the six fields must match; there is no tolerance on seconds.
        return ((dt._year == _year) && (dt._month == _month) && (dt._day == _day) && (dt._hour == _hour
                && (dt._minute == _minute) && (dt._second == _second)));
    }

    /* (非 Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal objects hash alike.
        int result = (_year << 16) & (_month << 8) & _day;
        // In this expression + binds tighter than &. The second is added to the shifted minute
        // before the mask with the shifted hour.
        result = 31 * result + ((_hour << 16) & (_minute << 8) + _second);

        return result;
    }
    
    /**
     * Builds a Calendar in the default time zone and locale from these fields.
     */
    public Calendar toCalendar() {
        // getInstance starts at the current instant. MILLISECOND is set to 0 below, so equal
        // fields always give the same result.
        Calendar cal = Calendar.getInstance();

        // Calendar months are zero-based
        cal.set(_year, _month - 1, _day, _hour, _minute, _second);
        cal.set(Calendar.MILLISECOND, 0);
        
        // Calendar is lenient by default, so out-of-range fields roll over instead of throwing.
        // Month 13 of year Y becomes January of Y+1, and day 0 becomes the last day of the
        // previous month.
        return cal;
    }
    
}
