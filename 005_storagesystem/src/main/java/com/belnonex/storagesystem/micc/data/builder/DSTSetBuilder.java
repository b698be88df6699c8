/*
 * Converts daylight-saving fields given as strings into enum values and assembles them in one of
 * two shapes. One is a fixed date of month, day and hour; the other is a weekday rule of month,
 * week, weekday and hour. Month and hour feed both shapes, so one builder can produce either once
 * the relevant setters are called.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.constants.Week;
import com.belnonex.storagesystem.micc.data.DstDate;
import com.belnonex.storagesystem.micc.data.DstWeek;

public class DSTSetBuilder {
    private StringEnumConverter _converter = new StringEnumConverter();

    private Month _month;

    private Day _day;

    private Hour _time;

    private Week _week;

    private DayOfWeek _dayOfWeek;

    public void setMonth(String value) {
        _month = _converter.toMonth(value);
    }

    public void setDay(String value) {
        _day = _converter.toDay(value);
    }

    public void setHour(String value) {
        _time = _converter.toHour(value);
    }

    public void setWeek(String value) {
        _week = _converter.toWeek(value);
    }

    public void setDayOfWeek(String value) {
        _dayOfWeek = _converter.toDayOfWeek(value);
    }

    public DstDate buildDstDate() {
        DstDate result = new DstDate();

        result.setMonth(_month);
        result.setDay(_day);
        result.setHour(_time);

        return result;
    }

    /**
     * Unlike buildDstDate, the day field is not used here; week and day of week take its place.
     */
    public DstWeek buildDstWeek() {
        DstWeek result = new DstWeek();

        result.setMonth(_month);
        result.setWeek(_week);
        result.setDayOfWeek(_dayOfWeek);
        result.setHour(_time);

        return result;
    }
}
