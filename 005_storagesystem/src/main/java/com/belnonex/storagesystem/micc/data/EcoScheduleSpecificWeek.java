package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.EventMonth;
import com.belnonex.storagesystem.micc.constants.Week;

/**
 * The class to store EcoScheduleSpecificWeek information
 */
public class EcoScheduleSpecificWeek {
    /**
     * Fields start null and hold references as given. _week can only be changed through setWeek.
     */
    private PositiveInt      _eventNo;
    private EventMonth       _month;
    private Week             _week;
    private DayOfWeek        _fromDayOfWeek;
    private DayOfWeek        _toDayOfWeek;
    private EcoScheduleTime _from;
    private EcoScheduleTime _to;

    /**
     * @return the _eventNo
     */
    public PositiveInt getEventNo() {
        return _eventNo;
    }

    /**
     * @param eventNo
     *            the _eventNo to set
     */
    public void setEventNo(PositiveInt eventNo) {
        this._eventNo = eventNo;
    }

    /**
     * @return the _month
     */
    public EventMonth getMonth() {
        return _month;
    }

    /**
     * @param month
     *            the _month to set
     */
    public void setMonth(EventMonth month) {
        this._month = month;
    }

    /**
     * @return the _week
     */
    public Week getWeek() {
        return _week;
    }

    /**
     * @param week
     *            the _week to set
     */
    public void setWeek(Week week) {
        this._week = week;
    }

    /**
     * @return the _fromDayOfWeek
     */
    public DayOfWeek getStartDayOfWeek() {
        return _fromDayOfWeek;
    }

    /**
     * @param dayOfWeek
     *            the _fromDayOfWeek to set
     */
    public void setStartDayOfWeek(DayOfWeek dayOfWeek) {
        this._fromDayOfWeek = dayOfWeek;
    }

    /**
     * @return the _toDayOfWeek
     */
    public DayOfWeek getEndDayOfWeek() {
        return _toDayOfWeek;
    }

    /**
     * @param dayOfWeek
     *            the _toDayOfWeek to set
     */
    public void setEndDayOfWeek(DayOfWeek dayOfWeek) {
        this._toDayOfWeek = dayOfWeek;
    }

    /**
     * @return the _from
     */
    public EcoScheduleTime getStartEcoScheduleTime() {
        return _from;
    }

    /**
     * @param eventTime
     *            the _from to set
     */
    public void setStartEcoScheduleTime(EcoScheduleTime eventTime) {
        this._from = eventTime;
    }

    /**
     * @return the _to
     */
    public EcoScheduleTime getEndEcoScheduleTime() {
        return _to;
    }

    /**
     * @param endTime
     *            the _to to set
     */
    public void setEndEcoScheduleTime(EcoScheduleTime endTime) {
        this._to = endTime;
    }

    /**
     * Judged by the value of month, the value of start day of week and the
     * value of end day of week
     * 
     * @return Return false if one of the three values is null, else return
     *         true<br />
     *         Deprecated
     */
    @Deprecated
    public boolean isEventTypeSpecified() {
        // Only month and the two day-of-week fields are checked. _week, the event number and the
        // times do not affect the result, so a missing week still yields true.
        if (_month == null || _fromDayOfWeek == null || _toDayOfWeek == null) {
            return false;
        }

        return true;
    }
}
