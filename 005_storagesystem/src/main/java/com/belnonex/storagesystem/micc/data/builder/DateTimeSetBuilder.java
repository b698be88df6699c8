/*
 * Holds date and time settings for later reading. The time zone string is converted to a TimeZone
 * enum when set. The GMT offset, date and time are kept as the raw strings given, with no parsing
 * or format check.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.TimeZone;

public class DateTimeSetBuilder {
    private StringEnumConverter _converter = new StringEnumConverter();

    private TimeZone _timeZone;
    private String _gmt;
    private String _date;
    private String _time;

    public void setTimeZone(String value) {
        _timeZone = _converter.toTimeZone(value);
    }

    public void setGMT(String value) {
        _gmt = value;
    }

    public void setDate(String value) {
        _date = value;
    }

    public void setTime(String value) {
        _time = value;
    }

    public TimeZone getTimeZone() {
        return _timeZone;
    }

    public String getGMT() {
        return _gmt;
    }

    public String getDate() {
        return _date;
    }

    public String getTime() {
        return _time;
    }
}
